/*
 * Skins (outfits) of the current AI avatar: a large preview of the skin in use over the list of
 * the avatar's skins. Tapping a skin puts it on (the server is told, and the avatar shows it);
 * the edit button switches to edit mode, where skins other than the one in use can be marked and
 * deleted. Pull-to-refresh reloads the list. The title bar's "create" opens the skin-create sheet
 * (PelraVikImageSkinRunnable steps); a skin it creates joins the list as the one in use, and users
 * without VIP get the VIP popup instead (opened from the sale-anchor screen, its analytics name
 * that screen). The result says whether the avatars changed.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.PelraVikImageSkinBinding
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.pop.PelraVikSkinCreateDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikImageSkinViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import pelravik.ui.ImageSkinAdapter
import state.ErrorState
import state.SuccessState

class PelraVikImageSkinActivity : BaseActivity<PelraVikImageSkinBinding, SaleVideoBaseViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, userIpImage: UserIpImage? = null, fromSaleAnchor: Boolean = false) {
            Intent(context, PelraVikImageSkinActivity::class.java).apply {
                putExtra("extra_user_ip_image", userIpImage)
                putExtra("extra_from_sale_anchor", fromSaleAnchor)
                ActivityUtils.startActivity(this)
            }
        }
    }

    val viewModel by viewModels<PelraVikImageSkinViewModel>()
    val skinAdapter by lazy { ImageSkinAdapter() }

    /** True from showCreateSkinDialog until the create sheet is dismissed. */
    @JvmField
    var createDialogShowing = false

    @JvmField
    val createDialogLazy: Lazy<PelraVikSkinCreateDialog> = lazy {
        PelraVikSkinCreateDialog(this).apply {
            popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                xPopupCallback = object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        createDialogShowing = false
                    }
                }
            }
            imageSkinHandler = { PelraVikImageSkinRunnable(this@PelraVikImageSkinActivity, 2).run() }
            skinCreatedHandler = { skin -> viewModel.handleSkinCreated(skin) }
        }
    }

    @JvmField
    val vipProductPopupLazy: Lazy<VipProductPopup> = lazy {
        VipProductPopup(this, true, supportFragmentManager,
            FeatureAnalyticsContext.fromFeatureType(
                if (intent.getBooleanExtra("extra_from_sale_anchor", false)) FeatureType.AI_STAR_SALE_ANCHOR else FeatureType.AI_STAR_FACTORY
            ).toFixedSource(), false)
    }

    override fun PelraVikImageSkinBinding.initView() {
        titleBar.setLeftImageViewOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this@PelraVikImageSkinActivity, MultiActivityBackPressedCallback(this@PelraVikImageSkinActivity, 1))
        titleBar.setRightTextViewText("创建皮肤")
        titleBar.setShowRightTextView(true)
        titleBar.setRightTextViewOnClickListener { PelraVikImageSkinRunnable(this@PelraVikImageSkinActivity, 0).run() }
        exampleList.layoutManager = GridLayoutManager(this@PelraVikImageSkinActivity, 3)
        exampleList.adapter = skinAdapter
        skinAdapter.setOnItemClickListener { _, _, position -> onSkinClick(position) }
        refreshLayout.setOnRefreshListener { viewModel.requestSkinList(LoadType.REFRESH, false) }
        editIv.setOnClickListener { setEditMode(!skinAdapter.editMode) }
        deleteButton.visibility = View.GONE
        deleteButton.setOnClickListener {
            viewModel.deleteSkinList(skinAdapter.markedIds.toList())
            setEditMode(false)
        }
    }

    override fun initObserve() {
        viewModel.skinListStateView.observe(this) { state ->
            when (state) {
                is SuccessState -> {
                    mBinding.refreshLayout.finishRefresh()
                    @Suppress("UNCHECKED_CAST")
                    skinAdapter.submitList((state.data as List<PelraVikUserIpSkin>?).orEmpty())
                }
                is ErrorState -> {
                    mBinding.refreshLayout.finishRefresh()
                    CommonUtils.showToast(state.message)
                }
                else -> Unit
            }
        }
        viewModel.selectedSkinView.observe(this) { skin ->
            mBinding.previewHintTv.text = skin?.name.orEmpty()
            Glide.with(mBinding.previewIv)
                .load(skin?.imageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(mBinding.previewIv)
        }
        viewModel.userIpImagesLive.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_user_ip_images_changed", true))
        }
        viewModel.toastMessageView.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
    }

    override fun initRequestData() = viewModel.requestSkinList(LoadType.INITIAL, false)

    fun onSkinClick(position: Int) {
        val skin = skinAdapter.getItem(position) as PelraVikUserIpSkin? ?: return
        if (!skinAdapter.editMode) {
            viewModel.updateSkin(skin)
            return
        }
        val id = skin.id ?: return
        if (skin.isDefault == 1) return
        if (!skinAdapter.markedIds.remove(id)) skinAdapter.markedIds.add(id)
        skinAdapter.notifyItemChanged(position)
    }

    /** Opens the create sheet for the avatar whose skins are shown. */
    fun showCreateSkinDialog() {
        val dialog = createDialogLazy.value
        dialog.userIp = viewModel.getCurrentImage()
        createDialogShowing = true
        dialog.show()
    }

    fun setEditMode(edit: Boolean) {
        skinAdapter.editMode = edit
        skinAdapter.markedIds.clear()
        mBinding.deleteButton.visibility = if (edit) View.VISIBLE else View.GONE
        skinAdapter.notifyDataSetChanged()
    }
}
