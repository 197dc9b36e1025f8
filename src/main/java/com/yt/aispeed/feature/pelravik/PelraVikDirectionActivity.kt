/*
 * Avatar direction page: the user's current AI avatar and the scenes it can act in (sale anchor,
 * dance blogger, store visit). The scene the route param names is preselected. "Create avatar"
 * opens the customise screen for a result; the avatar it returns becomes the current one. Tapping
 * the avatar opens its works; tapping its name opens the avatar-list sheet, whose pick becomes the
 * current avatar. "Next"
 * opens the chosen scene's screen with the route param retyped for it, or, while the user has no
 * avatar yet, the customise screen first. The avatar list is refreshed from the server on open
 * and on every return to the page.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityPelraVikDirectionBinding
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.PelraVikDirection
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikDirectionViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import com.yt.aispeed.router.RouteParamReader
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import pelravik.ui.PelraVikDirectionAdapter
import rxhttp.awaitResult
import state.ErrorState

class PelraVikDirectionActivity : BaseActivity<ActivityPelraVikDirectionBinding, SaleVideoBaseViewModel>() {

    companion object {
        const val EXTRA_CUSTOMIZE_RESULT_USER_IP_IMAGE = "extra_customize_result_user_ip_image"

        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null) {
            Intent(context, PelraVikDirectionActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                ActivityUtils.startActivity(this)
            }
        }

        /** Opens the screen of [scene] with [param]. */
        fun startScene(context: Context, scene: PelraVikDirection.SceneType, param: FeatureRouteParam) = when (scene) {
            PelraVikDirection.SceneType.SALE_ANCHOR -> PelraVikSaleAnchorActivity.start(context, param)
            PelraVikDirection.SceneType.DANCE_BLOGGER -> PelraVikDanceBloggerActivity.start(context, param)
            PelraVikDirection.SceneType.STORE_VISIT -> PelraVikStoreVisitVideoActivity.start(context, param)
        }
    }

    val viewModel by viewModels<PelraVikDirectionViewModel>()
    val adapter by lazy { PelraVikDirectionAdapter() }
    var routeParam: FeatureRouteParam? = null
    var entrySource = PelraVikEntrySource.DEFAULT
    @JvmField
    var userIpListDialogInitialized = false
    /** The sheet that picks another avatar as the current one, built by PelraVikUserIpActionFunction. */
    val userIpListDialog by lazy { PelraVikUserIpActionFunction(this, 5).invoke() as PelraVikUserIpListDialog }

    private val customizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val image = result.data?.let {
            IntentCompat.getParcelableExtra(it, EXTRA_CUSTOMIZE_RESULT_USER_IP_IMAGE, UserIpImage::class.java)
        }
        if (result.resultCode == Activity.RESULT_OK && image?.id != null) {
            selectUserIpImage(image)
        } else {
            viewModel.refresh()
        }
    }

    override fun ActivityPelraVikDirectionBinding.initView() {
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_FACTORY)
        titleBar.setLeftImageViewOnClickListener { finish() }
        val chosen = PelraVikDirection.SceneType.of(routeParam?.featureTypeId) ?: PelraVikDirection.SceneType.SALE_ANCHOR
        sceneRv.layoutManager = LinearLayoutManager(this@PelraVikDirectionActivity)
        sceneRv.adapter = adapter
        adapter.submitList(PelraVikDirection.SceneType.entries.map { PelraVikDirection(it, it == chosen) })
        adapter.setOnItemClickListener { _, _, position ->
            val picked = adapter.getItem(position) as PelraVikDirection
            if (!picked.sceneType.isSelectable()) return@setOnItemClickListener
            adapter.items.forEach { (it as PelraVikDirection).isSelected = it === picked }
            adapter.notifyDataSetChanged()
        }
        createUserIpTv.setOnClickListener { openCustomize() }
        userIpContainer.setOnClickListener {
            viewModel.getCurrentImage()?.let { PelraVikUserIpWorksActivity.start(this@PelraVikDirectionActivity, it) }
        }
        userIpNameTv.setOnClickListener {
            if (viewModel.getCurrentImage() == null) return@setOnClickListener
            PelraVikUserIpListDialog.refresh(userIpListDialog)
            userIpListDialog.show()
        }
        nextTv.setOnClickListener { onNext() }
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) { showCurrentImage() }
        viewModel.imagesState.observe(this) { state ->
            if (state is ErrorState) CommonUtils.showToast(state.message)
        }
    }

    override fun initRequestData() = Unit

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun showCurrentImage() {
        val image = viewModel.getCurrentImage()
        mBinding.userIpNameTv.text = image?.name?.takeIf { it.isNotBlank() } ?: "还没有 IP 形象"
        mBinding.createUserIpTv.text = if (image == null) "创建形象" else "新建形象"
        Glide.with(mBinding.userIpIv)
            .load(image?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(mBinding.userIpIv)
    }

    fun openCustomize() {
        entrySource = PelraVikEntrySource.CUSTOMIZE
        customizeLauncher.launch(PelraVikCustomizeImageActivity.createIntent(this, routeParam))
    }

    /** Makes [image] the current avatar on the server, then reloads the list. */
    fun selectUserIpImage(image: UserIpImage) {
        lifecycleScope.launch {
            AiServiceApi.updateUserIpImage(id = image.id ?: 0, isDefault = 1).awaitResult()
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
            viewModel.refreshJob?.cancel()
            viewModel.refresh()
        }
    }

    fun onNext() {
        if (viewModel.getCurrentImage() == null) {
            CommonUtils.showToast("请先创建一个 IP 形象")
            openCustomize()
            return
        }
        val scene = adapter.getSelectedScene() ?: run {
            CommonUtils.showToast("请选择一个方向")
            return
        }
        val param = (routeParam ?: FeatureRouteParam(scene.sceneType.featureType.typeId))
            .copy(featureTypeId = scene.sceneType.featureType.typeId)
        // The scene screens go back to this page only when they know they were opened from it.
        param.jumpSource = when (scene.sceneType) {
            PelraVikDirection.SceneType.SALE_ANCHOR -> JumpSource.DIRECTION_TO_AI_STAR_SALE_ANCHOR
            PelraVikDirection.SceneType.DANCE_BLOGGER -> JumpSource.DIRECTION_TO_AI_STAR_DANCE_BLOGGER
            PelraVikDirection.SceneType.STORE_VISIT -> JumpSource.DIRECTION_TO_AI_STAR_STORE_VISIT_VIDEO
        }
        startScene(this, scene.sceneType, param)
    }
}
