/*
 * Holds a tab index and an optional category id together.
 */
package com.yt.aispeed.feature.home

data class JumpRouteTarget(val tab: Int, val categoryId: Int?)
