/*
 * Delegate for the three classify cell kinds, chosen by the type given at construction: 0 is an
 * image cell, 1 a story creation card and any other value an article creation card. onCreate
 * inflates the matching binding and holder. bindViewHolder casts to that same holder class without
 * checking, so it must receive a holder this delegate created. Story and article cards pick a
 * background, an arrow and, for articles, a tint by counting the earlier adapter items that share
 * their template type, so the styling cycles down the list.
 */
package app.discovery

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemTypeListener
import app.databinding.DiscoverArticleCreationItemBinding
import app.databinding.DiscoverTypeImageBinding
import app.databinding.StoryCreationItemBinding
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.DiscoveryItem
import com.yt.aispeed.router.FeatureType

/**
 * Each instance handles exactly one kind, and DiscoveryAdapter registers a separate instance for
 * each of its view types 101 to 103.
 */
class ClassifyAdapterDelegate(private val viewModel: DiscoveryAdapter, private val type: Int) :
    ItemTypeListener<DiscoveryItem, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {

        return when(type){
            0 -> {
                val binding = DiscoverTypeImageBinding.inflate(LayoutInflater.from(context), parent, false)
                ClassifyImageHolder(binding)
            }
            1 -> {
                val binding = StoryCreationItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ClassifyStoryHolder(binding)
            }
            else -> {
                val binding = DiscoverArticleCreationItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ClassifyArticleHolder(binding)
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: DiscoveryItem?) {
        when(type){
            0 -> {
                val h = holder as ClassifyImageHolder
                // itemHeightLarge is a smaller random fraction of cardWidth (0.27 to 0.35) than
                // the 0.45 to 0.55 used by DiscoveryItemDelegate, and it is fixed once per
                // adapter.
                val dynamicHeight = viewModel.itemHeightLarge
                h.binding.apply {
                    holder.itemView.layoutParams?.let {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = dynamicHeight.value.toInt()
                    }
                    root.requestLayout()
                    item?.let {
                        DiscoveryAdapter.loadImage(
                            viewModel,
                            discoverImage,
                            it,
                            R.drawable.img_load_default_placeholder_normal,
                            viewModel.thumbWidth.value.toInt(),
                            dynamicHeight.value.toInt()
                        )
                    }
                }
            }
            1 -> {
                val h = holder as ClassifyStoryHolder
                // thumbHeight sets the cell height here and, further down, both requested image
                // dimensions.
                val dynamicHeight = viewModel.thumbHeight
                h.binding.apply {
                    holder.itemView.layoutParams?.let {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = dynamicHeight.value.toInt()
                    }
                    holder.itemView.requestLayout()

                    // 动态角标背景 + 箭头图标
                    // 通过模板类型统计当前位置前面有多少个视频创作，用来切换背景
                    val videoCount = viewModel.items.take(position)
                        .count { feature ->
                            FeatureType.safeParse(feature.templateType) == FeatureType.AUTO_VIDEO
                        }
                    // Four styles repeat. For example, 6 earlier AUTO_VIDEO items give 6 % 4 = 2,
                    // which selects ju3 and jian3, while counts of 0, 4 or 8 all give ju1 and
                    // jian1.
                    val cycleIndex = videoCount % 4
                    val bgRes = when (cycleIndex) {
                        1 -> R.drawable.ju2
                        2 -> R.drawable.ju3
                        3 -> R.drawable.ju6
                        else -> R.drawable.ju1
                    }
                    val arrowRes = when (cycleIndex) {
                        1 -> R.drawable.jian2
                        2 -> R.drawable.jian3
                        3 -> R.drawable.jian6
                        else -> R.drawable.jian1
                    }
                    h.binding.ivBgImg.setImageResource(bgRes)
                    h.binding.ivArrow.setImageResource(arrowRes)
                    // A null item falls back to empty strings, so the usage line then shows only
                    // its suffix.
                    h.binding.tvTitleName.text = item?.title ?: ""
                    h.binding.tvContent.text = item?.description ?: ""
                    h.binding.tvUsageCount.text = "${item?.usageCount ?: ""}人使用"
                    item?.let {
                        // The thumbnail is requested with thumbHeight for both width and height.
                        DiscoveryAdapter.loadImage(
                            viewModel,
                            h.binding.ivTitleBg,
                            it,
                            R.drawable.img_load_default_placeholder_normal_2,
                            dynamicHeight.value.toInt(),
                            dynamicHeight.value.toInt()
                        )
                    }
                }
            }
            else -> {
                val h = holder as ClassifyArticleHolder
                val subclass = item
                h.binding.apply {
                    h.itemView.layoutParams?.let {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Article cards use the same thumbHeight as story cards for their cell
                        // height.
                        it.height = viewModel.thumbHeight.value.toInt()
                    }
                    h.itemView.requestLayout()

                    // 动态角标背景 + 箭头图标
                    // 通过模板类型统计当前位置前面有多少个文章创作，用来切换背景
                    val articleCount = viewModel.items.take(position)
                        .count { FeatureType.safeParse(it.templateType) == FeatureType.CREATE_ARTICLE }
                    // Six styles repeat here. For example, 8 earlier CREATE_ARTICLE items give 8 %
                    // 6 = 2, which selects ju_bg3, jian3 and the third tint. Indices 4 and 5 map
                    // to ju_bg6 and ju_bg5 in that order, while the arrows stay in sequence.
                    val cycleIndex = articleCount % 6
                    val bgRes = when (cycleIndex) {
                        1 -> R.drawable.ju_bg2
                        2 -> R.drawable.ju_bg3
                        3 -> R.drawable.ju_bg4
                        4 -> R.drawable.ju_bg6
                        5 -> R.drawable.ju_bg5
                        else -> R.drawable.ju_bg1
                    }
                    val arrowRes = when (cycleIndex) {
                        1 -> R.drawable.jian2
                        2 -> R.drawable.jian3
                        3 -> R.drawable.jian4
                        4 -> R.drawable.jian5
                        5 -> R.drawable.jian6
                        else -> R.drawable.jian1
                    }
                    h.binding.discoverArticleCreationIvBgImg.setImageResource(bgRes)
                    h.binding.discoverArticleCreationIvArrow.setImageResource(arrowRes)
                    // The tint comes from the same cycleIndex, so the background, arrow and tint
                    // always change together.
                    val color = when (cycleIndex) {
                        1 -> Color.parseColor("#3AD2FF")
                        2 -> Color.parseColor("#F37FB8")
                        3 -> Color.parseColor("#B8B5CA")
                        4 -> Color.parseColor("#ED954E")
                        5 -> Color.parseColor("#C388F3")
                        else -> Color.parseColor("#8D9BFC")
                    }
                    // When helper is null the tint is skipped, but the images and texts are still
                    // updated.
                    val drawableHelper = h.binding.discoverArticleCreationVLine.helper
                    drawableHelper?.setBackgroundColorNormal(color)
                    h.binding.discoverArticleCreationTvTitleName.text = subclass?.title ?: ""
                    h.binding.discoverArticleCreationTvContent.text = subclass?.description ?: ""
                    h.binding.discoverArticleCreationTvUsageCount.text = "${subclass?.usageCount ?: ""}人使用"

                }
            }
        }
    }

}
