/*
 * Inflates a binding reflectively and runs the BaseView steps once the view exists. It also adds
 * lazy-load and visibility hooks around resume and pause. Registration for TypeMarker-annotated
 * classes happens in onViewCreated and is undone in onDestroy.
 */
package base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.CommonUtils
import app.util.TypeMarker
import androidx.viewbinding.ViewBinding
import com.drasalio.android.base.mvvm.vm.BaseViewModel

abstract class BaseFragment<VB: ViewBinding, VM: BaseViewModel>: Fragment(), BaseView<VB> {

    /**
     * The fragment's view model, of the class given as VM, from this fragment's
     * ViewModelProvider; a fragment may override it with its own delegate.
     */
    @Suppress("UNCHECKED_CAST")
    open val mViewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[typeArgumentOf(javaClass, BaseFragment::class.java, 1) as Class<VM>]
    }
    /**
     * Non-null only between onCreateView and onDestroyView; if inflation gives null, initView is
     * skipped.
     */
    var _binding: VB? = null
        private set
    /**
     * The binding for code that runs while the view exists; reading it outside onCreateView to
     * onDestroyView throws. viewDataBind is the same binding under the name some fragments use.
     */
    val binding: VB get() = _binding!!
    val viewDataBind: VB get() = binding
    private var rootView: View? = null
    private var hasRegisterEventBus = false

    /**
     * Re-armed in onDestroyView, so onLazyLoad runs once per view lifetime.
     */
    private var pendingLazyLoad = true
    private val lazyLoadEnabled = true

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CommonUtils.reflexInflateBindingWithParent(this.javaClass, inflater, container) as VB
        return _binding?.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        if (this.javaClass.isAnnotationPresent(TypeMarker::class.java)) {
            this.hasRegisterEventBus = true
            CommonUtils.registerSubscriber(this)
        }
        
        _binding?.let {
            it.initView()
        }
        initObserve()
        initRequestData()
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        String.format("onHiddenChanged:hidden-->%s", hidden)
    }
    
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        String.format("setUserVisibleHint:isVisibleToUser-->%s", isVisibleToUser)
    }

    open fun onLazyLoad() {}

    open fun onUserVisible() {}

    open fun onUserInvisible() {}

    override fun onResume() {
        super.onResume()
        // A hidden fragment neither loads nor becomes visible on resume. The first visible resume
        // calls onLazyLoad and then onUserVisible; later resumes call only onUserVisible.
        if (lazyLoadEnabled && pendingLazyLoad && !isHidden) {
            pendingLazyLoad = false
            onLazyLoad()
        }
        if(!isHidden){
            onUserVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, even when the fragment was hidden and onUserVisible was not
        // called.
        onUserInvisible()
    }

    override fun onDestroy() {
        if (hasRegisterEventBus) {
            CommonUtils.unregisterSubscriber(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingLazyLoad = true
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        _binding = null
    }
}
