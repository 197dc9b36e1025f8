/*
 * Shows one example entry as a page: either a still image or a looping video, plus title,
 * favourite count, model name, expandable description and a horizontal strip of reference images.
 * The entry must be handed in through b before the view is built, because initView reads it to
 * pick the feature type and fill every field. initRequestData asks the view model for the
 * favourite state, and initObserve applies the result to tvCollect. Playback is paused, resumed
 * and restarted from the visibility and lifecycle hooks, which rely on featureType being set by
 * initView.
 */
package com.yt.aispeed.feature.example

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.databinding.FragmentExampleVideoImagePagerBinding
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.setGuardedClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.SizeEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.yt.aispeed.router.FeatureType
import state.ErrorState
import state.LoadingState
import state.SuccessState
import app.util.CommonUtils

class ExampleVideoImagePagerFragment :
    LoadingFragment<FragmentExampleVideoImagePagerBinding, ExampleStateViewModel>(),
    com.smart.adapter.interf.SmartFragmentImpl2<ExampleItem> {

    companion object {
        fun newInstance(): ExampleVideoImagePagerFragment {
            return ExampleVideoImagePagerFragment()
        }
    }

    private val viewModelDelegate: ExampleStateViewModel by viewModels()
    val stateViewModel: ExampleStateViewModel get() = viewModelDelegate

    /**
     * Set only by b. While it is null, every field in initView falls back to an empty text, zero
     * or hidden state.
     */
    internal var item: ExampleItem? = null
    /**
     * Kept on the fragment rather than the view, so the same adapter and its click listener are
     * reused when the view is rebuilt. Each initView only resubmits the list.
     */
    private var adapter: ExampleSmallImageAdapter? = null


    /**
     * Casts the incoming object to ExampleItem, so any other type throws here.
     */
    override fun initSmartFragmentData(item: com.smart.adapter.interf.SmartFragmentTypeExEntity) {
        this.item = item as ExampleItem
    }

    // 功能标识
    internal var featureType = FeatureType.UNKNOWN

    /**
     * Only LoadingState with isShowLoading shows the spinner. SuccessState and ErrorState both
     * dismiss it. The success payload is read as a FavoriteState.
     */
    override fun initObserve() {
        viewModelDelegate.readonlyState_.observe(viewLifecycleOwner) { state ->
            if (state is LoadingState && state.isShowLoading) {
                showLoading(null)
            }
            if (state is SuccessState) {
                val data: Any? = state.data
                dismissLoading()
                binding.tvCollect.isSelected = (data as FavoriteState).isFavorite
                // Only a user action changes the counter; other sources just update the selected
                // state. For example, favoritesNum 5 becomes 6 after favouriting. Unfavouriting at
                // 0 stays 0 because of coerceAtLeast.
                if (data.sourceType == FavoriteState.FavoriteSourceType.USER_ACTION) {
                    val count = (item?.favoritesNum ?: 0).let { count ->
                        if (data.isFavorite) {
                            count + 1
                        } else {
                            (count - 1).coerceAtLeast(0)
                        }
                    }
                    item?.favoritesNum = count
                    binding.tvCollect.text = item?.favoritesNum?.let { CommonUtils.formatCount(it) }
                }
            }

            if (state is ErrorState) {
                dismissLoading()
            }
        }
    }

    override fun initRequestData() {
        val viewModel = viewModelDelegate
        // The local copy lets the null and id checks smart-cast. Without a token or an id, no
        // request is made, and tvCollect keeps item.isCollect from initView.
        val item = item
        if (AccountManager.hasToken() && item != null && item.id != null) {
            viewModel.getFavoriteState(item)
        }
    }

    override fun FragmentExampleVideoImagePagerBinding.initView() {
        //解析功能类型
        featureType = FeatureType.safeParse(item?.templateType)

        //上报
        AnalyticsReporter.reportEvent("speed_hotSale_listDetail_view",
            ExtraParams(
                feature_name = item?.templateName,
                template_id = item?.id.toString()
            )
        )

        // The show type is a static GSYVideoType setting, so it is reset first. applyVideoSize may
        // then override it for this page.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)

        // TEXT2IMG shows the cover image. Every other type, including UNKNOWN, builds the looping
        // video player from showVideo, with an empty URL when it is missing.
        when(featureType) {
            FeatureType.TEXT2IMG -> {
                binding.videoView.isVisible = false
                binding.ivImage.isVisible = true
                applyVideoSize(item?.imgInfo)
                Glide.with(binding.ivImage)
                    .load(item?.cover)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.img_load_default_placeholder)
                    .error(R.drawable.img_load_default_error)
                    .into(binding.ivImage)
            }
            else -> {
                binding.videoView.isVisible = true
                binding.ivImage.isVisible = false
                applyVideoSize(item?.videoInfo)
                GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateWithSystem(false)
                    .setAutoFullWithSize(false)
                    .setNeedShowWifiTip(false)
                    .setUrl(item?.showVideo ?: "")
                    .setLooping(true)
                    .setCacheWithPlay(true)
                    .setSurfaceErrorPlay(true)
                    .setStartAfterPrepared(true)
                    .setReleaseWhenLossAudio(false)
                    .setVideoAllCallBack(VideoPlayCallback(0))
                    .build(binding.videoView)
            }
        }

        binding.rvGallaVel.apply {
            addItemDecoration(
                LinearItemDecoration.createSpacingOnly(
                    com.blankj.utilcode.util.SizeUtils.dp2px(10f)
                )
            )
            (itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The adapter is created lazily once, with the argument 12 and an
            // ExampleFragmentListener for item clicks.
            if (this@ExampleVideoImagePagerFragment.adapter == null) {
                this@ExampleVideoImagePagerFragment.adapter = ExampleSmallImageAdapter().apply {
                    setOnItemClickListener(ExampleFragmentListener(this@ExampleVideoImagePagerFragment))
                }
            }
            adapter = this@ExampleVideoImagePagerFragment.adapter
            this@ExampleVideoImagePagerFragment.adapter?.submitList(item?.exampleImageList)
        }

        binding.tvTitle.text = item?.name ?: ""
        binding.tvCollect.text = item?.favoritesNum?.let { CommonUtils.formatCount(it) } ?: "0"
        binding.tvCollect.isSelected = item?.isCollect ?: false

        // Reflect feature type
        binding.tvFeatureType.text = item?.templateName ?: ""
        // Reflect preset model name (show if not blank)
        item?.presetWordsAiModelName?.let { modelName ->
            binding.tvAiModelName.isVisible = modelName.isNotBlank()
            // A blank name leaves the view hidden but still sets its text. A null name takes the
            // run branch and clears it.
            binding.tvAiModelName.text = modelName
        } ?: run {
            binding.tvAiModelName.isVisible = false
            binding.tvAiModelName.text = ""
        }

        // Hidden when the description is null or only whitespace. It always starts collapsed.
        binding.tvContentDescription.isVisible = item?.description != null && item?.description?.isNotBlank() == true
        binding.tvContentDescription.text = item?.description ?: ""
        binding.tvContentDescription.isExpanded = false

        // Reads the fragment's adapter, which was just given exampleImageList. The strip is hidden
        // when that list is null or empty.
        binding.rvGallaVel.isVisible = adapter?.items?.isNotEmpty() == true

        binding.tvContentDescription.setOnLongClickListener(ExampleLongClickListener(this@ExampleVideoImagePagerFragment))

        binding.tvContentDescription.setOnStateChangeListener(ExampleFragmentListener(this@ExampleVideoImagePagerFragment))

        // The mask and read-less views dispatch through DispatchClickListener with codes 2 and 3
        // and an empty guard array. tvCollect and the generate button use guarded listeners with
        // ExampleClickHandler codes 0 and 1.
        binding.viewMask.setOnClickListener(
            DispatchClickListener(binding.viewMask, arrayOf<LoginGuard>(), this@ExampleVideoImagePagerFragment, 2)
        )

        binding.tvReadLess.setOnClickListener(
            DispatchClickListener(binding.tvReadLess, arrayOf<LoginGuard>(), this@ExampleVideoImagePagerFragment, 3)
        )

        binding.tvCollect.setGuardedClickListener(ExampleClickHandler(this@ExampleVideoImagePagerFragment, 0))

        binding.bottomGenerateBtn.setGuardedClickListener(ExampleClickHandler(this@ExampleVideoImagePagerFragment, 1))
    }

    override fun onUserInvisible() {
        // Image pages have no player to pause. Leaving the page
        // also collapses an expanded description.
        if (featureType != FeatureType.TEXT2IMG) {
            binding.videoView.run {
                currentState
                GSYVideoManager.onPause()
            }
        }

        if(binding.tvContentDescription.isExpanded) {
            binding.tvContentDescription.isExpanded = !binding.tvContentDescription.isExpanded
        }
    }

    override fun onUserVisible() {
        // Coming back restarts playback from the start logic instead of resuming. Any expanded
        // description is collapsed again.
        if (featureType != FeatureType.TEXT2IMG) {
            binding.videoView.startPlayLogic()
        }

        if(binding.tvContentDescription.isExpanded) {
            binding.tvContentDescription.isExpanded = !binding.tvContentDescription.isExpanded
        }
    }

    /**
     * Picks full-screen scaling only when the video, fitted to screen width, would be taller than
     * the screen. For example, 1080x1920 on a 1080x2340 screen gives a height of 1920, which fits,
     * so DEFAULT is used. 720x1600 gives an aspect of 0.45 and a height of 2400, which is more
     * than 2340, so FULL is used. A missing or zero size falls back to DEFAULT.
     */
    private fun applyVideoSize(sizeEntity: SizeEntity?) {
        val width = sizeEntity?.width ?: 0
        val height = sizeEntity?.height ?: 0
        val screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        val screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
        if (width > 0 && height > 0) {
            val aspectRatio = width.toFloat() / height
            val scaledHeight = (screenWidth / aspectRatio).toInt()
            if (scaledHeight <= screenHeight) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
            } else {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
            }
        } else {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }
        // Requests a new layout so the container is measured again.
        binding.flVideoAndImageContainer.requestLayout()
    }

    override fun onDestroyView() {
        binding.rvGallaVel.adapter = null
        super.onDestroyView()
        // Restores the static show type so a FULL setting from this page does not leak to other
        // players.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shared player only for video pages.
        if (featureType == FeatureType.TEXT2IMG) return
        GSYVideoManager.onResume(false)
    }
}
