/*
 * Builds the page style for a web view page type, with one variant for each of the two known
 * types, and holds a list of help page URLs.
 */
package com.yt.aispeed.feature.web;

import kotlin.collections.CollectionsKt;

import com.yt.aispeed.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class WebPageConfig {
    public static final List<String> helpUrls = CollectionsKt.listOf("https://www.vendor.example/help");

    public static WebViewPageStyle configFor(WebViewPageType webViewPageType, Integer num) {
        // Branching is on the enum ordinal, so reordering WebViewPageType constants changes which
        // style each type gets, and any type after the first two throws.
        int ordinal = webViewPageType.ordinal();
        if (ordinal == 0) {
            return new WebViewPageStyle(true, R.color.white, R.color.black, R.color.black, num, -1, true, true, false);
        }
        if (ordinal == 1) {
            return new WebViewPageStyle(false, R.color.color_0d0d0d, R.color.white, R.color.white, num, -16777216, false, false, true);
        }
        throw new NoWhenBranchMatchedException();
    }
}
