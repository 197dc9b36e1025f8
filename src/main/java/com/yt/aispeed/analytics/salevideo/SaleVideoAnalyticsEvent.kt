/*
 * Defines the closed set of analytics events for the sale-video screens, grouped into the
 * direction entry, short drama, hot-selling replica and short rap flows. Each case pairs a
 * hardcoded event name with an optional SaleVideoAnalyticsParams payload. The eventCode getter
 * required by AnalyticsEvent just returns eventName, so any consumer of AnalyticsEvent sees the
 * same string. Screens and clicks without parameters are singleton objects whose params are null.
 * Clicks that carry user choices are data classes that build their params once, at construction,
 * from their constructor values.
 */
package com.yt.aispeed.analytics.salevideo

import com.yt.aispeed.analytics.core.AnalyticsEvent

/**
 * Sealed, so every event must be declared inside this interface, and a when expression over it can
 * be exhaustive without an else branch.
 */
sealed interface SaleVideoAnalyticsEvent : AnalyticsEvent {

    /**
     * Fixed per case and never computed. Editing one string changes the code reported through
     * eventCode for that event only.
     */
    val eventName: String

    /**
     * Null on every object case. Every data class case supplies a non-null params instance,
     * although any of its fields may still be null.
     */
    override val extraParams: SaleVideoAnalyticsParams?

    override val eventCode: String
        get() = eventName

    /* ---------------- 公共事件 ---------------- */

    object DirectionView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_home_brinGoods_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    data class DirectionClick(
        val featureId: Int
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_home_brinGoods_click"

        /**
         * featureId is converted to its decimal string and passed positionally as the first params
         * argument; for example, featureId 3 is reported as "3".
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            featureId.toString()
        )
    }

    /* ---------------- 短剧 ---------------- */

    object StorySaleView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object StorySaleRealVideoGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_StoreGenerate_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    /**
     * All three values default to null, so StorySaleCreateClick() with no arguments is valid and
     * still sends a params object whose market, lang and video are null.
     */
    data class StorySaleCreateClick(
        val market: String? = null,
        val lang: String? = null,
        val video: String? = null,
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_create_click"

        /**
         * Named arguments put market, lang and video into the matching params fields whatever
         * order SaleVideoAnalyticsParams declares them in.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            market = market,
            lang = lang,
            video = video,
        )
    }

    data class StorySaleExampleClick(
        val name: String?,
        val type: String?,
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_example_click"

        /**
         * name fills the first positional slot of SaleVideoAnalyticsParams, the same slot
         * DirectionClick fills with featureId, while type is passed by name.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name,
            type = type
        )
    }

    data class StorySaleExampleSureClick(
        val name: String?,
        val type: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_exampleSure_click"

        /**
         * Builds its params exactly as StorySaleExampleClick does, so both events report identical
         * params for the same name and type.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name,
            type = type
        )
    }

    object StorySaleHelpClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_help_click"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    data class StorySaleHelpSureClick(
        val type: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_helpSure_click"

        /**
         * Only type is set here. Every other params field keeps whatever default
         * SaleVideoAnalyticsParams gives it.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            type = type
        )
    }

    data class StorySaleSetVideoClick(
        val modelName: String?,
        val time: String?,
        val size: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_setVideo_click"

        /**
         * Model name, duration and size arrive already as strings and are passed through unchanged
         * by name. Callers do any formatting before building the event.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            modelName = modelName,
            time = time,
            size = size
        )
    }

    object StorySaleTrialGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_StoreGenerateEnd_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object StorySaleTrialGenerateEndClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_Store_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object StorySaleTrialGenerateEndView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortDrama_StoreGenerateEnd_click"

        override val extraParams: SaleVideoAnalyticsParams? = null

    }

    /* ---------------- 热销复刻 ---------------- */

    object HotReplicaView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object HotReplicaRealVideoGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_StoreGenerate_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    /**
     * Unlike StorySaleCreateClick, these parameters have no defaults, so every caller must pass
     * all three values, even when they are null.
     */
    data class HotReplicaCreateClick(
        val market: String?,
        val lang: String?,
        val video: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_create_click"

        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            market = market,
            lang = lang,
            video = video,
        )
    }

    data class HotReplicaExampleClick(
        val name: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_example_click"

        /**
         * Only name is sent, in the first positional slot. The hot-selling example events carry no
         * type, unlike their short drama counterparts.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name
        )
    }

    data class HotReplicaExampleSureClick(
        val name: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_exampleSure_click"

        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name
        )
    }

    data class HotReplicaSetVideoClick(
        val modelName: String?,
        val time: String?,
        val size: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_setVideo_click"

        /**
         * Same params shape as the short drama set-video click. Only the hotSelling prefix in
         * eventName separates the two.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            modelName = modelName,
            time = time,
            size = size
        )
    }

    object HotReplicaTrialGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_StoreGenerateEnd_view"

        override val extraParams: SaleVideoAnalyticsParams? = null

    }

    object HotReplicaTrialGenerateEndClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_Store_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object HotReplicaTrialGenerateEndView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_hotSelling_StoreGenerateEnd_click"

        override val extraParams: SaleVideoAnalyticsParams? = null

    }

    /* ---------------- 短视频 Rap ---------------- */

    object RapSaleView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object RapSaleRealVideoGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_StoreGenerate_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    /**
     * An object rather than a data class, so the rap create click reports no market, language or
     * video, unlike the create clicks of the other two flows.
     */
    object RapSaleCreateClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_create_click"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    data class RapSaleExampleClick(
        val name: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_example_click"

        /**
         * Mirrors HotReplicaExampleClick: a single positional name with no type.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name
        )
    }

    data class RapSaleExampleSureClick(
        val name: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_exampleSure_click"

        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            name
        )
    }

    object RapSaleHelpClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_help_click"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    data class RapSaleSetVideoClick(
        val modelName: String?,
        val time: String?,
        val size: String?
    ) : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_setVideo_click"

        /**
         * Shares its three fields with the other set-video clicks. The shortRap prefix in
         * eventName is the only difference in what is reported.
         */
        override val extraParams: SaleVideoAnalyticsParams = SaleVideoAnalyticsParams(
            modelName = modelName,
            time = time,
            size = size
        )
    }

    /**
     * Each flow's trial generating object ends in StoreGenerateEnd_view, and the three differ only
     * by their flow prefix.
     */
    object RapSaleTrialGeneratingView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_StoreGenerateEnd_view"

        override val extraParams: SaleVideoAnalyticsParams? = null

    }

    object RapSaleTrialGenerateEndClick : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_Store_view"

        override val extraParams: SaleVideoAnalyticsParams? = null
    }

    object RapSaleTrialGenerateEndView : SaleVideoAnalyticsEvent {

        override val eventName: String = "speed_shortRap_StoreGenerateEnd_click"

        override val extraParams: SaleVideoAnalyticsParams? = null

    }
}
