/*
 * Groups three callbacks behind one BaseActivity reference and casts it to the concrete activity
 * each callback needs. onSearch and onActivityResult expect SearchExampleActivity, and onRefresh
 * expects SearchExampleResultActivity. An activity of the other type throws ClassCastException on
 * the first such call.
 */
package com.yt.aispeed.feature.search

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.widget.editext.SearchEditText
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.R

class SearchResultCallbacks(private val activity: BaseActivity<*, *>) : ActivityResultCallback<ActivityResult>,
    SearchEditText.OnSearchListener, OnRefreshListener {

    override fun onSearch(query: String) {
        (activity as SearchExampleActivity).search(query)
    }

    /**
     * Only RESULT_OK is handled; other result codes and a null data intent do nothing.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        val searchActivity = activity as SearchExampleActivity
        val intent = activityResult.data
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Handle is query
            if (intent != null &&
                (if (intent.hasExtra("key_is_query")) intent.getBooleanExtra("key_is_query", false) else false)
            ) {
                // Moves the cursor to the end of the current text, or to 0 when the text is null.
                searchActivity.mBinding.searchEtSearchView.setSelection(
                    searchActivity.mBinding.searchEtSearchView.text?.length ?: 0
                )
                searchActivity.showSoftInput()
                // Returning here means key_is_query wins when both flags are true.
                return
            }
            // Handle is finish
            if (intent != null &&
                (if (intent.hasExtra("key_is_finish_activity")) {
                    intent.getBooleanExtra("key_is_finish_activity", false)
                } else {
                    false
                })
            ) {
                // Closes with the same fade transition as the close button.
                searchActivity.finish()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    searchActivity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in_200, R.anim.fade_out_200
                    )
                } else {
                    searchActivity.overridePendingTransition(
                        R.anim.fade_in_200,
                        R.anim.fade_out_200
                    )
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activityObj = (activity as SearchExampleResultActivity)
        val resultViewModel = activityObj.viewModel
        val query = activityObj.queryText
        // A refresh always starts again from page 1 with the same query.
        resultViewModel.getHotExampleItemList(query, 1, LoadType.REFRESH)
    }
}
