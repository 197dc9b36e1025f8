/*
 * Starts a streamed request with the current user requirement and anchor type, linking the role's
 * id, or null without a role.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import app.db.lazy.NetworkModule as LazySingletons
import com.yt.aispeed.data.entity.pelravik.UserIpImage

internal suspend fun PelraVikSaleAnchorViewModel.requestRandomPrompt(
    currentUserIpImage: UserIpImage?,
) = LazySingletons.streamApiService.requestStream(
    height = 2,
    userRequirement = userRequirement(),
    linkRoleId = currentUserIpImage?.id,
    anchorType = anchorType(),
)
