/*
 * Defines the closed set of tracking events for the star-making and live-stream screens, each
 * pairing a fixed event name string with an optional parameter bundle. Every event reports its
 * name through eventCode, which satisfies the AnalyticsEvent contract, so any subtype can be
 * handed to code that accepts AnalyticsEvent. Events without extra data are singleton objects
 * whose extraParams is null. Events with data are data classes that copy their nullable
 * constructor values into an PelraVikAnalyticsParams using named arguments, leaving every omitted
 * argument at the default that class declares.
 */
package com.yt.aispeed.analytics.pelravik

import com.yt.aispeed.analytics.core.AnalyticsEvent

/**
 * Being sealed, implementations are limited to this module and package, so a when over
 * PelraVikAnalyticsEvent can be exhaustive without an else branch, and adding a subtype makes every
 * such when fail to compile until it handles the new case.
 */
sealed interface PelraVikAnalyticsEvent : AnalyticsEvent {
    /**
     * Each subtype sets this to a constant, and no two subtypes here share a value, so the string
     * alone identifies the event.
     */
    val eventName: String

    /**
     * This is a getter rather than a stored value, so eventCode always follows eventName and
     * subtypes only have to override eventName.
     */
    override val eventCode: String
        get() = eventName

    /**
     * Null means the event carries no parameters. Data-class subtypes narrow the type to non-null
     * PelraVikAnalyticsParams, which Kotlin allows for an overriding val.
     */
    override val extraParams: PelraVikAnalyticsParams?

    object GuideView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_main_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object ChooseIpView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_chooseIp_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * In the data-class events only constructor properties take part in equals, hashCode and
     * toString. eventName and extraParams are left out of these, which loses nothing because
     * eventName is constant and extraParams is built from constructor values.
     */
    data class CustomIpClick(
        val userType: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_customIp_click"
        /**
         * A null userType still yields a non-null params object with only its field null. For
         * example, CustomIpClick(null).extraParams is PelraVikAnalyticsParams(userType = null), not
         * null.
         */
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(userType = userType)
    }

    data class CustomIpSave(
        val type: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_customIpSave_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(type = type)
    }

    data class ChooseIpSave(
        val name: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_chooseIp_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(name = name)
    }

    object DirectionView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_direction_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    data class DirectionClick(
        val type: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_direction_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(type = type)
    }

    /**
     * The source value goes into the params' source slot. DanceBloggerView and SaleVideoView
     * follow the same shape.
     */
    data class SaleAnchorView(
        val source: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_livestream_view"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(source = source)
    }

    object SaleAnchorHelpClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_livestream_help_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * id is typed Int? rather than String and reaches the params as an integer. The
     * clothing-example and live-stream example clicks use the same shape.
     */
    data class SaleAnchorCommonExampleClick(
        val id: Int?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_livestream_common_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(id = id)
    }

    data class SaleAnchorClothingExampleClick(
        val id: Int?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_livestream_clot_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(id = id)
    }

    /**
     * All six nullable fields are passed through unchanged by name. Because the params call uses
     * named arguments, its argument order can differ from the constructor order without effect:
     * type comes before id there.
     */
    data class SaleAnchorSave(
        val id: Int?,
        val type: String?,
        val createType: String?,
        val model: String?,
        val time: String?,
        val size: String?,
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_livestream_save_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(type = type, id = id, createType = createType, model = model, time = time, size = size)
    }

    data class SaleVideoExampleClick(
        val id: Int?
    ) : PelraVikAnalyticsEvent {
        /**
         * This name starts with speed_LiveStream rather than speed_StarMaking, which groups it
         * with the other SaleVideo events instead of the SaleAnchor ones.
         */
        override val eventName: String = "speed_LiveStream_clot_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(id = id)
    }

    data class DanceBloggerView(
        val source: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_dance_view"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(source = source)
    }

    /**
     * This carries the same model, time and size fields as SaleAnchorSave but has no id, type or
     * createType, so those params fields stay at their defaults.
     */
    data class SaleVideoSave(
        val model: String?,
        val time: String?,
        val size: String?,
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_save_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(model = model, time = time, size = size)
    }

    /**
     * This has the same fields as SaleAnchorSave except type, which stays at the params default.
     */
    data class DanceBloggerSave(
        val id: Int?,
        val createType: String?,
        val model: String?,
        val time: String?,
        val size: String?,
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_dance_save_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(id = id, createType = createType, model = model, time = time, size = size)
    }

    data class SaleVideoView(
        val source: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_view"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(source = source)
    }

    object SaleVideoHelpClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_help_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object DanceBloggerHelpClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_dance_help_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object UserIpWorksView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_listWork_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * The three UserIpWorks click events share one shape and differ only in eventName, so in a
     * when the class, not the name field, tells them apart.
     */
    data class UserIpWorksDeleteClick(
        val name: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_listWork_delate_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(name = name)
    }

    data class UserIpWorksEditClick(
        val name: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_listWork_edit_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(name = name)
    }

    data class UserIpWorksEmptyClick(
        val name: String?
    ) : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_listWork_empty_click"
        override val extraParams: PelraVikAnalyticsParams = PelraVikAnalyticsParams(name = name)
    }

    /**
     * The generating-view and generate-end objects below come in matching sets for the StarMaking
     * sale, StarMakingDance and LiveStream flows. None of them carries parameters, so the flow is
     * encoded only in the event name.
     */
    object StarMakingSaleVipGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_VipVideo_Store_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object StarMakingDanceVipGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMakingDance_VipVideo_Store_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object SaleVideoVipGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_VipVideo_Store_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * The LiveStream trial events run generating view, then end view, then end click. Each is a
     * separate object with its own name.
     */
    object SaleVideoTrialGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_StoreGenerate_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * The view and click at generation end are separate events, so reporting one never implies the
     * other.
     */
    object SaleVideoTrialGenerateEndView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_StoreGenerateEnd_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object SaleVideoTrialGenerateEndClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_LiveStream_StoreGenerateEnd_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object StarMakingSaleTrialGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_StoreGenerate_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object StarMakingSaleTrialGenerateEndView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_StoreGenerateEnd_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * This mirrors SaleVideoTrialGenerateEndClick for the StarMaking sale flow, and only the name
     * prefix differs.
     */
    object StarMakingSaleTrialGenerateEndClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMaking_StoreGenerateEnd_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object StarMakingDanceTrialGeneratingView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMakingDance_StoreGenerate_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    object StarMakingDanceTrialGenerateEndView : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMakingDance_StoreGenerateEnd_view"
        override val extraParams: PelraVikAnalyticsParams? = null
    }

    /**
     * This is the last member. A new event must give both eventName and extraParams, because the
     * interface supplies no default for either.
     */
    object StarMakingDanceTrialGenerateEndClick : PelraVikAnalyticsEvent {
        override val eventName: String = "speed_StarMakingDance_StoreGenerateEnd_click"
        override val extraParams: PelraVikAnalyticsParams? = null
    }
}
