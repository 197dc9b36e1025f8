/*
 * Holds one AI generation model parsed by Gson, along with the video duration, clarity, size,
 * image size and output sound options it offers, and tracks which option in each list is selected.
 * Duration, size and output sound each come as a default list plus AI-adaptive and flow-template
 * lists chosen by AIModelVideoOptionMode. The option getters fall back to the default list when
 * the variant list is empty. initializeSelections marks a starting choice in every list, the
 * update methods move it, and the getSelected methods read it back. The selected state lives on
 * the option objects, so every holder of the same lists sees the same choice.
 *
 * Builds an independent copy of an AIModelBean. A data-class copy() alone would share the same
 * option lists, so each list is rebuilt from copies of its elements.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class AIModelBean(
    @SerializedName("consume_gold_num")
    var consumeGoldNum: Int = 0,
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("default_desc")
    var defaultDesc: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("generate_image_number")
    var generateImageNumber: Int = 0,
    @SerializedName("gold_cost_per10_seconds")
    var goldCostPer10Seconds: Int = 0,
    @SerializedName("gold_cost_per80_words")
    var goldCostPer80Words: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("image_size")
    var imageSize: List<SizeConfig> = emptyList(),
    @SerializedName("inner_model_id")
    var innerModelId: Int = 0,
    @SerializedName("is_enabled")
    var isEnabled: Int = 0,
    @SerializedName("is_support_ref_mode_select")
    var isSupportRefModeSelect: Int = 0,
    @SerializedName("media_type")
    var mediaType: Int = 0,
    @SerializedName("member_gold_consumption_type")
    var memberGoldConsumptionType: Int = 0,
    @SerializedName("model")
    var model: String = "",
    @SerializedName("model_method")
    var modelMethod: String = "",
    @SerializedName("model_use_num")
    var modelUseNum: Int = 0,
    @SerializedName("is_toast_model_switch")
    var isToastModelSwitch: Int = 0,
    @SerializedName("alert_info")
    private val alertInfo: AIModelAlertInfo? = null,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("ref_image_limit")
    var refImageLimit:Int = 0,
    @SerializedName("times_decr_gold_num")
    var timesDecrGoldNum: Int = 0,
    @SerializedName("try_num")
    var tryNum: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("is_support_image_size")
    var isSupportImageSize: Int = 0,

    @SerializedName("video_duration")
    val videoDuration: List<AIModelVideoDuration> = emptyList(),
    @SerializedName("video_clarity")
    val videoClarity: List<AIModelVideoClarity> = emptyList(),
    @SerializedName("video_size")
    val videoSize: List<SizeConfig> = emptyList(),
    @SerializedName("video_size_ai_adaptive")
    val videoSizeAiAdaptive: List<SizeConfig> = emptyList(),
    @SerializedName("video_size_flow_template")
    val videoSizeFlowTemplate: List<SizeConfig> = emptyList(),
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("prompt_extend")
    val promptExtend: Int = 0,
    @SerializedName("output_sound_config")
    val outputSoundConfig: List<AIModelOutputSoundConfig> = emptyList(),
    @SerializedName("output_sound_config_adaptive")
    val outputSoundConfigAdaptive: List<AIModelOutputSoundConfig> = emptyList(),
    @SerializedName("output_sound_config_flow_template")
    val outputSoundConfigFlowTemplate: List<AIModelOutputSoundConfig> = emptyList(),
    @SerializedName("video_duration_flow_template")
    val videoDurationFlowTemplate: List<AIModelVideoDuration> = emptyList(),
    @SerializedName("video_duration_ai_adaptive")
    val videoDurationAiAdaptive: List<AIModelVideoDuration> = emptyList(),

    var isSelected: Boolean = false,

    var localEnableFlag: Boolean = true) {

    // True only when the flag equals 1 and alert info was supplied, so getAlertInfo() is non-null
    // whenever this holds.
    val shouldToastModelSwitch: Boolean
        get() = isToastModelSwitch == 1 && alertInfo != null

    // Marks as selected the first clarity flagged as default, or the first element when none is
    // flagged, and clears all others.
    private fun initializeClaritySelections(clarityList: List<AIModelVideoClarity>) {
        val defaultClarity = clarityList.firstOrNull { it.isDefault }
            ?: clarityList.firstOrNull()
        // The comparison uses ==, so any element equal to the chosen one is marked. For an empty
        // list defaultClarity is null and nothing happens.
        clarityList.forEach { clarity ->
            clarity.isSelected = clarity == defaultClarity
        }
    }

    // Same default-then-first rule as initializeClaritySelections, applied to one duration list.
    private fun initializeDurationSelections(durationList: List<AIModelVideoDuration>) {
        val defaultDuration = durationList.firstOrNull { it.isDefault }
            ?: durationList.firstOrNull()
        durationList.forEach { duration ->
            duration.isSelected = duration == defaultDuration
        }
    }

    // Same default-then-first rule, applied to one output sound list.
    private fun initializeOutputSoundSelections(outputSoundList: List<AIModelOutputSoundConfig>) {
        val defaultOutputSound = outputSoundList.firstOrNull { it.isDefault }
            ?: outputSoundList.firstOrNull()
        outputSoundList.forEach { outputSound ->
            outputSound.isSelected = outputSound == defaultOutputSound
        }
    }

    // Besides picking the default, every size gets its enabled flag from supportSize. With
    // isSupportImageSize set to 0, the chosen default stays selected but is disabled.
    private fun initializeSizeSelections(sizeList: List<SizeConfig>, supportSize: Boolean) {
        val defaultSize = sizeList.firstOrNull { it.isDefault }
            ?: sizeList.firstOrNull()
        sizeList.forEach { size ->
            size.isSelected = size == defaultSize
        }
        // Runs over all sizes regardless of selection, so enablement is all-or-nothing per list.
        sizeList.forEach { size ->
            size.isEnable = supportSize
        }
    }

    // Keeps AI_ADAPTIVE or FLOW_TEMPLATE only when that variant has its own durations, and
    // otherwise collapses to DEFAULT. getSelectedVideoDuration returns the first item for
    // FLOW_TEMPLATE. An empty flow-template list falls back to the default list, so without this
    // step the update would use that list's first item instead of its current selection.
    private fun resolveDurationMode(mode: AIModelVideoOptionMode): AIModelVideoOptionMode {
        return when (mode) {
            AIModelVideoOptionMode.AI_ADAPTIVE -> if (videoDurationAiAdaptive.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            AIModelVideoOptionMode.FLOW_TEMPLATE -> if (videoDurationFlowTemplate.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            else -> AIModelVideoOptionMode.DEFAULT
        }
    }

    // Same rule as resolveDurationMode, checked against the output sound variant lists.
    private fun resolveOutputSoundMode(mode: AIModelVideoOptionMode): AIModelVideoOptionMode {
        return when (mode) {
            AIModelVideoOptionMode.AI_ADAPTIVE -> if (outputSoundConfigAdaptive.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            AIModelVideoOptionMode.FLOW_TEMPLATE -> if (outputSoundConfigFlowTemplate.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            else -> AIModelVideoOptionMode.DEFAULT
        }
    }

    // Same rule as resolveDurationMode, checked against the video size variant lists.
    private fun resolveSizeMode(mode: AIModelVideoOptionMode): AIModelVideoOptionMode {
        return when (mode) {
            AIModelVideoOptionMode.AI_ADAPTIVE -> if (videoSizeAiAdaptive.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            AIModelVideoOptionMode.FLOW_TEMPLATE -> if (videoSizeFlowTemplate.isEmpty()) AIModelVideoOptionMode.DEFAULT else mode
            else -> AIModelVideoOptionMode.DEFAULT
        }
    }

    // Explicit accessor because the alertInfo property is private.
    fun getAlertInfo(): AIModelAlertInfo? = alertInfo

    // The result is empty only when outputSoundConfig itself is empty, because an empty variant
    // list falls back to it.
    fun getOutputSoundOptions(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): List<AIModelOutputSoundConfig> {
        val outputSound = when (mode) {
            AIModelVideoOptionMode.DEFAULT -> outputSoundConfig
            AIModelVideoOptionMode.AI_ADAPTIVE -> outputSoundConfigAdaptive
            AIModelVideoOptionMode.FLOW_TEMPLATE -> outputSoundConfigFlowTemplate
        }

        return if (outputSound.isEmpty()) outputSoundConfig else outputSound
    }

    fun getSelectedOutputSoundConfig(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): AIModelOutputSoundConfig? {
        val outputSoundOptions = getOutputSoundOptions(mode)
        // In FLOW_TEMPLATE mode the first option is returned whatever its selected flag. Other
        // modes prefer the selected option, then the default-flagged one, then the first, and
        // return null for an empty list.
        if (mode == AIModelVideoOptionMode.FLOW_TEMPLATE) {
            return outputSoundOptions.firstOrNull()
        }
        return outputSoundOptions.firstOrNull { it.isSelected }
            ?: outputSoundOptions.firstOrNull { it.isDefault }
            ?: outputSoundOptions.firstOrNull()
    }

    // Clarity has no mode variants and uses the same selected, default, first order.
    fun getSelectedVideoClarity(): AIModelVideoClarity? {
        return videoClarity.firstOrNull { it.isSelected }
            ?: videoClarity.firstOrNull { it.isDefault }
            ?: videoClarity.firstOrNull()
    }

    fun getSelectedVideoDuration(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): AIModelVideoDuration? {
        val videoDurationOptions = getVideoDurationOptions(mode)
        // Same FLOW_TEMPLATE rule as getSelectedOutputSoundConfig: the first duration wins.
        if (mode == AIModelVideoOptionMode.FLOW_TEMPLATE) {
            return videoDurationOptions.firstOrNull()
        }
        return videoDurationOptions.firstOrNull { it.isSelected }
            ?: videoDurationOptions.firstOrNull { it.isDefault }
            ?: videoDurationOptions.firstOrNull()
    }

    fun getSelectedVideoSize(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): SizeConfig? {
        val videoSizeOptions = getVideoSizeOptions(mode)
        // Same FLOW_TEMPLATE rule: the first size wins regardless of selection.
        if (mode == AIModelVideoOptionMode.FLOW_TEMPLATE) {
            return videoSizeOptions.firstOrNull()
        }
        return videoSizeOptions.firstOrNull { it.isSelected }
            ?: videoSizeOptions.firstOrNull { it.isDefault }
            ?: videoSizeOptions.firstOrNull()
    }

    // Example: in AI_ADAPTIVE mode with videoDurationAiAdaptive empty and videoDuration holding
    // two entries, those two default entries are returned.
    fun getVideoDurationOptions(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): List<AIModelVideoDuration> {
        val videoDuration = when (mode) {
            AIModelVideoOptionMode.DEFAULT -> this.videoDuration
            AIModelVideoOptionMode.AI_ADAPTIVE -> videoDurationAiAdaptive
            AIModelVideoOptionMode.FLOW_TEMPLATE -> videoDurationFlowTemplate
        }

        return if (videoDuration.isEmpty()) this.videoDuration else videoDuration
    }

    // Same fallback as getVideoDurationOptions, so an empty variant list yields videoSize.
    fun getVideoSizeOptions(mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT): List<SizeConfig> {
        val videoSize = when (mode) {
            AIModelVideoOptionMode.DEFAULT -> this.videoSize
            AIModelVideoOptionMode.AI_ADAPTIVE -> videoSizeAiAdaptive
            AIModelVideoOptionMode.FLOW_TEMPLATE -> videoSizeFlowTemplate
        }

        return if (videoSize.isEmpty()) this.videoSize else videoSize
    }

    fun initializeSelections() {
        // Sizes are enabled only when the flag equals exactly 1.
        val supportSize = isSupportImageSize == 1

        // Each variant list is initialized, so switching modes later finds a selection already in
        // place.
        initializeDurationSelections(videoDuration)
        initializeDurationSelections(videoDurationFlowTemplate)
        initializeDurationSelections(videoDurationAiAdaptive)

        initializeClaritySelections(videoClarity)

        initializeSizeSelections(videoSize, supportSize)
        initializeSizeSelections(videoSizeAiAdaptive, supportSize)
        initializeSizeSelections(videoSizeFlowTemplate, supportSize)
        // imageSize follows the same selection and enable rules as the video size lists.
        initializeSizeSelections(imageSize, supportSize)

        initializeOutputSoundSelections(outputSoundConfig)
        initializeOutputSoundSelections(outputSoundConfigAdaptive)
        initializeOutputSoundSelections(outputSoundConfigFlowTemplate)
    }

    fun updateOutputSoundSelection(
        mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT,
        targetValue: Int
    ): AIModelBean {
        val resolvedMode = resolveOutputSoundMode(mode)
        val options = getOutputSoundOptions(resolvedMode)
        // The target is the option whose value equals targetValue, else the current selection's
        // value, else the first option's value. Example: with values 0 and 1 and 1 selected, a
        // targetValue of 5 keeps 1 selected.
        val targetSelection = options.firstOrNull { it.value == targetValue }?.value
            ?: getSelectedOutputSoundConfig(resolvedMode)?.value
            ?: options.firstOrNull()?.value

        // targetSelection is null only when options is empty, and then no flag changes.
        if (targetSelection != null) {
            options.forEach { option ->
                option.isSelected = option.value == targetSelection
            }
        }

        // Returns this so a caller can chain updates or pass the model on.
        return this
    }

    fun updateVideoClaritySelection(targetValue: String): AIModelBean {
        // Matches on the string value. An unknown targetValue leaves the current or default
        // clarity selected.
        val targetSelection = videoClarity.firstOrNull { it.value == targetValue }?.value
            ?: getSelectedVideoClarity()?.value
            ?: videoClarity.firstOrNull()?.value

        if (targetSelection != null) {
            videoClarity.forEach { clarity ->
                clarity.isSelected = clarity.value == targetSelection
            }
        }

        return this
    }

    fun updateVideoDurationSelection(
        mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT,
        targetValue: String
    ): AIModelBean {
        // Resolving first means that when a variant list is empty, the flags are edited on the
        // default videoDuration list.
        val resolvedMode = resolveDurationMode(mode)
        val options = getVideoDurationOptions(resolvedMode)
        // Example: with values "5" and "10" and "10" selected, a targetValue of "7" keeps "10". In
        // FLOW_TEMPLATE mode the fallback is the first option instead.
        val targetSelection = options.firstOrNull { it.value == targetValue }?.value
            ?: getSelectedVideoDuration(resolvedMode)?.value
            ?: options.firstOrNull()?.value

        if (targetSelection != null) {
            options.forEach { option ->
                option.isSelected = option.value == targetSelection
            }
        }

        return this
    }

    fun updateVideoSizeSelection(
        mode: AIModelVideoOptionMode = AIModelVideoOptionMode.DEFAULT,
        targetSizeId: Int
    ): AIModelBean {
        val resolvedMode = resolveSizeMode(mode)
        val options = getVideoSizeOptions(resolvedMode)
        // Sizes are matched by size id. Example: with ids 3 and 7 and 7 selected, a targetSizeId
        // of 9 keeps 7 selected.
        val targetSelection = options.firstOrNull { it.sizeId == targetSizeId }?.sizeId
            ?: getSelectedVideoSize(resolvedMode)?.sizeId
            ?: options.firstOrNull()?.sizeId

        // Marks every option sharing the chosen id and clears the rest. The enabled flags set
        // during initialization are left unchanged.
        if (targetSelection != null) {
            options.forEach { option ->
                option.isSelected = option.sizeId == targetSelection
            }
        }

        return this
    }
}

/**
 * 深拷贝模型列表
 * 弹窗显示时使用,
 * 防止修改的AIModelBean样例为同一个地址
 */
fun AIModelBean.deepCopyForPopup(): AIModelBean {
    // The elements' mutable fields are duplicated per copy, so changing them on the copy leaves
    // the source bean's options unchanged. A null alertInfo stays null.
    return copy(
        imageSize = imageSize.map { it.copy() },
        videoDuration = videoDuration.map { it.copy() },
        videoClarity = videoClarity.map { it.copy() },
        videoSize = videoSize.map { it.copy() },
        videoSizeAiAdaptive = videoSizeAiAdaptive.map { it.copy() },
        videoSizeFlowTemplate = videoSizeFlowTemplate.map { it.copy() },
        alertInfo = getAlertInfo()?.copy(),
        outputSoundConfig = outputSoundConfig.map { it.copy() },
        outputSoundConfigAdaptive = outputSoundConfigAdaptive.map { it.copy() },
        outputSoundConfigFlowTemplate = outputSoundConfigFlowTemplate.map { it.copy() },
        videoDurationFlowTemplate = videoDurationFlowTemplate.map { it.copy() },
        videoDurationAiAdaptive = videoDurationAiAdaptive.map { it.copy() },
    )
}
