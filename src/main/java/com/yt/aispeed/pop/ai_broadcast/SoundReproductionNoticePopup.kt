/*
 * Hosts a sound reproduction flow of seven step fragments in a ViewPager2 that the user cannot
 * swipe inside a bottom popup. Each fragment receives this popup and moves the flow by calling
 * selectPage, which sets the title, shows and rewires a footer button for pages 4 and 6, and posts
 * a PopupRunnable on the page's view. Each time the popup is about to show, a request for the
 * user's existing timbres may set hasHistory, which gates page 6. applyTimbre loads a chosen
 * timbre into the step four fragment and prepares its player.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MyToneBeans
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
import com.yt.aispeed.feature.vip.VipPagerAdapter
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepSixFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.ReproductionStepTwoFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepThreeFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbrePlaybackCompletionListener
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFiveFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFourFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepOneFragment
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import app.databinding.FragmentTimbreReproductionStepFourBinding
import app.databinding.SoundReproductionNoticePopupBinding
import app.ui2.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import app.util.CommonUtils

class SoundReproductionNoticePopup(
    context: AIOralBroadcastVideoNewActivity,
    val fragmentManager: FragmentManager,
    val confirm:(TimbreDubBean)->Unit,
    val disMiss:()->Unit,
    val type:String?
) : BottomPopupView(context) {

    lateinit var mViewBinding: SoundReproductionNoticePopupBinding
    /**
     * List order is the page index used by selectPage and applyTimbre: index 4 must stay the step
     * four fragment and 6 the my-timbre fragment.
     */
    val fragments = arrayListOf<Fragment>()
    /**
     * It only ever turns true, asynchronously after a show, so page 6 stays blocked until a
     * request succeeds with a non-empty list.
     */
    var hasHistory = false

    override fun getImplLayoutId(): Int {
        return R.layout.sound_reproduction_notice_popup
    }

    override fun onCreate() {
        super.onCreate()

        // mViewBinding is lateinit, so this must run before beforeShow or selectPage touch it.
        mViewBinding = SoundReproductionNoticePopupBinding.bind(popupImplView)

        // Action code 1 holds only until beforeShow replaces this listener with code 0.
        ViewUtils.setDebouncedClickListener(mViewBinding.ivClose,SoundReproductionClickListener(this,1))

        fragments.add(TimbreReproductionFragment(this))
        fragments.add(TimbreReproductionStepOneFragment(this))
        fragments.add(ReproductionStepTwoFragment(this))
        fragments.add(TimbreReproductionStepThreeFragment(this,fragmentManager))
        fragments.add(TimbreReproductionStepFourFragment(this,fragmentManager))
        fragments.add(TimbreReproductionStepFiveFragment(this,type?:"",fragmentManager))
        fragments.add(TimbreReproductionStepSixFragment(this))

        mViewBinding.vp.adapter = VipPagerAdapter(
            fragmentManager,
            lifecycle,
            ArrayList<Fragment?>(fragments),
            1
        )
        // With swiping off, selectPage is the only way between steps.
        mViewBinding.vp.isUserInputEnabled = false
        mViewBinding.vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The offscreen limit equals the page count, so pages are kept created once made, and
        // their state survives moving back and forth.
        mViewBinding.vp.offscreenPageLimit = fragments.size
        mViewBinding.vp.setCurrentItem(0)

    }

    override fun beforeShow() {
        super.beforeShow()

        ViewUtils.setDebouncedClickListener(mViewBinding.ivClose,SoundReproductionClickListener(this,0))

        // Remembers whether the user already has cloned timbres, which unlocks the "my timbre" page
        lifecycle.coroutineScope.launch {
            // Runs on the popup's lifecycleScope; a failed request is ignored and leaves
            // hasHistory as it was.
            RxHttp
                .get("/api/v1/broadcast/timbre")
                .toAwaitResponse<MyToneBeans>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { res ->
                    if(!res.list.isNullOrEmpty()){
                        hasHistory = true
                    }
                }
        }

    }

    /**
     * page is the index into fragments, so it must be 0 to 6.
     */
    fun selectPage(page:Int,){

        // Both buttons are hidden first, so afterwards only page 4 or 6 shows one.
        ViewUtils.hide(mViewBinding.rightTv)
        ViewUtils.hide(mViewBinding.ivBack)

        when(page){
            1->{
                mViewBinding.tvTitle.text = "声音复刻须知"
                // Switching only when the page differs avoids re-setting the current item; false
                // jumps without the scroll animation.
                if(page != mViewBinding.vp.currentItem){
                    mViewBinding.vp.setCurrentItem(page,false)
                }
            }
            4->{
                ViewUtils.show(mViewBinding.ivBack)
                if(page != mViewBinding.vp.currentItem){
                    mViewBinding.vp.setCurrentItem(page,false)
                }
                ViewUtils.setDebouncedClickListener(mViewBinding.ivBack,SoundReproductionClickListener(this,2))
            }
            5->{
                if(page != mViewBinding.vp.currentItem){
                    mViewBinding.vp.setCurrentItem(page,false)
                }
            }
            6->{
                // Without history it toasts and returns before moving the pager, leaving the
                // current page with its footer button already hidden.
                if(!hasHistory){
                    CommonUtils.showToast("还没创建过音色哦~")
                    return
                }
                if(page != mViewBinding.vp.currentItem){
                    mViewBinding.vp.setCurrentItem(page,false)
                }

                ViewUtils.show(mViewBinding.rightTv)
                ViewUtils.setDebouncedClickListener(mViewBinding.rightTv,SoundReproductionClickListener(this,3))
            }
            else->{
                if(page != mViewBinding.vp.currentItem){
                    mViewBinding.vp.setCurrentItem(page,false)
                }
            }
        }

        // A page whose view isn't created yet gets nothing posted; post defers the runnable until
        // after the page switch is processed.
        fragments[page].view?.apply {
            this.post(PopupRunnable(this,1,mViewBinding.vp))
        }
    }

    fun setTitle(title:String){
        mViewBinding.tvTitle.text = title
    }

    /**
     * Expects name and path keys; a missing one becomes the text "null" through toString.
     */
    fun applyTimbre(res:Map<String,Any?>){
        (fragments[4] as TimbreReproductionStepFourFragment).apply {
            (binding!! as FragmentTimbreReproductionStepFourBinding).tvName.setText(res["name"].toString())
            audioPath = res["path"].toString()
            val player = MediaPlayer()
            player.setDataSource(audioPath)
            // prepare is synchronous, blocking until the source is ready, and throws if audioPath
            // can't be opened.
            player.prepare()
            mediaPlayer = player
            player.setOnCompletionListener(TimbrePlaybackCompletionListener(this,0))
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        // Runs for all seven fragments, including pages never shown.
        for(fragment in fragments){
            fragment.onDestroyView()
        }
    }

}
