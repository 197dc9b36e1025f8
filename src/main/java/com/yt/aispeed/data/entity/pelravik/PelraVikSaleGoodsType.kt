/*
 * The kinds of goods an AI avatar's sale-anchor video can sell. Clothing is offered only for a
 * female role (the clothing templates are try-on videos of a woman); every role can sell general goods.
 */
package com.yt.aispeed.data.entity.pelravik

enum class PelraVikSaleGoodsType(
    /** The option's label, as the save event reports it. */
    val subTitle: String,
) {
    CLOTHING("服装"),
    GENERAL("通用商品");

    companion object {
        /**
         * A role counts as female when its name, description or prompt says so ("女"); null gives false.
         */
        @JvmStatic
        fun isFemaleRole(userIpImage: UserIpImage?): Boolean {
            if (userIpImage == null) return false
            return listOf(userIpImage.name, userIpImage.description, userIpImage.prompt)
                .any { it?.contains("女") == true }
        }

        /**
         * Clothing first for a female role, then general; only general for any other role.
         */
        @JvmStatic
        fun getSupportedTypes(userIpImage: UserIpImage?): List<PelraVikSaleGoodsType> {
            return if (isFemaleRole(userIpImage)) listOf(CLOTHING, GENERAL) else listOf(GENERAL)
        }
    }
}
