/*
 * Collects each list of search history entries emitted by a flow, copies it into a new ArrayList
 * and hands the copy to the search example click listener. It then reports completion with the
 * unit value.
 */
package com.yt.aispeed.feature.search;

import app.coroutine.UnitValue;

import com.yt.aispeed.database.entry.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SearchHistoryCollector implements FlowCollector { public final SearchExampleClickListener callback;
    public SearchHistoryCollector(SearchExampleClickListener searchExampleClickListener) { this.callback = searchExampleClickListener; }
    @Override
    public final Object emit(Object obj, Continuation continuationCallback) {
        Iterable<SearchHistory> list = (Iterable)((List)obj);
        // Copying means the callback gets its own list, separate from the one the flow emitted.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SearchHistory add : list) {
            arrayList.add(add);
        }
        this.callback.invoke(arrayList);
        return UnitValue.INSTANCE;
    }
}
