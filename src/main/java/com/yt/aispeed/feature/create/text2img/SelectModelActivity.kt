/*
 * Shows one reference image so the user can pick a generation mode, then returns path, mode and
 * slot index to the caller. In preview mode it instead shows a swipeable banner of images that
 * closes on any tap. startSelectModelActivity packs extras that initView reads into the path,
 * model, showReference and selectedIndex fields. ModelTypeClickListener then changes model, and
 * SelectModelClickListener and onBackPressed turn the fields into a RESULT_OK intent keyed
 * path/model/index. initView must run before any listener fires, because it fills the fields from
 * the intent.
 */
package com.yt.aispeed.feature.create.text2img

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.drasalio.android.base.mvvm.vm.HiltEntryViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.zhpan.indicator.IndicatorView
import app.databinding.SelectModelBinding
import app.gallavel.ReferenceImagePreviewAdapter
import app.ui2.ViewUtils
import app.util.CommonUtils

class SelectModelActivity : BaseActivity<SelectModelBinding, HiltEntryViewModel>() {

    /**
     * Chooses between banner preview mode (true) and mode-selection mode, and decides in
     * onBackPressed whether a result is set.
     */
    var showReference = false
    /**
     * Image path shown and returned on confirm; in preview mode it may hold several paths joined
     * by |.
     */
    var path: String = ""
    /**
     * Mode code sent back on confirm: "1", "2" or "3" as set by ModelTypeClickListener, where "1"
     * matches its first option.
     */
    var model: String = "1"
    /**
     * Slot index passed through unchanged so the caller knows which image to replace; every result
     * intent echoes it.
     */
    var selectedIndex: Int = 0

    companion object {
        const val ARGS_PATH = "path"
        const val ARGS_MODEL = "model"
        const val ARGS_SHOW_REFERENCE = "showReference"
        const val ARGS_PREVIEW_IMAGES = "previewImages"
        const val ARGS_INDEX = "index"

        @JvmStatic
        fun startSelectModelActivity(
            context: Context,
            path: String,
            model: String,
            showReference: Boolean,
            previewImages: List<String>? = null,
            selectedIndex: Int? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // previewImages is stored only when non-empty, so initView sees null for both a null
            // and an empty list and falls back to path.
            val intent = Intent(context, SelectModelActivity::class.java).apply {
                putExtra(ARGS_PATH, path)
                putExtra(ARGS_MODEL, model)
                putExtra(ARGS_SHOW_REFERENCE, showReference)
                if (!previewImages.isNullOrEmpty()) {
                    putStringArrayListExtra(ARGS_PREVIEW_IMAGES, ArrayList(previewImages))
                }
                putExtra(ARGS_INDEX, selectedIndex)
            }
            // With a launcher, the RESULT_OK intent built by the listeners reaches the caller's
            // callback; otherwise the intent is handed to ActivityUtils.startActivity.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        @JvmStatic
        fun startPreview(
            context: Context,
            previewImages: List<String>,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            // Preview-only entry: empty path and model, no selectedIndex and showReference true,
            // so initView builds the banner from previewImages.
            startSelectModelActivity(
                context,
                path = "",
                model = "",
                showReference = true,
                previewImages = previewImages,
                launcher = launcher
            )
        }
    }

    override fun SelectModelBinding.initView() {
        val binding = this

        val previewImage = binding.ivImage
        val backImage = binding.backIv
        val intelligentReferenceLayout = binding.llIntelligentReference
        val keepFaceLayout = binding.llKeepFace
        val keepBodyLayout = binding.llKeepBody
        val rightTitleLayout = binding.rlRightTitle
        val submitButton = binding.tvSubmit
        val titleBarContainer = binding.rlTitleBarContainer
        val intelligenceImage = binding.imgIntelligence
        val imageContainer = binding.clImageContainer
        val bottomContainer = binding.clBottomContainer

        // Missing extras fall back to preview off, an empty path, mode "1" and slot 0.
        showReference = intent.getBooleanExtra(ARGS_SHOW_REFERENCE, false)
        path = intent.getStringExtra(ARGS_PATH) ?: ""
        model = intent.getStringExtra(ARGS_MODEL) ?: "1"
        selectedIndex = intent.getIntExtra(ARGS_INDEX, 0)
        // Preview mode hides the title and bottom bars, and taps on the background or the image
        // area close the screen (listener actions 3 and 4).
        if (showReference) {
            titleBarContainer.visibility = View.GONE
            bottomContainer.visibility = View.GONE
            val contentRoot = binding.rootLayout
            ViewUtils.setDebouncedClickListener(contentRoot, SelectModelClickListener(this@SelectModelActivity, 3))
            ViewUtils.setDebouncedClickListener(imageContainer, SelectModelClickListener(this@SelectModelActivity, 4))
            imageContainer.setPadding(0, 0, 0, 0)
            
            // 获取Banner的图片列表
            val previewImagesList = intent.getStringArrayListExtra(ARGS_PREVIEW_IMAGES)
            // Nothing can be shown when path is empty and no list was passed, so the screen is
            // closed.
            if (path.isEmpty() && (previewImagesList == null || previewImagesList.isEmpty())) {
                CommonUtils.showToast("参考图不存在")
                finish()
            }
            
            // 初始化Banner控件
            try {
                val banner = mBinding.worksDetailImagePreviewBanner
                val adapter = ReferenceImagePreviewAdapter(SelectModelAction(this@SelectModelActivity, 1))
                banner.setAdapter(adapter)
                banner.registerLifecycleObserver(lifecycle)
                banner.setIndicatorVisibility(View.VISIBLE)
                banner.setIndicatorStyle(4)
                banner.setIndicatorSliderRadius(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
                banner.setIndicatorSliderWidth(SizeUtils.dp2px(12f))
                banner.setIndicatorHeight(SizeUtils.dp2px(4f))
                banner.setIndicatorSliderGap(0)
                // 页面点击事件：关闭
                banner.setOnPageClickListener(GrantedOrPageClickListener(this@SelectModelActivity))
                banner.create()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            // 优先使用传入的previewImages列表，如果没有则使用path（可能是|分割的字符串）
            val imageList = if (!previewImagesList.isNullOrEmpty()) {
                previewImagesList.map { MyWorksImage(watermarkUrl = it) }
            } else if (path.isNotBlank()) {
                // 按|分割path
                path.split("|")
                    .filter { it.isNotBlank() }
                    .map { MyWorksImage(watermarkUrl = it) }
            } else {
                emptyList()
            }
            
            // The banner is made visible and filled only when at least one image remains, and the
            // indicator is styled before the data is refreshed.
            if (imageList.isNotEmpty()) {
                binding.worksDetailImagePreviewBanner.visibility = View.VISIBLE
                setupBannerIndicatorMargin(imageList.size)
                mBinding.worksDetailImagePreviewBanner.refreshData(imageList)
            }
            // Preview mode stops here, so none of the mode or submit listeners below are attached.
            return
        }
        titleBarContainer.visibility = View.VISIBLE
        bottomContainer.visibility = View.VISIBLE
        bottomContainer.setPadding(
            0,
            CommonUtils.dpToPx(15f),
            0,
            CommonUtils.dpToPx(24f)
        )
        
        // 移除imageContainer的左右外边距
        val layoutParams = imageContainer.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 0
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = 0
        imageContainer.layoutParams = layoutParams
        
        // The same path is loaded into both the large preview and the mode icon; with an empty
        // path both views keep what the layout gives them.
        if (path.isNotEmpty()) {
            Glide.with(previewImage)
                .load(path)
                .error(R.drawable.img_load_default_error)
                .fallback(R.drawable.img_load_default_error)
                .transform(FitCenter())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(previewImage)
            // 模式图标也设置同样的图片
            Glide.with(intelligenceImage)
                .load(path)
                .error(R.drawable.img_load_default_error)
                .fallback(R.drawable.img_load_default_error)
                .into(intelligenceImage)
        }

        // 智能参考点击事件
        ViewUtils.setDebouncedClickListener(intelligentReferenceLayout, ModelTypeClickListener(binding, this@SelectModelActivity, 0))

        // 保持人脸点击事件
        ViewUtils.setDebouncedClickListener(keepFaceLayout, ModelTypeClickListener(binding, this@SelectModelActivity, 1))

        // 保持主体点击事件
        ViewUtils.setDebouncedClickListener(keepBodyLayout, ModelTypeClickListener(binding, this@SelectModelActivity, 2))

        // 返回按钮点击事件
        ViewUtils.setDebouncedClickListener(backImage, SelectModelClickListener(this@SelectModelActivity, 0))

        // 右侧标题按钮点击事件
        ViewUtils.setDebouncedClickListener(rightTitleLayout, SelectModelClickListener(this@SelectModelActivity, 1))

        // 确认按钮点击事件
        ViewUtils.setDebouncedClickListener(submitButton, SelectModelClickListener(this@SelectModelActivity, 2))
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    /**
     * In preview mode no result is set. In selection mode Back acts like the back button,
     * returning an empty path and model with the slot index, which TextToImageResultListener
     * ignores apart from re-showing its dialog.
     */
    override fun onBackPressed() {
        if (!showReference) {
            // 只有在非预览模式下才设置结果
            val backData = Intent()
                .putExtra("path", "")
                .putExtra("model", "")
                .putExtra("index", selectedIndex)
            setResult(RESULT_OK, backData)
        }
        super.onBackPressed()
        finish()
    }

    /**
     * 设置 Banner 指示器的背景和底部边距
     */
    private fun setupBannerIndicatorMargin(imageCount: Int) {
        // Looks up the banner's indicator container by id; it must be a non-empty RelativeLayout
        // for any styling to apply.
        val indicatorLayout = mBinding.worksDetailImagePreviewBanner.findViewById<View>(R.id.bvp_layout_indicator)
        if (indicatorLayout is RelativeLayout && indicatorLayout.childCount != 0) {
            // With a single image the indicator keeps its default look; with more, only its first
            // child is restyled and lifted by SizeUtils.dp2px(30f) from the bottom.
            if (imageCount > 1) {
                val normalSlider = indicatorLayout.getChildAt(0)
                // 指示器使用自定义背景
                if (normalSlider is IndicatorView) {
                    normalSlider.setBackgroundResource(R.drawable.bg_find_banner_indicator_bg)
                }

                if (normalSlider != null) {
                    val layoutParams = normalSlider.layoutParams
                    if (layoutParams is RelativeLayout.LayoutParams) {
                        // 设置指示器底部边距
                        layoutParams.bottomMargin = SizeUtils.dp2px(30f)
                    }
                }
            }
        }
    }

    /**
     * Sets a transparent status bar with light icons; titleBarMarginTop pushes the title bar below
     * the status bar so it isn't drawn under it.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.windowBackground)
            titleBarMarginTop(mBinding.rlTitleBarContainer)
        }.init()
    }
}
