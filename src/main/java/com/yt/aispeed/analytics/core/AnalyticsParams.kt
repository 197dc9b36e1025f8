/*
 * Marker type for any object sent as an event's extra parameters.
 */
package com.yt.aispeed.analytics.core

interface AnalyticsParams
