/*
 * Packs two untyped operands and an integer selector into one object that can act as many
 * unrelated callbacks: player analytics events, a source-availability relay, list-item click
 * handlers for several screens and popups, completer resolvers for camera work, a window-insets
 * listener, a future success hook and a frame-extraction callable. Every interface method casts
 * first and second to the types its branch expects and forwards them. The creator must therefore
 * pair each type code with operands of the matching types, or the cast fails with
 * ClassCastException only when the callback finally fires. Several methods ignore type and always
 * use one fixed cast.
 */
package androidx.camera.core

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.cast.MediaRouteButtonViewProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.inspector.FrameExtractorInternal
import androidx.mediarouter.app.MediaRouteButton
import callbacks.CompleterCallback
import camerautil.CameraLog
import camerautil.CaptureBundleHelper
import com.google.common.util.concurrent.m1_2
import com.kongzue.dialogx.util.views.FitSystemBarUtils
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.FeatureMenuItem
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.data.entity.StyleConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.autovideo.CreateStoryVideoNewActivity
import com.yt.aispeed.feature.create.creativespecialeffects.CreativeSpecialEffectsActivity
import com.yt.aispeed.feature.create.creativespecialeffects.EffectsCallback
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.search.SearchExampleActivity
import com.yt.aispeed.pop.FeatureMenuAdapter
import com.yt.aispeed.pop.FeatureMenuAttachPopup
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.config.create_story_video.CreateStoryVideoPopup
import com.yt.aispeed.utils.AudioPlayer
import executors.CameraExecutorProvider
import hotword.HotWordAdapter
import initialization.CameraInitFunction
import listadapter.BaseListAdapter
import listadapter.OnItemClickListener
import records.RecordsAdapter
import resolver.CompleterResolver
import selectable.SelectableAdapter
import session.UserSession
import storyvideo.BgmAdapter
import storyvideo.DubbingAdapter
import storyvideo.StyleAdapter
import threading.ThreadChecks
import transform.CaptureResultFunction
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Shared callback implementation; [type] selects which callback body runs.
 */
@Suppress("UNCHECKED_CAST")
class v_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val type: Int,
) : CompleterResolver,
    androidx.camera.core.impl.m0_2.a_2,
    com.google.android.gms.tasks.e_2,
    ListenerSet.Event<AnalyticsListener>,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    com.google.common.util.concurrent.y_2,
    OnApplyWindowInsetsListener,
    OnItemClickListener {

    /**
     * Fixes the type code to 4 and stores the request as first and the results list as second,
     * which is the layout the waitForCaptureResult branch of attachCompleter reads.
     */
    constructor(
        captureRequest: r_2,
        viewHandle: androidx.camera.view.f_2,
        results: ArrayList<Any?>,
    ) : this(captureRequest, results, 4)

    /**
     * The arguments are swapped on storage, so cameraX becomes first and the provider second,
     * matching the casts in branch 3 of attachCompleter.
     */
    constructor(
        provider: androidx.camera.lifecycle.h,
        cameraX: y_2,
    ) : this(cameraX, provider, 3)

    /**
     * Replays one stored analytics event to a single listener. first is always the event time and
     * second is the payload whose type the code selects.
     */
    override fun invoke(listener: AnalyticsListener) {
        // There is no branch for 10. Code 10, and any code outside 7 to 17, falls through to the
        // cue-group branch, so second must then be a CueGroup.
        when (type) {
            // Example: an instance built with type 7 and a PlaybackParameters payload reaches this
            // call once for each listener it is invoked for.
            7 -> DefaultAnalyticsCollector.H(
                first as AnalyticsListener.EventTime,
                second as PlaybackParameters,
                listener,
            )

            8 -> DefaultAnalyticsCollector.a(
                first as AnalyticsListener.EventTime,
                second as TrackSelectionParameters,
                listener,
            )

            9 -> DefaultAnalyticsCollector.c0(
                first as AnalyticsListener.EventTime,
                second as Player.Commands,
                listener,
            )

            11 -> DefaultAnalyticsCollector.g(
                first as AnalyticsListener.EventTime,
                second as AudioAttributes,
                listener,
            )

            12 -> DefaultAnalyticsCollector.D(
                first as AnalyticsListener.EventTime,
                second as Metadata,
                listener,
            )

            13 -> DefaultAnalyticsCollector.w(
                first as AnalyticsListener.EventTime,
                second as Tracks,
                listener,
            )

            14 -> DefaultAnalyticsCollector.e0(
                first as AnalyticsListener.EventTime,
                second as KeyRequestInfo,
                listener,
            )

            15 -> DefaultAnalyticsCollector.L(
                first as AnalyticsListener.EventTime,
                second as List<Nothing>,
                listener,
            )

            16 -> DefaultAnalyticsCollector.z(
                first as AnalyticsListener.EventTime,
                second as DeviceInfo,
                listener,
            )

            17 -> DefaultAnalyticsCollector.p(
                first as AnalyticsListener.EventTime,
                second as VideoSize,
                listener,
            )

            else -> DefaultAnalyticsCollector.j0(
                first as AnalyticsListener.EventTime,
                second as CueGroup,
                listener,
            )
        }
    }

    /**
     * Runs after listeners have been iterated, with the flags gathered for that round. type is
     * ignored, so first must be the collector and second the player whatever code was used.
     */
    override fun invoke(
        listener: AnalyticsListener,
        flags: FlagSet,
    ) {
        DefaultAnalyticsCollector.A(
            first as DefaultAnalyticsCollector,
            second as Player,
            listener,
            flags,
        )
    }

    /**
     * Relays the stored first operand to the listener held in second, so the listener sees that
     * stored value rather than the source passed in.
     */
    override fun a(source: androidx.camera.core.impl.m0_2) {
        val surfaceSource = first as p2_2
        val listener = second as androidx.camera.core.impl.m0_2.a_2
        listener.a(surfaceSource)
    }

    /**
     * Dispatches a list-row click to the screen that owns it, using type 21 to 28. Any other code
     * goes to the dubbing branch at the end, so position must be a valid index into the clicked
     * adapter's items.
     */
    override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        when (type) {
            21 -> {
                val activity = first as CreateStoryVideoNewActivity
                val styleAdapter = second as StyleAdapter
                // The style string is read from the StyleAdapter stored in second, while the flags
                // below are set on the adapter that raised the click.
                activity.selectedStyle = (styleAdapter.items[position] as StyleConfig).style.toString()
                // Keeps exactly one style selected. For example, a click at position 2 of four
                // styles leaves only index 2 true and the others false.
                adapter.items.forEachIndexed { index, item ->
                    (item as StyleConfig).isSelected = index == position
                }
                // A full refresh is used because every row's flag may have changed, not only the
                // clicked one.
                adapter.notifyDataSetChanged()
            }

            22 -> {
                val templateAdapter = first as SelectableAdapter
                val activity = second as CreativeSpecialEffectsActivity
                // A position without an item gives null, and the whole branch, including the
                // analytics report, is then skipped.
                val template = templateAdapter.getItemOrNull(position) as ActionVideoTemplate?
                if (template != null) {
                    // A second click on an already selected template previews it, and a first
                    // click selects it.
                    if (template.isSelect) {
                        // Templates the adapter does not report as previewable are ignored on a
                        // repeat click, but the click is still reported below.
                        if (templateAdapter.isPreviewable(template)) {
                            val name = template.name
                            val videoUrl = template.videoUrl
                            val imageUrl = template.imageUrl
                            val coverUrl = template.imageUrl
                            val id = template.id
                            val videoInfo = template.videoInfo
                            val item = ExampleItem(
                                coverUrl = imageUrl,
                                imageUrl = coverUrl,
                                prompt = "",
                                id = id,
                                name = name,
                                videoUrl = videoUrl,
                                videoInfo = videoInfo,
                                type = 1,
                            )
                            // The preview dialog is created once and kept on the activity. Later
                            // clicks only swap its example item and show the same instance again.
                            val previewDialog = activity.previewDialog
                            if (previewDialog == null) {
                                val dialog = VideoExamplePreviewDialog(activity, item, 12)
                                val info = PopupInfo()
                                // The dialog closes on a tap outside it or on the back key, and
                                // its navigation bar takes the window background colour.
                                info.isDismissOnTouchOutside = true
                                info.isDismissOnBackPressed = true
                                info.navigationBarColor = dialog.context.getColor(R.color.windowBackground)
                                dialog.popupInfo = info
                                dialog.callback = EffectsCallback(0)
                                activity.previewDialog = dialog
                                dialog.show()
                            } else {
                                previewDialog.setExampleItem(item)
                                activity.previewDialog?.show()
                            }
                        }
                    } else {
                        // config is the activity's shared bean, so setting templateId changes what
                        // refreshTemplate and later steps read.
                        val config = activity.configBean
                        // If selectItem yields nothing, or the selected item has no id, the method
                        // returns early and skips the analytics report below.
                        val selected = templateAdapter.selectItem(position) ?: return
                        val id = selected.id ?: return
                        config.templateId = id
                        activity.refreshTemplate()
                    }
                    // Reached after a preview or a selection with an id, and it reports the
                    // clicked template's name, not the selected one.
                    AnalyticsReporter.reportEvent(
                        "speed_Creative_template_click",
                        ExtraParams(
                            name = template.name,
                            source = "\u4e3b\u9875\u9762\u6a21\u7248",
                        ),
                    )
                }
            }

            // Guests are sent to login, and nothing else happens for the click.
            23 -> {
                val recordsAdapter = first as RecordsAdapter
                val activity = second as GeneratedRecordsActivity
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.startLogin()
                } else {
                    // In edit mode a click only toggles that row's selection and never opens
                    // details.
                    if (adapter is RecordsAdapter && adapter.isEditMode) {
                        adapter.toggleSelection(position)
                        return
                    }
                    // The status is read from the stored RecordsAdapter and then read again from
                    // the clicking adapter's item. Details open only when both give 2, and a null
                    // or any other value does nothing.
                    val createStatus = (recordsAdapter.items[position] as MyWorks).createStatus
                    if (createStatus != null && createStatus == 2) {
                        val works = adapter.getItem(position) as MyWorks?
                        if (works != null) {
                            val worksStatus = works.createStatus
                            if (worksStatus != null && worksStatus == 2) {
                                // The activity's pageSource travels with the work so the details
                                // screen knows the entry point.
                                MyWorksDetailsActivity.startWorksDetail(
                                    view.context,
                                    works,
                                    false,
                                    false,
                                    activity.pageSource,
                                )
                            }
                        }
                    }
                }
            }

            // Branches 24 and 25 behave the same and differ only in the adapter class they cast
            // first to.
            24 -> {
                val wordAdapter = first as SelectableAdapter
                val activity = second as SearchExampleActivity
                val word = wordAdapter.getItem(position) as SearchHotWord?
                if (word != null) {
                    val keyword = word.keyword
                    // A hot word without a keyword searches for the empty string instead of being
                    // skipped.
                    activity.search(keyword ?: "")
                }
            }

            25 -> {
                val wordAdapter = first as HotWordAdapter
                val activity = second as SearchExampleActivity
                val word = wordAdapter.getItem(position) as SearchHotWord?
                if (word != null) {
                    val keyword = word.keyword
                    activity.search(keyword ?: "")
                }
            }

            // The popup is dismissed on every click. The template type is recorded only when a
            // real item differs from the current one, so clicking the current type just closes the
            // menu.
            26 -> {
                val menuAdapter = first as FeatureMenuAdapter
                val popup = second as FeatureMenuAttachPopup
                val item = menuAdapter.getItemOrNull(position) as FeatureMenuItem?
                if (item != null && item.templateType != popup.currentTemplateType) {
                    popup.selectedTemplateType = item.templateType
                }
                popup.smartDismiss()
            }

            // Multi-select with ordered numbering, in which selected photos carry index 1..n in
            // the order they were picked.
            27 -> {
                val albumAdapter = first as SelectableAdapter
                val popup = second as PhotoAlbumMultipleChoicePopup
                // The selection is counted again from the items on every click rather than kept as
                // a running total, so size always matches the current flags.
                val selected = ArrayList<Any?>()
                for (item in albumAdapter.items as Iterable<*>) {
                    if ((item as PhotoAlbum).isSelect) {
                        selected.add(item)
                    }
                }
                val size = selected.size
                // At the limit, clicks on unselected photos are ignored. For example, with
                // maxSelectCount 3 and photos indexed 1, 2 and 3, tapping the photo indexed 2
                // deselects it and the one indexed 3 becomes 2.
                if (size == popup.maxSelectCount) {
                    // At the limit only deselecting is allowed.
                    if ((albumAdapter.items[position] as PhotoAlbum).isSelect) {
                        (albumAdapter.items[position] as PhotoAlbum).isSelect =
                            !(albumAdapter.items[position] as PhotoAlbum).isSelect
                        // The index is read after deselection, and the deselected photo keeps its
                        // old number, which is ignored because only selected photos are shifted.
                        val index = (albumAdapter.items[position] as PhotoAlbum).index
                        for (album in albumAdapter.items as List<PhotoAlbum>) {
                            if (album.index > index && album.isSelect) {
                                album.index = album.index - 1
                            }
                        }
                    }
                } else {
                    (albumAdapter.items[position] as PhotoAlbum).isSelect =
                        !(albumAdapter.items[position] as PhotoAlbum).isSelect
                    // A newly selected photo goes to the end of the order. With one already
                    // selected, size is 1, so it gets index 2.
                    if ((albumAdapter.items[position] as PhotoAlbum).isSelect) {
                        (albumAdapter.items[position] as PhotoAlbum).index = size + 1
                    } else {
                        // Close the gap left in the selection order.
                        val index = (albumAdapter.items[position] as PhotoAlbum).index
                        // Shifts down every later selected photo by one, so the numbers stay
                        // gapless.
                        for (album in albumAdapter.items as List<PhotoAlbum>) {
                            if (album.index > index && album.isSelect) {
                                album.index = album.index - 1
                            }
                        }
                    }
                }
                // Both the whole grid and the popup's counter are refreshed, because one click can
                // renumber many rows.
                albumAdapter.notifyDataSetChanged()
                popup.updateSelectedCount()
            }

            // Background-music click. Only one track should play at a time across the music and
            // dubbing lists, so dubbing playback is stopped first.
            28 -> {
                val popup = first as CreateStoryVideoPopup
                val bgmAdapter = second as BgmAdapter
                popup.audioPlayer?.stop()
                // Dub play flags are cleared and redrawn only when the dubbing list has items.
                if (!(popup.dubbingAdapter.items as Collection<*>).isEmpty()) {
                    for (bean in popup.dubbingAdapter.items as List<MusicConfigBean.DubBean>) {
                        bean.isPlaying = false
                    }
                    val dubbingAdapter = popup.dubbingAdapter
                    dubbingAdapter.notifyItemRangeChanged(0, dubbingAdapter.itemCount)
                }
                adapter.items.forEachIndexed { index, item ->
                    val music = item as MusicConfigBean.Music
                    if (index == position) {
                        // The no-voice entry is selectable but stores null as the chosen music.
                        popup.selectedMusic = if (music.isNoVoice()) null else music
                        music.isSelect = true
                        // The no-voice entry never plays. For a real track, a second click on a
                        // playing track stops it, and otherwise it starts.
                        if (music.isNoVoice()) {
                            music.isPlaying = false
                            popup.audioPlayer?.stop()
                        } else if (music.isPlaying) {
                            music.isPlaying = false
                            popup.audioPlayer?.stop()
                        } else {
                            music.isPlaying = true
                            // An empty or blank URL becomes null, so no playback call is made even
                            // though the track is marked as playing.
                            var url = music.url
                            if (url != null) {
                                if (url.length <= 0 || url.isBlank()) {
                                    url = null
                                }
                                if (url != null) {
                                    val player = popup.audioPlayer
                                    if (player != null) {
                                        // Playback also needs the popup's player. When audioPlayer
                                        // is null, the click only changes flags.
                                        AudioPlayer.play(player, view.context, url, 8)
                                    }
                                }
                            }
                        }
                    } else {
                        // Every other track is cleared of both flags, which keeps selection
                        // single.
                        music.isPlaying = false
                        music.isSelect = false
                    }
                }
                // Redraws the music rows through the BgmAdapter stored in second, which holds the
                // same rows that were just changed.
                bgmAdapter.notifyItemRangeChanged(0, bgmAdapter.itemCount)
            }

            else -> {
                // Dubbing click, used by type 29 and by any code not matched above. The tone
                // controls reset to speed 10.0 and pitch 0 when a dub with no pending audio is
                // picked for the first time.
                val popup = first as CreateStoryVideoPopup
                val dubbingAdapter = second as DubbingAdapter
                if ((adapter.items[position] as MusicConfigBean.DubBean).tempUrl.length == 0 &&
                    !(adapter.items[position] as MusicConfigBean.DubBean).isSelect
                ) {
                    popup.speechSpeed = 10.0
                    popup.speechPitch = 0
                    // The speed seek bar takes the whole-number form of the speed, so 10.0 shows
                    // as 10.
                    popup.mViewBinding.speedSeekBar.progress = 10.0.toInt()
                    popup.mViewBinding.pitchSeekBar.progress = popup.speechPitch
                }
                // Stops any playback and clears the music play flags, so a dub never plays over
                // background music.
                popup.audioPlayer?.stop()
                if (!(popup.bgmAdapter.items as Collection<*>).isEmpty()) {
                    for (music in popup.bgmAdapter.items as List<MusicConfigBean.Music>) {
                        music.isPlaying = false
                    }
                    val bgmAdapter = popup.bgmAdapter
                    bgmAdapter.notifyItemRangeChanged(0, bgmAdapter.itemCount)
                }
                // Keeps a single selected dub. Non-clicked dubs lose both flags, and the clicked
                // one toggles between playing and stopped.
                adapter.items.forEachIndexed { index, item ->
                    val bean = item as MusicConfigBean.DubBean
                    val isClicked = index == position
                    if (!isClicked) bean.tempUrl = ""
                    if (isClicked) {
                        // The clicked dub becomes the popup's selection even when the click stops
                        // its playback.
                        popup.selectedDub = bean
                        bean.isSelect = true
                        if (bean.isPlaying) {
                            bean.isPlaying = false
                            popup.audioPlayer?.stop()
                        } else {
                            bean.isPlaying = true
                            if (bean.tempUrl.length == 0) {
                                // At the default speed 10.0 and pitch 0, the dub's stored url is
                                // played directly. Any changed tone asks the popup to produce new
                                // audio through getNewAudio instead.
                                if (popup.speechSpeed == 10.0 && popup.speechPitch == 0) {
                                    popup.speechSpeed = 10.0
                                    popup.speechPitch = 0
                                    popup.mViewBinding.speedSeekBar.progress = 10.0.toInt()
                                    popup.mViewBinding.pitchSeekBar.progress = popup.speechPitch
                                    val player = popup.audioPlayer
                                    if (player != null) {
                                        AudioPlayer.play(player, view.context, bean.url, 8)
                                    }
                                } else {
                                    // Playback of the tuned audio is left to getNewAudio. This
                                    // branch itself starts nothing.
                                    popup.getNewAudio()
                                }
                            } else {
                                val player = popup.audioPlayer
                                if (player != null) {
                                    AudioPlayer.play(player, view.context, bean.tempUrl, 8)
                                }
                            }
                        }
                    } else {
                        bean.isPlaying = false
                        bean.isSelect = false
                    }
                }
                // Redraws the dub rows through the DubbingAdapter stored in second.
                dubbingAdapter.notifyItemRangeChanged(0, dubbingAdapter.itemCount)
            }
        }
    }

    /**
     * type is ignored. first must be the extractor and second the request, and the returned future
     * comes from FrameExtractorInternal.e.
     */
    override fun call(): m1_2 {
        return FrameExtractorInternal.e(
            first as FrameExtractorInternal,
            second as FrameExtractorInternal.FrameExtractionRequest,
        )
    }

    /**
     * Starts the asynchronous work chosen by type, and that work later settles the given
     * completer. The string each branch returns only names the operation.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.b_2): Any? {
        when (type) {
            0 -> {
                val cameraX = first as y_2
                val context = second as Context
                // The work is posted to the executor held in cameraX.d rather than run inline.
                // That executor is also passed along so w_2 can keep using it.
                val executor: Executor = cameraX.d
                // The elapsed-realtime clock counts from boot, including deep sleep, and is taken
                // before queuing, so the recorded start time includes any wait in the queue.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(w_2(cameraX, context, executor, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            // Capture request. It registers the completer on imageCapture.A, builds one capture
            // config for each stage, submits them all and links the result back to the completer.
            1 -> {
                val imageCapture = first as t1
                val request = second as n1_2
                // Registered before anything is built, so failures returned early below still go
                // through the listeners set up here.
                imageCapture.A.e(d1_2(completer, 3), CameraExecutorProvider.mainExecutor())
                val lock = imageCapture.p
                // Fills p from B() only once: a value is set only while p is empty, and the lock
                // keeps two concurrent requests from both setting it.
                synchronized(lock) {
                    if (imageCapture.p.get() == null) {
                        imageCapture.p.set(imageCapture.B())
                    }
                }
                CameraLog.debug("ImageCapture", "issueTakePicture")
                val captureConfigs = ArrayList<androidx.camera.core.impl.z_2>()
                // Each validation failure leaves this block with an immediately failed future. No
                // capture is submitted, but the listeners added below still run.
                val future: m1_2 = run buildFuture@{
                    val captureBundle: androidx.camera.core.impl.w_2
                    val tagKey: String?
                    if (imageCapture.B != null) {
                        // B is present, so multiple stages are allowed, up to w, as long as x is
                        // also set.
                        captureBundle = imageCapture.z(CaptureBundleHelper.defaultBundle())
                        val stages = (captureBundle as c0_2).a
                        if (stages == null) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.h(
                                IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"),
                                1,
                            )
                        }
                        // For example, a bundle of 3 stages fails here when x is null, and it
                        // fails in the next check when w is 2.
                        if (imageCapture.x == null && stages.size > 1) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.h(
                                IllegalArgumentException(
                                    "No CaptureProcessor can be found to process the images captured for multiple CaptureStages.",
                                ),
                                1,
                            )
                        }
                        if (stages.size > imageCapture.w) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.h(
                                IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"),
                                1,
                            )
                        }
                        // The bundle is handed to B, and then the executor and callback are
                        // swapped together under B's lock a, so no reader of B sees one without
                        // the other.
                        imageCapture.B.i(captureBundle)
                        val processor = imageCapture.B
                        val executor = CameraExecutorProvider.directExecutor()
                        val callback = d1_2(request, 0)
                        synchronized(processor.a) {
                            processor.u = executor
                            processor.t = callback
                        }
                        // B's tag key is attached to every capture config below so each config can
                        // be matched to B.
                        tagKey = imageCapture.B.p
                    } else {
                        // Without B, only a bundle of a single stage is accepted, because nothing
                        // else handles several images.
                        captureBundle = imageCapture.z(CaptureBundleHelper.defaultBundle())
                        val stages = (captureBundle as c0_2).a
                        if (stages == null) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.h(
                                IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"),
                                1,
                            )
                        }
                        if (stages.size > 1) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.h(
                                IllegalArgumentException(
                                    "ImageCapture have no CaptureProcess set with CaptureBundle size > 1.",
                                ),
                                1,
                            )
                        }
                        tagKey = null
                    }
                    // Builds one capture config for each stage. Each starts from the base config
                    // u, adds the surfaces in z.f and the surface E, and then applies the stage's
                    // own options.
                    for (stage in (captureBundle as c0_2).a as List<androidx.camera.core.impl.c0_2>) {
                        val builder = androidx.camera.core.impl.x_2()
                        val baseConfig = imageCapture.u
                        builder.c = baseConfig.c
                        builder.c(baseConfig.b)
                        builder.a(Collections.unmodifiableList(imageCapture.z.f))
                        val surface = imageCapture.E
                        builder.a.add(surface)
                        // These two request values are added only when the input format is 256.
                        // Value a is skipped whenever the quirk lookup for b_2 finds an entry.
                        if (imageCapture.f.inputFormat == 256) {
                            if (androidx.camera.core.internal.compat.quirk.a_2.a.d(
                                    androidx.camera.core.internal.compat.quirk.b_2::class.java,
                                ) == null
                            ) {
                                builder.b.y(androidx.camera.core.impl.z_2.h, request.a)
                            }
                            builder.b.y(androidx.camera.core.impl.z_2.i, request.b)
                        }
                        builder.c(stage.a().b)
                        // Each config gets a 0 under the tag key, so every submitted capture
                        // carries the key.
                        if (tagKey != null) {
                            builder.f.a.put(tagKey, 0)
                        }
                        // Every config also receives D before it is built and added to the list.
                        builder.b(imageCapture.D)
                        captureConfigs.add(builder.d())
                    }
                    // The check sits right before submission, so this resolver case has to be
                    // called on the main thread.
                    ThreadChecks.checkMainThread()
                    // All configs go in one call, together with the o and q settings of
                    // imageCapture, and the per-request results are then mapped through
                    // CaptureResultFunction.
                    val submitted = imageCapture.b().j(captureConfigs, imageCapture.o, imageCapture.q)
                    val resultFunction = f0_2(1)
                    val executor = CameraExecutorProvider.directExecutor()
                    androidx.camera.core.impl.utils.futures.f_2.g(
                        submitted,
                        CaptureResultFunction(resultFunction, 9),
                        executor,
                    )
                }
                // When the future finishes, x2_2 runs on the capture's own executor service t,
                // whether the future ended in success or in a failure from the checks.
                val onComplete = x2_2(2, imageCapture, completer, false)
                val executorService: ExecutorService = imageCapture.t
                future.addListener(
                    androidx.camera.core.impl.utils.futures.e_2(future, onComplete, 0),
                    executorService,
                )
                // e0_2 wrapping the future is handed to the completer, so work registered there
                // can reach the capture future.
                completer.a(e0_2(future, 2), CameraExecutorProvider.directExecutor())
                return "takePictureInternal"
            }

            // Camera initialisation started by the provider. The chain begins from an already
            // completed future, and CameraInitFunction is applied to it.
            3 -> {
                val provider = second as androidx.camera.lifecycle.h
                val cameraX = first as y_2
                // The chain is built while holding provider.a, so it cannot interleave with other
                // code that locks the same object.
                synchronized(provider.a) {
                    val initFuture =
                        androidx.camera.core.impl.utils.futures.f_2.g(
                            androidx.camera.core.impl.utils.futures.d_2.a(
                                androidx.camera.core.impl.utils.futures.h.c,
                            ),
                            CameraInitFunction(cameraX, 5),
                            CameraExecutorProvider.directExecutor(),
                        )
                    // CompleterCallback receives the outcome of the chain and carries the
                    // completer together with cameraX.
                    val callback = CompleterCallback(completer, cameraX, 5)
                    val executor = CameraExecutorProvider.directExecutor()
                    initFuture.addListener(
                        androidx.camera.core.impl.utils.futures.e_2(initFuture, callback, 0),
                        executor,
                    )
                }
                return "ProcessCameraProvider-initializeCameraX"
            }

            // Waits for a capture result. The listener is added to the caller's results list
            // before registration, so the caller keeps a reference to it.
            4 -> {
                val captureRequest = first as r_2
                val results = second as ArrayList<Any?>
                // k_2 wraps both the completer and the request it listens on.
                val resultListener = androidx.camera.camera2.internal.k_2(completer, captureRequest)
                results.add(resultListener)
                (captureRequest as androidx.camera.core.impl.s_2).e(
                    CameraExecutorProvider.directExecutor(),
                    resultListener,
                )
                return "waitForCaptureResult"
            }

            else -> {
                // Supplies a surface to a texture-view preview. textureView.h receives the
                // surface, and t_2 later settles the completer.
                val textureView = first as androidx.camera.view.x_2
                val surface = second as Surface
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                textureView.h.c(
                    surface,
                    CameraExecutorProvider.directExecutor(),
                    androidx.camera.view.t_2(completer, 1),
                )
                // The label includes the string form of both the request and the surface, so each
                // call yields its own text.
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }
        }
    }

    /**
     * type is ignored. first must be the FitSystemBarUtils instance and second its padding record,
     * and whatever insets FitSystemBarUtils.a returns are passed back.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        return FitSystemBarUtils.a(
            first as FitSystemBarUtils,
            second as FitSystemBarUtils.RelativePadding,
            view,
            insets,
        )
    }

    /**
     * type is ignored. The completer in first and the button in second are passed on together with
     * the result, which must be a Void or null.
     */
    override fun onSuccess(result: Any?) {
        MediaRouteButtonViewProvider.c(
            first as androidx.concurrent.futures.b_2,
            second as MediaRouteButton,
            result as Void?,
        )
    }
}
