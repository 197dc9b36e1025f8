/*
 * Supplies the search query for the result screen by reading the key_query_content string extra
 * from the activity's launching intent.
 */
package com.yt.aispeed.feature.search;

import kotlin.jvm.functions.Function0;

public final class SearchQueryProvider implements Function0 { public final SearchExampleResultActivity activity;
    public SearchQueryProvider(SearchExampleResultActivity searchExampleResultActivity) { this.activity = searchExampleResultActivity; }
    @Override
    public final Object invoke() {
        SearchExampleResultActivity.Companion companion = SearchExampleResultActivity.Companion;
        String stringExtra = this.activity.getIntent().getStringExtra("key_query_content");
        // A missing extra becomes an empty string, so callers never get null.
        return stringExtra == null ? "" : stringExtra;
    }
}
