/*
 * Refreshes the sale-anchor page for a role: picks a goods type the role supports, shows the type
 * switch only when there is more than one, then runs the page data block. Loading is toggled
 * around the work when requested, and refresh bookkeeping is reset however it ends.
 * For the store-visit video: Reloads page data for an IP image and optionally brackets the load with a_2.s calls. refreshJob is always cleared when it finishes.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException
import com.tencent.mm.opensdk.channel.a_2

internal suspend fun PelraVikSaleAnchorViewModel.refreshPageData(
    showLoading: Boolean,
    currentUserIpImage: UserIpImage?,
    resetGoodsTypeOnRoleChanged: Boolean,
    currentSelectedTemplateId: Int,
    clothingTemplateSelectionMode: PelraVikSaleAnchorViewModel.ClothingTemplateSelectionMode,
) {
    if (showLoading) {
        com.tencent.mm.opensdk.channel.a_2.s(true, loadingState)
    }
    try {
        // 切角色时，商品类型要跟随角色的支持范围实时变化。
        val supportedGoodsTypes = PelraVikSaleGoodsType.getSupportedTypes(currentUserIpImage)
        val resolvedGoodsType = resolveGoodsType(
            supportedGoodsTypes = supportedGoodsTypes,
            resetOnRoleChanged = resetGoodsTypeOnRoleChanged,
        )
        selectGoodsType(resolvedGoodsType)
        goodsTypeSwitchVisible.postValue(supportedGoodsTypes.size > 1)
        // This is read after selectGoodsType, so it sees the newly resolved type; clothing
        // templates reload only for a female role on clothing.
        val shouldRefreshClothingTemplates =
            PelraVikSaleGoodsType.isFemaleRole(currentIpImage()) &&
                selectedGoodsType == PelraVikSaleGoodsType.CLOTHING

        // coroutineScope returns only after every child the block starts has finished, so loading
        // stays on until then.
        coroutineScope {
            refreshPageDataBlock(
                shouldRefreshClothingTemplates = shouldRefreshClothingTemplates,
                currentUserIpImage = currentUserIpImage,
                resolvedGoodsType = resolvedGoodsType,
                currentSelectedTemplateId = currentSelectedTemplateId,
                clothingTemplateSelectionMode = clothingTemplateSelectionMode
            )
        }

    } catch (e: CancellationException) {
        // 刷新被取消时静默结束，不向外抛出
    } finally {
        if (showLoading) {
            com.tencent.mm.opensdk.channel.a_2.s(false, loadingState)
        }
        // These run on success, cancellation or error, so even a failed refresh clears
        // pendingRefresh and marks the page loaded.
        pendingRefresh = null
        pageDataLoaded = true
    }
}

suspend fun PelraVikStoreVisitVideoViewModel.refreshPageData(
    showLoading: Boolean,
    userIpImageId: Int
) {
    if (showLoading) {
        a_2.s(true, loadingLiveData)
    }
    try {
        loadRefreshData(userIpImageId)
    } catch (e: CancellationException) {
        // Cancellation ends the refresh quietly; state is reset below
    } finally {
        // Checked again so the closing call pairs with the opening one only when showLoading was
        // true.
        if (showLoading) {
            a_2.s(false, loadingLiveData)
        }
        refreshJob = null
    }
}
