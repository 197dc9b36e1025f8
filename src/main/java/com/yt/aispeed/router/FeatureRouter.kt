/*
 * Opens the screen of a feature. route reads the feature from the route param's featureTypeId and,
 * once the user is logged in, hands the param to that feature's routeTo function, which starts the
 * screen with the param under "key_feature_route_param"; the screens read it back through
 * getFeatureRouteParam. navigate is the direction pages' variant: it retypes the page's param for
 * the chosen card and tags it with the matching DIRECTION_TO source. The remaining helpers open the
 * feature's help page, the login screen for a result, or phone binding for an account that has
 * none. A type this version does not know only shows a toast.
 */
package com.yt.aispeed.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import app.session.AccountManager
import app.util.CommonUtils
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoEnterActivity
import com.yt.aispeed.feature.create.article.CreateArticleActivity
import com.yt.aispeed.feature.create.autovideo.CreateStoryVideoNewActivity
import com.yt.aispeed.feature.create.creativespecialeffects.CreativeSpecialEffectsActivity
import com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity
import com.yt.aispeed.feature.create.motioncapture.PetDanceActivity
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.pelravik.PelraVikDirectionActivity
import com.yt.aispeed.feature.pelravik.PelraVikGuideActivity
import com.yt.aispeed.feature.salevideo.SaleHotReplicaActivity
import com.yt.aispeed.feature.salevideo.SaleVideoActivity
import com.yt.aispeed.feature.salevideo.SaleVideoDirectionActivity
import com.yt.aispeed.feature.web.WebViewActivity

/**
 * @description: 功能路由
 **/
object FeatureRouter {

    // 路由参数在 Intent 中的 key
    private const val KEY_FEATURE_ROUTE_PARAM = "key_feature_route_param"

    // 登录页 startActivityForResult 的请求码
    const val REQUEST_CODE_LOGIN = 0x00001001

    /**
     * 按路由参数中的功能类型打开对应页面，未登录时先去登录
     */
    @JvmStatic
    fun route(context: Context, param: FeatureRouteParam) {
        // Every feature creates works for an account, so nothing opens before login; the user
        // taps the entry again afterwards.
        if (!AccountManager.hasToken()) {
            // Starts login with no request code, so nothing comes back to the caller;
            // openLoginForResult is the variant that reports back through onActivityResult.
            LoginActivity.startLogin()
            return
        }
        // safeParse turns a null or unmatched featureTypeId into UNKNOWN, which no branch names,
        // so it ends in else; ids that parse but have no branch end there too, e.g. 17 (HOME_CHAT)
        // or 19 (TEXT2VOICE).
        when (FeatureType.safeParse(param.featureTypeId)) {
            // Type 26 is the choice between sale types rather than a sale screen itself; it opens
            // SaleVideoDirectionActivity with the param unchanged.
            FeatureType.GENERAL_SALE_ENTRY -> routeToSaleVideoDirection(context, param)
            FeatureType.TALKING_VIDEO -> routeToOralBroadcast(context, param)
            FeatureType.TEXT2IMG -> routeToText2Image(context, param)
            FeatureType.IMG2VIDEO -> routeToImg2Video(context, param)
            FeatureType.DEEP_SEEK -> routeToDeepSeek(context, param)
            FeatureType.CREATE_ARTICLE -> routeToCreateArticle(context, param)
            FeatureType.PHOTO_DANCE -> routeToPhotoDance(context, param)
            FeatureType.LIP_SYNC -> routeToLipSync(context, param)
            FeatureType.CREATIVE_VIDEO -> routeToCreativeSpecialEffects(context, param)
            FeatureType.PET_DANCE -> routeToPetDance(context, param)
            FeatureType.AUTO_VIDEO -> routeToCreateStoryVideo(context, param)
            // Type 18 opens the AI star guide page, while 15, 16 and 23 below skip it and go
            // straight to the direction page.
            FeatureType.AI_STAR_FACTORY -> routeToPelraVikGuideFirst(context, param)
            // These three share PelraVikDirectionActivity; the param passes through as received,
            // so its featureTypeId (15, 16 or 23) still tells which one was chosen.
            FeatureType.AI_STAR_SALE_ANCHOR,
            FeatureType.AI_STAR_DANCE_BLOGGER,
            FeatureType.AI_STAR_STORE_VISIT_VIDEO -> routeToPelraVikGuideSecond(context, param)
            // Types 11, 12 and 13 open the same SaleVideoActivity, each with its own featureTypeId
            // in the param; 14 has a screen of its own.
            FeatureType.SALE_VIDEO,
            FeatureType.STORY_SALE_VIDEO,
            FeatureType.SINGING_SALE_VIDEO -> SaleVideoActivity.start(context, param)
            FeatureType.SALE_HOT_REPLICA -> SaleHotReplicaActivity.start(context, param)
            // HOME_CHAT 在首页内完成，其余为旧版功能，本版本没有页面
            else -> {
                // Logs the raw featureTypeId rather than the parsed value, so a missing id shows
                // as null here instead of UNKNOWN's -1.
                XLog.w("FeatureRouter: no screen for featureTypeId=${param.featureTypeId}")
                CommonUtils.showToast("当前版本暂不支持该功能，请升级到最新版本")
            }
        }
    }

    /**
     * 只有功能类型时的路由，参数其余字段取默认值
     */
    @JvmStatic
    fun route(context: Context, featureType: FeatureType) {
        // Builds a param carrying only the typeId, every other field at its default, and it still
        // passes the login check and dispatch in route.
        route(context, FeatureRouteParam(featureType.typeId))
    }

    /**
     * 方向页（带货类型 / AI造星）点击卡片后的路由：沿用页面参数，改为所选功能并标记来源
     */
    @JvmStatic
    fun navigate(context: Context, featureType: FeatureType, param: FeatureRouteParam?) {
        // copy keeps the page's other fields and swaps in the card's typeId; with no page param a
        // fresh one holding only the typeId is used.
        val routeParam = param?.copy(featureTypeId = featureType.typeId) ?: FeatureRouteParam(featureType.typeId)
        // The page's acsId belongs to the page's own entry, not to the chosen card.
        routeParam.acsId = 0
        // Tags where the user came from: STORY_SALE_VIDEO gives DIRECTION_TO_STORY_SALE_VIDEO, and
        // any type not listed, SALE_VIDEO and GENERAL_SALE_ENTRY included, falls back to
        // DIRECTION_TO_GENERAL_SALE_VIDEO.
        routeParam.jumpSource = when (featureType) {
            FeatureType.STORY_SALE_VIDEO -> JumpSource.DIRECTION_TO_STORY_SALE_VIDEO
            FeatureType.SALE_HOT_REPLICA -> JumpSource.DIRECTION_TO_SALE_HOT_REPLICA
            FeatureType.SINGING_SALE_VIDEO -> JumpSource.DIRECTION_TO_SINGING_SALE_VIDEO
            FeatureType.AI_STAR_SALE_ANCHOR -> JumpSource.DIRECTION_TO_AI_STAR_SALE_ANCHOR
            FeatureType.AI_STAR_DANCE_BLOGGER -> JumpSource.DIRECTION_TO_AI_STAR_DANCE_BLOGGER
            FeatureType.AI_STAR_STORE_VISIT_VIDEO -> JumpSource.DIRECTION_TO_AI_STAR_STORE_VISIT_VIDEO
            else -> JumpSource.DIRECTION_TO_GENERAL_SALE_VIDEO
        }
        // Goes through route so the login check and dispatch still apply; e.g. STORY_SALE_VIDEO
        // lands on SaleVideoActivity with the tagged param.
        route(context, routeParam)
    }

    /**
     * 读取页面的路由参数，没有时为 null
     */
    @JvmStatic
    fun getFeatureRouteParam(intent: Intent?): FeatureRouteParam? {
        // A null intent or one without the extra gives null; IntentCompat uses the typed
        // getParcelableExtra where the platform has it and the older call elsewhere.
        return intent?.let { IntentCompat.getParcelableExtra(it, KEY_FEATURE_ROUTE_PARAM, FeatureRouteParam::class.java) }
    }

    /**
     * 读取页面的路由参数，没有时按页面自己的功能类型新建一个
     */
    @JvmStatic
    fun getFeatureRouteParamOrDefault(intent: Intent?, featureType: FeatureType): FeatureRouteParam {
        // The fallback param holds only the screen's own typeId, so every other field keeps its
        // default.
        return getFeatureRouteParam(intent) ?: FeatureRouteParam(featureType.typeId)
    }

    /**
     * 功能说明（帮助中心中该功能的页面）
     */
    @JvmStatic
    fun openFeatureRequirement(context: Context, featureType: FeatureType) {
        // Hands the feature to the help center start of WebViewActivity; no login check is made
        // here.
        WebViewActivity.startHelpCenter(context, featureType)
    }

    /**
     * 打开登录页并等待结果，登录成功时回到 [activity] 的 onActivityResult（RESULT_OK）
     */
    @JvmStatic
    fun openLoginForResult(activity: Activity, featureType: FeatureType) {
        // featureType only reaches this log line; createIntent gets null as its second argument.
        XLog.i("FeatureRouter: login required for ${featureType.name}")
        // Needs an Activity rather than a Context to get a result; it comes back to that
        // activity's onActivityResult with requestCode REQUEST_CODE_LOGIN, which is 4097.
        activity.startActivityForResult(LoginActivity.createIntent(activity, null), REQUEST_CODE_LOGIN)
    }

    /**
     * 账号还没有绑定手机号时，先去绑定
     */
    @JvmStatic
    fun startAddAccountUI(activity: Activity, from: String) {
        XLog.i("FeatureRouter: phone binding required, from $from")
        // Opens login in phone binding mode, not for a result, so no onActivityResult follows.
        LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
    }

    // ==================== 各功能页面 ====================

    @JvmStatic
    fun routeToSaleVideoDirection(context: Context, param: FeatureRouteParam) {
        // This and the routeTo helpers below start their screen directly, without route's login
        // check, so a direct call opens the screen even with no token.
        SaleVideoDirectionActivity.start(context, param)
    }

    @JvmStatic
    fun routeToOralBroadcast(context: Context, param: FeatureRouteParam) {
        // Reached from route for TALKING_VIDEO, type 2.
        AIOralBroadcastVideoEnterActivity.startAIOralBroadcast(context, param)
    }

    @JvmStatic
    fun routeToText2Image(context: Context, param: FeatureRouteParam) {
        // Reached from route for TEXT2IMG, type 3.
        Text2ImageActivity.startTextToImage(context, param)
    }

    @JvmStatic
    fun routeToImg2Video(context: Context, param: FeatureRouteParam) {
        // Reached from route for IMG2VIDEO, type 4.
        Img2VideoNewActivity.startImg2VideoNew(context, param)
    }

    @JvmStatic
    fun routeToDeepSeek(context: Context, param: FeatureRouteParam) {
        DeepSeekAiActivity.startDeepSeek(context, param)
    }

    @JvmStatic
    fun routeToCreateArticle(context: Context, param: FeatureRouteParam) {
        CreateArticleActivity.startCreateArticle(context, param)
    }

    @JvmStatic
    fun routeToPhotoDance(context: Context, param: FeatureRouteParam) {
        PhotoDanceActivity.startPhotoDanceActivity(context, param)
    }

    @JvmStatic
    fun routeToLipSync(context: Context, param: FeatureRouteParam) {
        LipSyncActivity.startLipSyncActivity(context, param)
    }

    @JvmStatic
    fun routeToCreativeSpecialEffects(context: Context, param: FeatureRouteParam) {
        CreativeSpecialEffectsActivity.startCreativeSpecialEffectsActivity(context, param)
    }

    @JvmStatic
    fun routeToPetDance(context: Context, param: FeatureRouteParam) {
        PetDanceActivity.startPetDanceActivity(context, param)
    }

    @JvmStatic
    fun routeToCreateStoryVideo(context: Context, param: FeatureRouteParam) {
        // Reached from route for AUTO_VIDEO, type 1.
        CreateStoryVideoNewActivity.startCreateStoryVideo(context, param)
    }

    /**
     * AI造星入口：引导页
     */
    @JvmStatic
    fun routeToPelraVikGuideFirst(context: Context, param: FeatureRouteParam) {
        // Only type 18 reaches this from route; the guide page gets the param exactly as route
        // received it.
        PelraVikGuideActivity.start(context, param)
    }

    /**
     * AI造星的具体功能（带货主播 / 跳舞博主 / 探店视频）：方向页，选好形象后进入该功能
     */
    @JvmStatic
    fun routeToPelraVikGuideSecond(context: Context, param: FeatureRouteParam) {
        // route sends types 15, 16 and 23 here, each with the param it received.
        PelraVikDirectionActivity.start(context, param)
    }
}
