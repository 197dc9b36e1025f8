/*
 * Turns a work's stored media, a trial generation record or navigation parameters into an ordered
 * list of WorksInspirationPreview items, each holding a preview URL, an image or video type and
 * the entity it came from. Both build entry points first pick exactly one source with
 * resolveBuildInspirationSource and then convert only that source, never merging several. Every
 * converter ends in fromInspiration, fromEffectVideos or the single-image and template helpers,
 * which treat blank strings like null and use preferNonBlank to pick covers. The object keeps no
 * state, so calls can come in any order.
 */
package com.yt.aispeed.data.entity.works

import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.CreativeSpecialEffectsConfig
import com.yt.aispeed.data.entity.EffectVideosBean
import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.router.FeatureType

/**
 * 作品「灵感预览」统一构建器。
 *
 * 数据来源（[BuildInspirationSource]）由 [FeatureType] 决定：
 * - 创意视频：优先 [MyWorks.effectVideos]，否则取路由参数中的创意视频配置
 * - 对口型 / 照片跳舞 / 宠物跳舞：优先 [MyWorks.inspiration]，其次生成成功且有图片或视频的 [CreateTrialRecordEntity]，最后路由参数
 * - AI 明星 / 卖货类：[MyWorks.aiCreateStarTasks] 有可展示资源时用它，否则路由参数
 * - 其它：优先 [MyWorks.inspiration]，否则路由参数
 *
 * 路由参数依次尝试 [FeatureRouteParam.routePreviewList]、[FeatureRouteParam.routePreviewInspiration]，
 * 最后用其中的图片 / 视频路径兜底。
 */
object WorksInspirationPreviewBuilder {

    /**
     * Source choice checks only whether a field is present, not whether it yields items. So a
     * MyWorks whose inspiration has both URLs blank still picks MY_WORKS_INSPIRATION and returns
     * an empty list; it does not fall back to the route parameters.
     */
    fun buildForTrial(
        featureType: FeatureType,
        routeParam: FeatureRouteParam?,
        trialRecord: CreateTrialRecordEntity?,
        myWorks: MyWorks?,
    ): List<WorksInspirationPreview> {
        return when (resolveBuildInspirationSource(featureType, trialRecord, myWorks)) {
            BuildInspirationSource.ROUTE_INSPIRATION,
            BuildInspirationSource.ROUTE_EFFECT_VIDEOS,
            -> routeParam?.let { fromRouteParam(it, featureType) }.orEmpty()

            // generatedSuccess is checked again here even though resolution already required it
            // together with a non-blank image or video URL.
            BuildInspirationSource.TRIAL_RECORD_INSPIRATION ->
                trialRecord?.takeIf { it.generatedSuccess }
                    ?.let(::fromTrialRecordInspiration).orEmpty()

            BuildInspirationSource.MY_WORKS_INSPIRATION ->
                myWorks?.inspiration?.let(::fromInspiration).orEmpty()

            BuildInspirationSource.MY_WORKS_EFFECT_VIDEOS ->
                myWorks?.effectVideos?.let(::fromEffectVideos).orEmpty()

            BuildInspirationSource.MY_WORKS_AI_CREATE_STAR_TASKS ->
                myWorks?.aiCreateStarTasks?.let(::fromAiCreateStarTasks).orEmpty()
        }
    }

    fun buildForMyWorks(
        featureType: FeatureType,
        myWorks: MyWorks?,
    ): List<WorksInspirationPreview> {
        // A null myWorks returns early, before any source is resolved.
        if (myWorks == null) return emptyList()
        return when (resolveBuildInspirationSource(featureType, trialRecord = null, myWorks = myWorks)) {
            // This entry point has no route or trial data, so these sources give an empty list.
            // For example, LIP_SYNC with a null myWorks.inspiration resolves to ROUTE_INSPIRATION
            // and returns nothing.
            BuildInspirationSource.ROUTE_INSPIRATION,
            BuildInspirationSource.ROUTE_EFFECT_VIDEOS,
            BuildInspirationSource.TRIAL_RECORD_INSPIRATION,
            -> emptyList()

            BuildInspirationSource.MY_WORKS_INSPIRATION ->
                myWorks.inspiration?.let(::fromInspiration).orEmpty()

            BuildInspirationSource.MY_WORKS_EFFECT_VIDEOS ->
                myWorks.effectVideos?.let(::fromEffectVideos).orEmpty()

            BuildInspirationSource.MY_WORKS_AI_CREATE_STAR_TASKS ->
                myWorks.aiCreateStarTasks?.let(::fromAiCreateStarTasks).orEmpty()
        }
    }

    /**
     * Items come in a fixed order: user image, then goods image, then template, so there are at
     * most three. Each one is skipped when blank. Example: user "a", goods null, template video
     * "v" with no image gives [IMAGE "a", VIDEO with thumbnailUrl "v"].
     */
    fun buildPelraVikPreviewList(
        userIpImageUrl: String?,
        goodsImageUrl: String?,
        templateImageUrl: String?,
        templateVideoUrl: String?,
        templateVideoMaterialId: Int?,
    ): List<WorksInspirationPreview> {
        return buildList {
            buildSingleImagePreview(userIpImageUrl)?.let(::add)
            buildSingleImagePreview(goodsImageUrl)?.let(::add)
            buildTemplatePreview(
                templateImageUrl = templateImageUrl,
                templateVideoUrl = templateVideoUrl,
                templateVideoMaterialId = templateVideoMaterialId,
            )?.let(::add)
        }
    }

    /**
     * This has the same shape as buildPelraVikPreviewList without the user image, so it gives at
     * most two items, with the goods image first.
     */
    fun buildSaleVideoPreviewList(
        goodsImageUrl: String?,
        exampleImageUrl: String?,
        exampleVideoUrl: String?,
        exampleVideoMaterialId: Int?,
    ): List<WorksInspirationPreview> {
        return buildList {
            buildSingleImagePreview(goodsImageUrl)?.let(::add)
            buildTemplatePreview(
                templateImageUrl = exampleImageUrl,
                templateVideoUrl = exampleVideoUrl,
                templateVideoMaterialId = exampleVideoMaterialId,
            )?.let(::add)
        }
    }

    private fun buildSingleImagePreview(
        imageUrl: String?,
    ): WorksInspirationPreview? {
        // Null or blank input yields null, so callers add nothing. The same URL is also stored as
        // imageUrl and copywriting, and both download flags are 0.
        val normalized = imageUrl?.takeIf { it.isNotBlank() } ?: return null
        return WorksInspirationPreview(
            thumbnailUrl = normalized,
            mediaType = WorksInspirationPreview.MediaType.IMAGE,
            inspiration = InspirationEntity(
                imageUrl = normalized,
                canDownloadVideo = 0,
                canDownloadImage = 0,
                copywriting = normalized,
            ),
        )
    }

    private fun buildTemplatePreview(
        templateImageUrl: String?,
        templateVideoUrl: String?,
        templateVideoMaterialId: Int?,
    ): WorksInspirationPreview? {
        // Video takes priority. A non-blank video gives a VIDEO item whose thumbnailUrl is the image
        // when there is one, otherwise the video URL. An image alone falls back to a single IMAGE
        // item, and when both are blank the result is null.
        val normalizedVideo = templateVideoUrl?.takeIf { it.isNotBlank() }
        val normalizedImage = templateImageUrl?.takeIf { it.isNotBlank() }
        return when {
            normalizedVideo != null -> WorksInspirationPreview(
                thumbnailUrl = preferNonBlank(normalizedImage, normalizedVideo),
                mediaType = WorksInspirationPreview.MediaType.VIDEO,
                inspiration = InspirationEntity(
                    materialId = templateVideoMaterialId,
                    imageUrl = normalizedImage,
                    videoUrl = normalizedVideo,
                    canDownloadVideo = 0,
                    canDownloadImage = 0,
                    copywriting = normalizedImage,
                ),
            )
            normalizedImage != null -> buildSingleImagePreview(normalizedImage)
            else -> null
        }
    }

    /**
     * Only the record's URLs and download flags are copied into an InspirationEntity. Reusing
     * fromInspiration means a record with both URLs gives an image item followed by a video item.
     */
    private fun fromTrialRecordInspiration(record: CreateTrialRecordEntity): List<WorksInspirationPreview> =
        fromInspiration(
            InspirationEntity(
                imageUrl = record.imageUrl,
                videoUrl = record.videoUrl,
                canDownloadImage = record.imageCanDownload,
                canDownloadVideo = record.videoCanDownload,
            ),
        )

    /**
     * Gives at most two items, image first and then video, and both share the same insp instance.
     * Example: imageUrl "i", videoUrl "v", blank webpUrl gives [IMAGE "i", VIDEO "v"].
     */
    private fun fromInspiration(insp: InspirationEntity): List<WorksInspirationPreview> = buildList {
        if (!insp.imageUrl.isNullOrBlank()) {
            add(
                WorksInspirationPreview(
                    thumbnailUrl = insp.imageUrl,
                    mediaType = WorksInspirationPreview.MediaType.IMAGE,
                    inspiration = insp,
                ),
            )
        }
        if (!insp.videoUrl.isNullOrBlank()) {
            val cover = preferNonBlank(insp.webpUrl, insp.videoUrl)
            add(
                WorksInspirationPreview(
                    thumbnailUrl = cover,
                    mediaType = WorksInspirationPreview.MediaType.VIDEO,
                    inspiration = insp,
                ),
            )
        }
    }

    // previewSlot: 1 = 单图，2 = 左图，3 = 右图，4 = 视频
    private fun fromEffectVideos(ev: EffectVideosBean): List<WorksInspirationPreview> = buildList {
        // The left and right images are read into locals for the blank checks.
        val l = ev.imageLeft
        val r = ev.imageRight
        // A pair is used only when both sides are non-blank, giving slots 2 and 3. Each item
        // carries its own copy of ev with the slot set, so consumers can tell which image was
        // picked.
        if (!l.isNullOrBlank() && !r.isNullOrBlank()) {
            add(
                WorksInspirationPreview(
                    thumbnailUrl = ev.imageLeft,
                    mediaType = WorksInspirationPreview.MediaType.IMAGE,
                    effectVideos = ev.copy(previewSlot = 2),
                ),
            )
            add(
                WorksInspirationPreview(
                    thumbnailUrl = ev.imageRight,
                    mediaType = WorksInspirationPreview.MediaType.IMAGE,
                    effectVideos = ev.copy(previewSlot = 3),
                ),
            )
        } else {
            // The single image is preferred over the left one. A lone right image is never used
            // here. Example: left "L", right null, single null gives one IMAGE "L" in slot 1.
            preferNonBlank(ev.imageSingle, ev.imageLeft)?.let {
                if (it.isNotBlank()) {
                    add(
                        WorksInspirationPreview(
                            thumbnailUrl = it,
                            mediaType = WorksInspirationPreview.MediaType.IMAGE,
                            effectVideos = ev.copy(previewSlot = 1),
                        ),
                    )
                }
            }
        }
        // The video is always added last, in slot 4. Its cover is webpUrl when non-blank,
        // otherwise the video URL itself.
        if (!ev.videoUrl.isNullOrBlank()) {
            val cover = preferNonBlank(ev.webpUrl, ev.videoUrl)
            add(
                WorksInspirationPreview(
                    thumbnailUrl = cover,
                    mediaType = WorksInspirationPreview.MediaType.VIDEO,
                    effectVideos = ev.copy(previewSlot = 4),
                ),
            )
        }
    }

    /**
     * Only the first goods image is used. The task's webpUrl is passed as the template image, so
     * it becomes the cover of the video item.
     */
    private fun fromAiCreateStarTasks(task: com.yt.aispeed.data.entity.works.AiCreateStarTasksEntity): List<WorksInspirationPreview> =
        buildPelraVikPreviewList(
            userIpImageUrl = task.userIpImageUrl,
            goodsImageUrl = task.goodsImageUrl?.firstOrNull(),
            templateImageUrl = task.webpUrl,
            templateVideoUrl = task.videoUrl,
            templateVideoMaterialId = task.videoMaterialId,
        )

    private fun fromRouteParam(
        routeParam: FeatureRouteParam,
        featureType: FeatureType,
    ): List<WorksInspirationPreview> {
        // Creative video reads only the creative config and never the preview list or the path
        // fallbacks. A missing request parameter gives an empty list.
        if (featureType == FeatureType.CREATIVE_VIDEO) {
            return routeParam.requestParam?.creativeVideoRequestParam
                ?.let(::fromCreativeVideoConfig)
                .orEmpty()
        }
        // Items without a display resource are dropped. The list is returned only when at least
        // one item is left.
        routeParam.routePreviewList
            ?.filter { it.hasDisplayResource }
            ?.takeIf { it.isNotEmpty() }
            ?.let { return it }
        // This returns whenever routePreviewInspiration is non-null, even when the converted list
        // is empty. So the path fallback below runs only when it is null.
        routeParam.routePreviewInspiration?.let { fromInspiration(it) }?.let {
            return it
        }
        // Blank paths become null. A download flag is 1 only for a positive material id. For
        // example, materialImageId 12 gives canDownloadImage 1, and 0 or a negative id gives 0.
        return fromInspiration(
            InspirationEntity(
                imageUrl = routeParam.imagePath.takeIf { it.isNotBlank() },
                videoUrl = routeParam.videoPath.takeIf { it.isNotBlank() },
                canDownloadImage = if (routeParam.materialImageId > 0) 1 else 0,
                canDownloadVideo = if (routeParam.materialVideoId > 0) 1 else 0,
            ),
        )
    }

    /**
     * The config is mapped onto an EffectVideosBean so it follows the same slot rules as stored
     * effect videos. isVip is 0 for templateId 0 or -1 and 1 otherwise, and status is fixed at 1.
     */
    private fun fromCreativeVideoConfig(
        config: CreativeSpecialEffectsConfig,
    ): List<WorksInspirationPreview> = fromEffectVideos(
        EffectVideosBean(
            videoUrl = config.templateVideoUrl.takeIf { it.isNotBlank() },
            isVip = if (config.templateId == 0 || config.templateId == -1) 0 else 1,
            status = 1,
            imageLeft = config.imagePathMostLeft.takeIf { it.isNotBlank() },
            imageRight = config.imagePathMostRight.takeIf { it.isNotBlank() },
            imageSingle = config.imagePathSingle.takeIf { it.isNotBlank() },
        ),
    )

    /**
     * The when covers every FeatureType as an expression, so adding an enum constant will not
     * compile until it is placed in a branch here. Inside each branch, checks are tried top to
     * bottom.
     */
    private fun resolveBuildInspirationSource(
        featureType: FeatureType,
        trialRecord: CreateTrialRecordEntity?,
        myWorks: MyWorks?,
    ): BuildInspirationSource = when (featureType) {
        FeatureType.CREATIVE_VIDEO -> when {
            // Only the presence of effectVideos is tested, not whether it holds any image or video
            // URL.
            myWorks?.effectVideos != null -> BuildInspirationSource.MY_WORKS_EFFECT_VIDEOS
            else -> BuildInspirationSource.ROUTE_EFFECT_VIDEOS
        }

        FeatureType.LIP_SYNC,
        FeatureType.PHOTO_DANCE,
        FeatureType.PET_DANCE,
        -> when {
            myWorks?.inspiration != null -> BuildInspirationSource.MY_WORKS_INSPIRATION
            // The trial record wins only when generation succeeded and at least one of its URLs is
            // non-blank. Otherwise the route parameters are used.
            trialRecord?.generatedSuccess == true &&
                (!trialRecord.imageUrl.isNullOrBlank() || !trialRecord.videoUrl.isNullOrBlank()) ->
                BuildInspirationSource.TRIAL_RECORD_INSPIRATION
            else -> BuildInspirationSource.ROUTE_INSPIRATION
        }

        FeatureType.AI_STAR_SALE_ANCHOR,
        FeatureType.SALE_VIDEO,
        FeatureType.AI_STAR_DANCE_BLOGGER,
        FeatureType.AI_STAR_STORE_VISIT_VIDEO,
        FeatureType.STORY_SALE_VIDEO,
        FeatureType.SINGING_SALE_VIDEO,
        FeatureType.SALE_HOT_REPLICA,
        -> when {
            // The task list is used only when hasAnyDisplayResource returns true. Null tasks or a
            // false result fall back to the route.
            myWorks?.aiCreateStarTasks?.hasAnyDisplayResource() == true ->
                BuildInspirationSource.MY_WORKS_AI_CREATE_STAR_TASKS
            else -> BuildInspirationSource.ROUTE_INSPIRATION
        }

        FeatureType.AUTO_VIDEO,
        FeatureType.TALKING_VIDEO,
        FeatureType.IMG2VIDEO,
        FeatureType.TEXT2IMG,
        FeatureType.TEXT2VOICE,
        FeatureType.DEEP_SEEK,
        FeatureType.CREATE_ARTICLE,
        FeatureType.AI_STORY_PRO,
        FeatureType.DRAWING,
        FeatureType.ONE_CLICK_VOICE,
        FeatureType.PET_SINGING,
        FeatureType.AI_STORY_FAST,
        FeatureType.HOME_CHAT,
        FeatureType.AI_STAR_FACTORY,
        FeatureType.GENERAL_SALE_ENTRY,
        FeatureType.UNKNOWN,
        -> when {
            // All remaining types share this rule, which is stored inspiration when present and
            // otherwise the route.
            myWorks?.inspiration != null -> BuildInspirationSource.MY_WORKS_INSPIRATION
            else -> BuildInspirationSource.ROUTE_INSPIRATION
        }
    }

    /**
     * Returns null when both values are null or blank, and whitespace-only counts as blank.
     * Example: preferNonBlank(" ", "v") returns "v".
     */
    private fun preferNonBlank(primary: String?, fallback: String?): String? =
        primary?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }

    /**
     * ROUTE_* sources read routeParam, TRIAL_RECORD_INSPIRATION reads the trial record, and
     * MY_WORKS_* each read one field of MyWorks.
     */
    enum class BuildInspirationSource {
        ROUTE_INSPIRATION,
        ROUTE_EFFECT_VIDEOS,
        TRIAL_RECORD_INSPIRATION,
        MY_WORKS_INSPIRATION,
        MY_WORKS_EFFECT_VIDEOS,
        MY_WORKS_AI_CREATE_STAR_TASKS,
    }
}
