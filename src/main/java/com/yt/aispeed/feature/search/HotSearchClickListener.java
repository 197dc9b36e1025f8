/*
 * On click, fetches the owning search activity's view model at that moment and launches its
 * hot-search keyword load as a coroutine. Each click starts a new load, and the listener keeps
 * only the activity reference it was built with.
 */
package com.yt.aispeed.feature.search;

import android.view.View;


import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HotSearchClickListener implements View.OnClickListener { public final SearchExampleActivity activity;
    public HotSearchClickListener(SearchExampleActivity searchExampleActivity) { this.activity = searchExampleActivity; }
    @Override
    public final void onClick(View view) { SearchExampleActivity.Companion companion = SearchExampleActivity.Companion;
        // Reloads the hot search keywords in the view model's scope.
        SearchExampleViewModel viewModel = this.activity.getViewModel();
        viewModel.getHotSearchKeyword(1);
    }
}
