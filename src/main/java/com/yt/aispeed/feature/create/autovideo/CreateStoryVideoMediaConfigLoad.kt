/*
 * Requests the media base info for template type 1 on the IO dispatcher and, on success only,
 * stores it in the activity's config. It then marks one style and one size as selected and records
 * their ids, and applies any style or size carried by the saved work or the example item. Finally
 * it fills the style list and scrolls to the selection. A failed request leaves every field as it
 * was.
 */
package com.yt.aispeed.feature.create.autovideo

import androidx.recyclerview.widget.RecyclerView

import com.yt.aispeed.data.entity.MediaConfig
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.data.entity.StyleConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp

import adapter.VideoStyleAdapter

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Dispatchers

import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CreateStoryVideoNewActivity.loadMediaConfig() {
    RxHttp.get("/api/v1/common/get-media-base-info")
        .addQuery("template_type", "1")
        .toAwait<MediaConfig>(BaseRxHttp.wrapResponseParser(typeOf<MediaConfig>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { mediaConfig ->
            config = mediaConfig
            // Use the default style, otherwise fall back to the first one
            val s: StyleConfig? = mediaConfig.videoStyle.firstOrNull { it.isDefault }
            // The style marked default wins, else the first one: for styles [A, B(default)] B is
            // chosen, with no default A is chosen, and an empty list leaves selectedStyleId
            // unchanged.
            val styleConfig: StyleConfig? = s ?: config.videoStyle.firstOrNull()
            if (styleConfig != null) {
                for (element in config.videoStyle) {
                    // Equality sets isSelected on the chosen element and clears it on every other,
                    // so any earlier selection is dropped.
                    element.isSelected = element == styleConfig
                }
                selectedStyleId = styleConfig.style.toString()
            }
            val childStyleConfig: SizeConfig? = config.videoSize.firstOrNull { it.isDefault }
            // Sizes follow the same default-then-first rule, and the ratio label shows the chosen
            // size.
            val sizeConfig: SizeConfig? = childStyleConfig ?: config.videoSize.firstOrNull()
            if (sizeConfig != null) {
                for (element2 in config.videoSize) {
                    element2.isSelected = element2 == sizeConfig
                }
                mBinding.tvRatio.text = sizeConfig.size
                selectedSizeId = sizeConfig.sizeId.toString()
            }
            val exampleItem: ExampleItem? = featureRouteParam?.exampleItem
            // The saved work's style takes precedence over the example's preset; both calls run
            // after the defaults have been marked.
            selectVideoStyle(myWorks?.videoStyle ?: exampleItem?.presetWordsVideoStyle)
            selectVideoSize(myWorks?.videoSize, exampleItem?.presetWordsVideoSize)
            val recyclerViewStyle: RecyclerView = mBinding.rvStyle
            val adapter = VideoStyleAdapter()
            adapter.submitList(config.videoStyle)
            // A tapped style becomes the only selected one and its id the chosen style.
            adapter.setOnItemClickListener { clicked, _, position ->
                selectedStyleId = (clicked.items[position] as StyleConfig).style.toString()
                clicked.items.forEachIndexed { index, item ->
                    (item as StyleConfig).isSelected = index == position
                }
                clicked.notifyDataSetChanged()
            }
            recyclerViewStyle.adapter = adapter
            // Runs after the adapter is attached so the list already holds the styles.
            scrollToSelectedStyle()
        }
}
