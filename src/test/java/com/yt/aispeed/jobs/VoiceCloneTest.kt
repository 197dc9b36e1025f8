package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.TestPhone
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.ai_broadcast.fragment.ReproductionStepTwoFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepSixFragment
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J28: a VIP reads the voice sample aloud in the voice popup; the clone is saved under its name and the popup goes on to the dub text; deleting it in 我的音色 removes it. */
@RunWith(RobolectricTestRunner::class)
class VoiceCloneTest : BackendTest() {
    private fun find(root: View, type: Class<*>): View? = when {
        type.isInstance(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun recordedVoiceIsClonedAndSavedForTheDub() {
        TestPhone.setUp()
        signInAs("13800000028", true)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AIOralBroadcastVideoNewActivity::class.java)
            .putExtra("key_feature_route_param", FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId))
        val screen = Robolectric.buildActivity(AIOralBroadcastVideoNewActivity::class.java, intent).setup().get()
        MMKV.defaultMMKV().encode("isPeopleAudio", false)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val decor = screen.window.decorView
        tap(screen.findViewById(R.id.ll_peiyin))
        (find(decor, ConfirmCenterDialog::class.java) as ConfirmCenterDialog).cancelListener!!.onClick() // 同意
        waitReal { (find(decor, SoundReproductionNoticePopup::class.java) as SoundReproductionNoticePopup?)?.isShow == true }
        val popup = find(decor, SoundReproductionNoticePopup::class.java) as SoundReproductionNoticePopup
        fun page(i: Int, id: Int): View = popup.fragments[i].requireView().findViewById(id)
        tap(page(0, R.id.ll_1)) // voice cloning
        tap(page(1, R.id.tv_confirm))
        // Commit counts only after 10 s of recording on the phone's clock, which runs only as the looper is idled:
        // the 3-s countdown first, then 11 s more (tap idles 1 s) while the microphone hears the sample. The clock moves
        // in short steps with real pauses, so the recorder's thread reads the sample as it comes, not after one jump.
        waitReal(Duration.ofSeconds(1)) { (popup.fragments[2] as ReproductionStepTwoFragment).isRecording }
        repeat(110) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        tap(page(2, R.id.iv_commit))
        waitReal { page(2, R.id.tv_confirm).isShown }
        tap(page(2, R.id.tv_confirm)) // 下一步: the clip is uploaded and cloned
        val pager = find(popup, ViewPager2::class.java) as ViewPager2
        waitReal { pager.currentItem == 4 }
        val voices = runBlocking { RxHttp.get("/api/v1/broadcast/timbre").toAwaitResponse<Map<String, Any?>>().await()["data"] as List<*> }
        assertTrue(((voices.single() as Map<*, *>)["name"] as String).startsWith("复刻音色-"))

        // 我的音色: the popup reopened, History → 管理 → the voice's delete mark → the sheet's blue Delete removes it.
        tap(popup.findViewById(R.id.iv_close))
        tap(screen.findViewById(R.id.ll_peiyin))
        waitReal { (find(decor, SoundReproductionNoticePopup::class.java) as SoundReproductionNoticePopup?)?.hasHistory == true }
        val again = find(decor, SoundReproductionNoticePopup::class.java) as SoundReproductionNoticePopup
        tap(again.fragments[0].requireView().findViewById(R.id.tv_history))
        val mine = again.fragments[6] as TimbreReproductionStepSixFragment
        waitReal { mine.adapter.items.size == 1 }
        tap(again.findViewById(R.id.rightTv)) // 管理
        tap(mine.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.img_del))
        waitReal { (find(decor, ConfirmBottomDialog::class.java) as ConfirmBottomDialog?)?.isShow == true }
        val sheet = find(decor, ConfirmBottomDialog::class.java) as ConfirmBottomDialog
        assertEquals("Delete", sheet.binding!!.confirmTvRight.text.toString())
        tap(sheet.binding!!.confirmTvRight)
        waitReal { mine.adapter.items.isEmpty() }
        assertTrue(runBlocking { RxHttp.get("/api/v1/broadcast/timbre").toAwaitResponse<Map<String, Any?>>().await()["data"] as List<*> }.isEmpty())
    }
}
