/*
 * Holds the prompt title, hint, prompt key and example-category flag for each sale-video feature
 * type. STORY_SALE_VIDEO gets promptKey 7 and is the only type with example categories enabled,
 * and SINGING_SALE_VIDEO gets key 8.
 */
package app.sale

import com.yt.aispeed.router.FeatureType

data class SaleVideoFeatureConfig(
    val featureType: FeatureType,
    val promptTitle: String,
    val promptHint: String,
    val promptKey: Int,
    val enableExampleCategories: Boolean
) {
    companion object {

        /**
         * Any other FeatureType, not just SALE_VIDEO, falls to the default branch, whose
         * featureType is always SALE_VIDEO with promptKey 3 and categories off, so
         * fromFeatureType(x).featureType can differ from x.
         */
        fun fromFeatureType(featureType: FeatureType): SaleVideoFeatureConfig {
            return when (featureType) {
                FeatureType.STORY_SALE_VIDEO -> SaleVideoFeatureConfig(
                    featureType = FeatureType.STORY_SALE_VIDEO,
                    promptTitle = "视频提示词",
                    promptHint = "上传商品图，点击下方AI合成，帮你生成合适的带货剧本",
                    promptKey = 7,
                    enableExampleCategories = true
                )

                FeatureType.SINGING_SALE_VIDEO -> SaleVideoFeatureConfig(
                    featureType = FeatureType.SINGING_SALE_VIDEO,
                    promptTitle = "说唱歌词",
                    promptHint = "上传商品图，点击下方AI合成，帮你生成合适的说唱歌词",
                    promptKey = 8,
                    enableExampleCategories = false
                )

                else -> SaleVideoFeatureConfig(
                    featureType = FeatureType.SALE_VIDEO,
                    promptTitle = "视频提示词",
                    promptHint = "描述一下需要主角如何带货。如“严格沿用图片人物形象与穿搭，人物自然展示商品，动作舒缓大方，手部轻拿产品并缓慢展示细节，表情自然亲和，镜头稳定清晰，动态丝滑不穿帮，整体真实有质感，适合好物推荐带货场景”",
                    promptKey = 3,
                    enableExampleCategories = false
                )
            }
        }
    }
}
