package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.model.CoverItem
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.salevideo.SaleVideoDirectionActivity
import com.yt.aispeed.feature.salevideo.GenerateCheckResult
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiState
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J39: the sale-video entry opens the direction picker, which lists the four sale-video kinds and sends a tapped card on
 * through the router. J40 (its screen is still out of the build): the sale-video view model loads the page's models and
 * examples from the server and starts with the first model selected. J41 (screen out too): the replica request is checked
 * in screen order (goods image, reference by its input mode, model) before it is built.
 */
@RunWith(RobolectricTestRunner::class)
class SaleVideoTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Routes the sale-video entry as the home page does and opens the screen it started. */
    private fun openDirection(): SaleVideoDirectionActivity {
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.GENERAL_SALE_ENTRY.typeId, acsId = 7))
        val started = shadowOf(app).nextStartedActivity
        assertNotNull("direction screen started", started)
        assertEquals(SaleVideoDirectionActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(SaleVideoDirectionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun entryOpensPickerWithTheFourKinds() {
        signIn("13800000039")
        val activity = openDirection()
        assertEquals(FeatureType.GENERAL_SALE_ENTRY.typeId, activity.routeParam?.featureTypeId)
        assertEquals(7, activity.routeParam?.acsId)
        assertEquals(
            listOf(FeatureType.STORY_SALE_VIDEO, FeatureType.SALE_HOT_REPLICA, FeatureType.SINGING_SALE_VIDEO, FeatureType.SALE_VIDEO),
            activity.adapter.items.map { (it as CoverItem).featureType }
        )
    }

    @Test
    fun tappingACardSignedOutAsksForLogin() {
        signIn("13800000040")
        val activity = openDirection()
        AccountManager.token = null
        val rv = activity.mBinding.sceneRv
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent? = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun saleVideoPageLoadsModelsAndExamples() {
        signIn("13800000041")
        val vm = SaleVideoViewModel()
        vm.initPageData(true)
        awaitMain { vm.refreshJob == null && vm.modelList.value!!.isNotEmpty() }
        val models = vm.modelList.value!!
        assertEquals(listOf(true) + List(models.size - 1) { false }, models.map { it.isSelected })
        assertEquals(models.first().name, vm.getSelectedModelName())
        assertEquals(listOf(110), vm.exampleList.value!!.map { it.id })
        assertEquals(false, vm.loadingLiveData.value)
    }

    @Test
    fun replicaRequestIsCheckedInScreenOrder() {
        val vm = SaleHotReplicaViewModel()
        assertEquals(GenerateCheckResult.Error("请先上传商品图"), vm.buildGenerateRequest())
        vm.setGoodsImage(GoodsImageUiState(previewPath = "/sdcard/g.png", selectedGoodsImageUrl = backend.baseUrl() + "files/placeholder.png"))
        assertEquals(GenerateCheckResult.Error("请先上传参考视频"), vm.buildGenerateRequest())
        vm.setReferenceInputMode(SaleHotReplicaViewModel.ReferenceInputMode.SHORT_URL)
        assertEquals(GenerateCheckResult.Error("填写对标视频链接"), vm.buildGenerateRequest())
        vm.updateReferenceText("  https://v.example.com/abc  ")
        assertEquals(GenerateCheckResult.Error("请选择模型"), vm.buildGenerateRequest())
        runBlocking { vm.fetchAIModelList() }
        val request = (vm.buildGenerateRequest() as GenerateCheckResult.Success).request
        assertEquals("https://v.example.com/abc", request.shortUrl)
        assertNull(request.refVideoUrl)
        assertEquals(vm.getSelectedModel()!!.id, request.aiModelConfigId)
    }
}
