/*
 * Routes many unrelated library and app callback interfaces through one class. Each instance holds
 * a target object and an integer marker. Every override casts target to the type its callback
 * expects, then either does the work itself or hands target to a static helper. Where one
 * interface method serves several callers, a when on marker picks the branch, and the else branch
 * takes every marker not listed, so a mismatched pair fails with a ClassCastException on target.
 * The adapter keeps no state of its own: all changes land on the target, such as selection flags,
 * camera completers or activity flags.
 */
package app.dispatch

import app.dispatch.c_2
import app.dispatch.d_2
import app.dispatch.e_2
import android.net.Uri
import android.text.StaticLayout
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.camera.camera2.internal.compat.workaround.k_2
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.utils.futures.f_2
import androidx.camera.core.y_2
import androidx.camera.view.x_2
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.inspector.FrameExtractorInternal
import b9.n_2
import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.drasalio.android.common.ui.state.LoadType
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.g0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.e2_2
import com.google.common.collect.n1_2
import com.google.common.collect.u1_2
import com.google.common.collect.y1_2
import com.google.common.util.concurrent.m1_2
import com.google.firebase.encoders.EncodingException
import com.google.gson.internal.m_2
import com.google.gson.internal.w_2
import com.hjq.permissions.OnRequestPermissionsResultCallback
import com.hjq.permissions.PermissionHandler
import com.reyun.solar.engine.network.Request
import com.reyun.solar.engine.network.RequestQueue
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.banner.BannerCarousel
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.coin.CoinDetailsActivity
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.feature.discover.DiscoverFragment
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.message.SystemMessageActivity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import com.zhpan.bannerview.BannerViewPager
import databinding.FragmentDiscoverBinding
import app.databinding.FragmentHotBinding
import guide.GuideFunctionAdapter
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import store.AppStore
import app.callbacks.l_2
import y7.j_2

/**
 * One listener object shared by many callers; [marker] selects which behaviour a callback
 * implemented by more than one caller applies to [target].
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val marker: Int) :
  i9.a_2,
  u1.g_2,
  androidx.camera.core.impl.utils.futures.a_2,
  androidx.core.view.inputmethod.c_2,
  ListenerSet.IterationFinishedEvent<Player.Listener>,
  ByteArrayDataSource.UriResolver,
  DefaultTrackSelector.TrackInfo.Factory<Nothing>,
  TrackSelectionUtil.AdaptiveTrackSelectionFactory,
  BinarySearchSeeker.SeekTimestampConverter,
  ReorderingBufferQueue.OutputConsumer,
  RequestQueue.RequestFilter,
  EventListener.Factory,
  l_2,
  g0_2,
  y1_2,
  m_2,
  OnRequestPermissionsResultCallback,
  androidx.activity.result.a_2,
  OnRefreshListener,
  j_2,
  BannerViewPager.OnPageClickListener {

  /**
   * Passes target and the request to RequestQueue.a and returns its Boolean unchanged, so the
   * queue's filtering rule lives entirely in that helper.
   */
  override fun apply(request: Request<*>): Boolean {
    return RequestQueue.a(target, request)
  }

  /**
   * Coil asks for a listener once per ImageRequest. Target must be an EventListener, and
   * ImageLoader.Builder.a picks the listener to use from that listener and the request.
   */
  override fun create(request: ImageRequest): EventListener {
    return ImageLoader.Builder.a(target as EventListener, request)
  }

  /**
   * The input is ignored, so every call returns the same future: the j field of the y_2 held in
   * target.
   */
  override fun apply(input: Any?): m1_2 {
    val useCase = target as y_2
    return useCase.j
  }

  /**
   * The cast to List<Nothing> only satisfies the Nothing type argument declared on the Factory
   * interface; generics are erased, so at run time only the List type is checked. The entries come
   * from DefaultTrackSelector.b, given the Parameters in target, the renderer index, the group and
   * its support flags.
   */
  @Suppress("UNCHECKED_CAST")
  override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): List<Nothing> {
    return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, group, support) as List<Nothing>
  }

  /**
   * Requires value to be a List and target an e2_2. The result is n1_2.C over that list with a
   * u1_2 built from the multimap's f field and this key.
   */
  override fun a(key: Any?, value: Any?): Any? {
    val multimap = target as e2_2
    val list = value as List<*>
    val transformer = multimap.f
    return n1_2.C(list, u1_2(transformer, key))
  }

  /**
   * Copies the break strategy of the u field of the TextInputLayout in target onto the builder, so
   * text laid out through this builder breaks lines with that same strategy.
   */
  override fun b(builder: StaticLayout.Builder) {
    builder.setBreakStrategy((target as TextInputLayout).u.breakStrategy)
  }

  override fun c(adapter: y7.m_2, view: View, position: Int) {
    when (marker) {
      // Marker 25 makes the coin recharge goods list single-select. Tapping a null item or one
      // already selected does nothing at all, including no payment attempt.
      25 -> {
        val activity = target as CoinRechargeActivity
        val goods = adapter.n(position) as GoodsEntity?
        if (goods != null && !goods.isSelected) {
          var selected: GoodsEntity? = null
          // Walks every item so that exactly one ends up selected, and redraws every row even when
          // its flag did not change. For three items with position 1, items 0 and 2 become false
          // and item 1 becomes true.
          adapter.items.forEachIndexed { index, item ->
            val entity = item as GoodsEntity
            if (index == position) {
              entity.isSelected = true
              selected = entity
            } else {
              entity.isSelected = false
            }
            adapter.notifyItemChanged(index)
          }
          activity.selectGoods(selected)
          // Automatic payment needs the system config, its version and an isSelectedPackage value
          // of exactly 1. If any of these is null or different, payment is skipped, but the new
          // selection above stays in place.
          val config = AppStore.getSystemConfig()
          if (config != null) {
            val version = config.version
            if (version != null) {
              if (version.isSelectedPackage == 1) {
                activity.pay(selected, PayFrom.COIN_RECHARGE_ITEM_AUTO)
              }
            }
          }
        }
      }
      else -> {
        // Any other marker toggles the tapped guide item without clearing the others, so several
        // items can be selected at once. Only that one row is redrawn.
        val guideAdapter = target as GuideFunctionAdapter
        guideAdapter.items[position].isSelect = !guideAdapter.items[position].isSelect
        guideAdapter.notifyItemChanged(position)
      }
    }
  }

  override fun construct(): Any? {
    when (marker) {
      // Marker 20 calls a no-argument constructor held in target. Each reflective failure is
      // rethrown as an unchecked RuntimeException whose message names the constructor through
      // oc.c_2.b.
      20 -> {
        val constructor = target as Constructor<*>
        try {
          return constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException(
            "Failed to invoke constructor '" + oc.c_2.b(constructor) + "' with no args", e
          )
        } catch (e: InvocationTargetException) {
          // Attaches the cause rather than the wrapper, so the stack trace shows the exception the
          // constructor body itself threw.
          throw RuntimeException(
            "Failed to invoke constructor '" + oc.c_2.b(constructor) + "' with no args", e.cause
          )
        } catch (e: IllegalAccessException) {
          throw RuntimeException(
            "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
            e
          )
        }
      }
      else -> {
        // Any other marker treats target as a Class and creates the instance through w_2.a.a. Any
        // exception from that call is wrapped, and the message suggests ways to supply the
        // instance instead.
        val type = target as Class<*>
        try {
          return w_2.a.a(type)
        } catch (e: Exception) {
          throw RuntimeException(
            "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
            e
          )
        }
      }
    }
  }

  /**
   * Feeds each sample released by the reordering queue, with its presentation time, back into the
   * FragmentedMp4Extractor in target through its static helper c.
   */
  override fun consume(presentationTimeUs: Long, data: ParsableByteArray) {
    FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, presentationTimeUs, data)
  }

  /**
   * Builds the adaptive selection for this definition through RandomTrackSelection.Factory.a,
   * using the factory held in target.
   */
  override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
    return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
  }

  /**
   * The inset is 11 percent of the corner size, truncated toward zero: a corner size of 20f gives
   * 2.2f, stored as 2. Only a changed value calls j() and redraws the button, so repeated calls
   * with the same size do no extra work.
   */
  override fun d(cornerSize: Float) {
    val button = target as MaterialButton
    val inset = (cornerSize * 0.11f).toInt()
    if (button.u != inset) {
      button.u = inset
      button.j()
      button.invalidate()
    }
  }

  @Throws(IOException::class)
  override fun e(input: Any?): d_2 {
    val backend = target as e_2
    val request = input as c_2
    val url = request.a
    l5.d_2.V("CctTransportBackend", "Making request to: %s", url)
    val connection = url.openConnection() as HttpURLConnection
    // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend's g
    // field.
    connection.connectTimeout = 30000
    connection.readTimeout = backend.g
    connection.doOutput = true
    // Redirects are not followed automatically, so the redirect status and its Location can be
    // handed back to the caller further down.
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/")
    // Declares gzip because the body below is written through a GZIPOutputStream; the header and
    // the stream must change together.
    connection.setRequestProperty("Content-Encoding", "gzip")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept-Encoding", "gzip")
    val apiKey = request.c
    // The API key header is sent only when the request carries a key.
    if (apiKey != null) {
      connection.setRequestProperty("X-Goog-Api-Key", apiKey)
    }
    try {
      // The use blocks close the gzip stream and then the connection's output stream. This writes
      // the gzip trailer, completing the body before the status is requested.
      connection.outputStream.use { outputStream ->
        GZIPOutputStream(outputStream).use { stream ->
          val encoder = backend.a
          val body = request.b
          val writer = BufferedWriter(OutputStreamWriter(stream))
          // The encoder's settings are copied into a new kc.e_2 bound to this writer, which
          // encodes the body. An encoder whose b field is not a kc.d_2 fails here with a
          // ClassCastException.
          val config = encoder.b as kc.d_2
          val context = kc.e_2(writer, config.a, config.b, config.c, config.d)
          context.e(body)
          context.g()
          context.b.flush()
        }
      }
    } catch (e: ConnectException) {
      // Connection failures map to a synthetic 500, and encoding or other write failures map to
      // 400; all of them return no URL and 0. ConnectException and UnknownHostException must stay
      // above IOException: they are its subclasses, so that handler would otherwise catch them
      // first.
      Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return d_2(500, null, 0L)
    } catch (e: UnknownHostException) {
      Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return d_2(500, null, 0L)
    } catch (e: EncodingException) {
      Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return d_2(400, null, 0L)
    } catch (e: IOException) {
      Log.e("TransportRuntime." + "CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return d_2(400, null, 0L)
    }
    val responseCode = connection.responseCode
    Log.i("TransportRuntime." + "CctTransportBackend", "Status Code: $responseCode")
    Log.i("TransportRuntime." + "CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
    Log.i("TransportRuntime." + "CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
    // Example: 301, 302 and 307 skip to the Location branch, 404 returns (404, null, 0), and only
    // 200 goes on to read the body.
    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
      if (responseCode != 200) {
        return d_2(responseCode, null, 0L)
      }
      connection.inputStream.use { inputStream ->
        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
          GZIPInputStream(inputStream)
        } else {
          inputStream
        }
        stream.use {
          // The a field of the value n_2.a parses from the body becomes the third component of the
          // result.
          val nextRequestMillis = n_2.a(BufferedReader(InputStreamReader(it))).a
          return d_2(responseCode, null, nextRequestMillis)
        }
      }
    }
    val location = connection.getHeaderField("Location")
    return d_2(responseCode, URL(location), 0L)
  }

  /**
   * Each marker stores the completer where its target will later complete it, and returns a tag
   * string for the future. Only the else branch hands both steps to FrameExtractorInternal.h.
   */
  override fun h(completer: androidx.concurrent.futures.b_2): Any? {
    return when (marker) {
      1 -> {
        val workaround = target as k_2
        workaround.d = completer
        "WaitForRepeatingRequestStart[$workaround]"
      }
      2 -> {
        val surface = target as e0_2
        // The completer is written while holding the lock object in surface.a, so code
        // synchronized on the same object sees it.
        synchronized(surface.a) {
          surface.d = completer
        }
        "DeferrableSurface-termination($surface)"
      }
      3 -> {
        val future = target as m1_2
        // Links the wrapped future to the completer through f_2.f, passing false and the executor
        // from x5.b_2.o().
        f_2.f(false, future, completer, x5.b_2.o())
        "nonCancellationPropagating[$future]"
      }
      4 -> {
        val processor = target as androidx.camera.core.internal.l_2
        // The tag is the value of the synchronized block, so it is returned only after the
        // completer has been stored under processor.b.
        synchronized(processor.b) {
          processor.i = completer
          "YuvToJpegProcessor-close"
        }
      }
      6 -> {
        (target as x_2).k.set(completer)
        "textureViewImpl_waitForNextFrame"
      }
      else -> FrameExtractorInternal.h(target as FrameExtractorInternal, completer)
    }
  }

  /**
   * Delivers the flags gathered during one ListenerSet iteration to a single listener, through
   * SimpleBasePlayer.y on the player held in target.
   */
  override fun invoke(listener: Player.Listener, flags: FlagSet) {
    SimpleBasePlayer.y(target as SimpleBasePlayer, listener, flags)
  }

  /**
   * waitingForResult is cleared first in every case. Startup goes on only when the launched
   * activity returned RESULT_OK (-1) and AppStore holds a session; any other result, cancel
   * included, finishes and removes the task.
   */
  override fun onActivityResult(result: Any?) {
    val activity = target as SplashActivity
    val activityResult = result as ActivityResult
    activity.waitingForResult = false
    if (activityResult.resultCode == -1 && AppStore.session != null) {
      activity.goNext()
      return
    }
    activity.finishAndRemoveTask()
  }

  override fun onPageClick(clickedView: View, position: Int) {
    when (marker) {
      // Marker 26 handles discover banners. A logged-out user is only sent to login: nothing is
      // routed and nothing is reported.
      26 -> {
        val fragment = target as DiscoverFragment
        val loggedIn = AppStore.isLoggedIn()
        if (!loggedIn) {
          LoginActivity.startLogin()
        } else {
          val banner: BannerViewPager<*>? = (fragment.binding!! as FragmentDiscoverBinding).banner
          val data = banner?.data
          // A missing list counts as size 0, so any position fails the check, and a click on an
          // index beyond the current data is dropped. The data != null test then lets data be
          // indexed directly.
          if (position < (data?.size ?: 0) && data != null) {
            val carousel = data[position] as BannerCarousel?
            if (carousel != null) {
              // jumpType 1 opens a feature by template type and subclass id, which default to -1
              // and 0. jumpType 2 opens a specific example. Any other value routes nowhere but
              // still reports the click below.
              if (carousel.jumpType == 1) {
                val param = FeatureRouteParam(
                  carousel.templateType ?: -1,
                  carousel.aiClassifySubclassesId ?: 0,
                  JumpSource.DISCOVER_BANNER
                )
                FeatureRouter.route(clickedView.context, param)
              } else if (carousel.jumpType == 2 && carousel.aiExampleDetail != null) {
                val templateType = carousel.aiExampleDetail?.templateType ?: -1
                val acsId = carousel.aiExampleDetail?.acsId ?: 0
                val source = JumpSource.DISCOVER_BANNER
                val hasExample = carousel.aiExampleDetail != null
                val description = carousel.aiExampleDetail?.description ?: ""
                val cover = carousel.aiExampleDetail?.cover ?: ""
                val videoUrl = carousel.aiExampleDetail?.videoUrl ?: ""
                // The example's own preset music wins; otherwise fall back to its subclass preset.
                val musicId = if (carousel.aiExampleDetail?.presetWords != null &&
                  carousel.aiExampleDetail?.presetWords?.musicId != null &&
                  carousel.aiExampleDetail?.presetWords?.musicId != 0
                ) {
                  carousel.aiExampleDetail?.presetWords?.musicId ?: 0
                } else if (carousel.aiExampleDetail?.aiClassifySubclass?.presetWords != null &&
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId != null &&
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId != 0
                ) {
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId ?: 0
                } else {
                  // For example, an example musicId of 0 with a subclass musicId of 7 gives 7. If
                  // the example has 0 and the subclass preset is null, the route gets 0.
                  0
                }
                val exampleItem = carousel.aiExampleDetail
                val videoMaterialId = carousel.aiExampleDetail?.videoMaterialId ?: 0
                // materialType is always 0 for banner routes. The full example object is passed
                // along with the fields unpacked from it.
                val param = FeatureRouteParam(
                  templateType,
                  acsId,
                  source,
                  hasExample,
                  description,
                  videoUrl,
                  cover,
                  musicId = musicId,
                  materialType = 0,
                  videoMaterialId = videoMaterialId,
                  aiExampleDetail = exampleItem
                )
                FeatureRouter.route(clickedView.context, param)
              }
              // Reported after routing for every logged-in click on an existing carousel.
              // featureName is null when templateType matches no FeatureType.
              AnalyticsReporter.reportEvent(
                "speed_discoverBanner_click",
                ExtraParams(featureName = FeatureType.fromId(carousel.templateType)?.description)
              )
            }
          }
        }
      }
      else -> {
        // Any other marker handles hot-list banners with the same flow, with two differences. A
        // missing subclass id defaults to -1 here. Analytics is sent inside each jump branch, so
        // jumpType values other than 1 and 2 are neither routed nor reported.
        val fragment = target as HotFragment
        val loggedIn = AppStore.isLoggedIn()
        if (!loggedIn) {
          LoginActivity.startLogin()
        } else {
          val banner: BannerViewPager<*>? = (fragment.binding!! as FragmentHotBinding).banner
          val data = banner?.data
          if (position < (data?.size ?: 0) && data != null) {
            val carousel = data[position] as BannerCarousel?
            if (carousel != null) {
              if (carousel.jumpType == 1) {
                val param = FeatureRouteParam(
                  carousel.templateType ?: -1,
                  carousel.aiClassifySubclassesId ?: -1,
                  JumpSource.HOT_BANNER
                )
                FeatureRouter.route(clickedView.context, param)
                AnalyticsReporter.reportEvent(
                  "speed_hotSale_banner_click",
                  ExtraParams(
                    featureName = FeatureType.fromId(carousel.templateType)?.description.toString(),
                    exampleId = carousel.aiExampleDetail?.id.toString()
                  )
                )
              } else if (carousel.jumpType == 2 && carousel.aiExampleDetail != null) {
                val templateType = carousel.aiExampleDetail?.templateType ?: -1
                val acsId = carousel.aiExampleDetail?.acsId ?: 0
                val source = JumpSource.HOT_BANNER
                val hasExample = carousel.aiExampleDetail != null
                val description = carousel.aiExampleDetail?.description ?: ""
                val cover = carousel.aiExampleDetail?.cover ?: ""
                val videoUrl = carousel.aiExampleDetail?.videoUrl ?: ""
                // The example's own preset music wins; otherwise fall back to its subclass preset.
                val musicId = if (carousel.aiExampleDetail?.presetWords != null &&
                  carousel.aiExampleDetail?.presetWords?.musicId != null &&
                  carousel.aiExampleDetail?.presetWords?.musicId != 0
                ) {
                  carousel.aiExampleDetail?.presetWords?.musicId ?: 0
                } else if (carousel.aiExampleDetail?.aiClassifySubclass?.presetWords != null &&
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId != null &&
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId != 0
                ) {
                  carousel.aiExampleDetail?.aiClassifySubclass?.presetWords?.musicId ?: 0
                } else {
                  0
                }
                val exampleItem = carousel.aiExampleDetail
                val videoMaterialId = carousel.aiExampleDetail?.videoMaterialId ?: 0
                val param = FeatureRouteParam(
                  templateType,
                  acsId,
                  source,
                  hasExample,
                  description,
                  videoUrl,
                  cover,
                  musicId = musicId,
                  materialType = 0,
                  videoMaterialId = videoMaterialId,
                  aiExampleDetail = exampleItem
                )
                FeatureRouter.route(clickedView.context, param)
                AnalyticsReporter.reportEvent(
                  "speed_hotSale_banner_click",
                  ExtraParams(
                    featureName = FeatureType.fromId(carousel.templateType)?.description,
                    exampleId = carousel.aiExampleDetail?.id.toString()
                  )
                )
              }
            }
          }
        }
      }
    }
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    when (marker) {
      // Marker 24: a logged-out user is sent to login, and the refresh indicator is stopped right
      // away because no load is started here. Otherwise page 1 is reloaded as a refresh.
      24 -> {
        val activity = target as CoinDetailsActivity
        if (!AppStore.isLoggedIn()) {
          LoginActivity.startLogin()
          refreshLayout.finishRefresh()
        } else {
          activity.loadData(1, LoadType.REFRESH)
        }
      }
      else -> {
        // Any other marker switches load-more off before asking the view model for a refresh.
        val activity = target as SystemMessageActivity
        activity.setLoadMoreEnabled(false)
        activity.viewModel.loadMessages(LoadType.REFRESH)
      }
    }
  }

  /**
   * Hands the permission results, together with the Runnable held in target, to
   * PermissionHandler.a.
   */
  override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
    PermissionHandler.a(target as Runnable, permissions, grantResults)
  }

  /**
   * Returns the bytes for this URI by passing the byte array held in target and the uri to
   * ByteArrayDataSource.b.
   */
  override fun resolve(uri: Uri): ByteArray {
    return ByteArrayDataSource.b(target as ByteArray, uri)
  }

  /**
   * Binary search seeking compares FLAC sample numbers rather than microseconds, so each time is
   * converted through the stream metadata's getSampleNumber.
   */
  override fun timeUsToTargetTime(timeUs: Long): Long {
    return (target as FlacStreamMetadata).getSampleNumber(timeUs)
  }
}
