/*
 * Handles UI events for SearchExampleActivity, with one branch for each actionId fixed at
 * construction, so a single Function1 class serves as a click handler for views and as an observer
 * for list data. Branches 0, 1, 2, 5 and 6 cast the argument to View. Branches 3, 4 and the
 * default cast it to a list of hot words, suggestions or SearchHistory entries. Edit mode of the
 * history tags is shared state: branches 0 and 2 switch it along with the clear icon and the edit
 * container, and they redraw the whole tag adapter.
 */
package com.yt.aispeed.feature.search

import android.app.Activity
import android.os.Build
import android.view.View
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.pop.ConfirmCenterDialog
import listener.OnDialogClickListener

class SearchExampleClickListener(private val activity: SearchExampleActivity, private val actionId: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> { // Edit history
                // The cast throws ClassCastException if a non-View value is passed to this branch.
                val v = p1 as View
                this@SearchExampleClickListener.activity.mBinding.searchIvClearHistory.visibility = View.GONE
                this@SearchExampleClickListener.activity.mBinding.searchLlEditModelContainer.visibility = View.VISIBLE
                val historyTagAdapter = this@SearchExampleClickListener.activity.mHistoryTagAdapter
                historyTagAdapter.isEditMode = true
                // Rebinds every tag so each one shows the new isEditMode.
                historyTagAdapter.notifyDataSetChanged()
            }

            1 -> { // Delete all clear
                val v = p1 as View
                val searchActivity = this@SearchExampleClickListener.activity
                // The confirm dialog is built on the first tap and cached on the activity, and
                // later taps reuse the same instance.
                if (searchActivity.clearHistoryDialog == null) {
                    val dialog = ConfirmCenterDialog(
                        searchActivity, showTitle = false, showIcon = false, showCancelButton = true,
                        messageText = "历史记录清除后无法恢复，是否\n清除全部记录？",
                        cancelText = "确认" // the right view, which runs confirmListener
                    )
                    val info = PopupInfo()
                    // A tap outside cannot dismiss the dialog, but Back can.
                    info.isDismissOnTouchOutside = false
                    info.isDismissOnBackPressed = true
                    info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
                    info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
                    dialog.popupInfo = info
                    // On confirm, ClearHistoryDialogCallback leaves edit mode, clears the stored
                    // history and dismisses the dialog.
                    dialog.confirmListener = OnDialogClickListener { ClearHistoryDialogCallback(searchActivity).invoke(v, dialog) }
                    searchActivity.clearHistoryDialog = dialog
                }
                searchActivity.clearHistoryDialog?.show()
            }

            2 -> { // Done edit history
                val v = p1 as View
                // Reverses branch 0: the clear icon returns, the edit container hides and the tags
                // leave edit mode.
                this@SearchExampleClickListener.activity.mBinding.searchIvClearHistory.visibility = View.VISIBLE
                this@SearchExampleClickListener.activity.mBinding.searchLlEditModelContainer.visibility = View.GONE
                val historyTagAdapter = this@SearchExampleClickListener.activity.mHistoryTagAdapter
                historyTagAdapter.isEditMode = false
                historyTagAdapter.notifyDataSetChanged()
            }

            3 -> { // Hot Search
                // Unchecked cast that allows null, which the visibility and hint steps below
                // handle.
                val listHot = p1 as List<SearchHotWord>?
                this@SearchExampleClickListener.activity.mBinding.searchLlHotContainer.visibility =
                    if (!listHot.isNullOrEmpty()) View.VISIBLE else View.GONE
                this@SearchExampleClickListener.activity.mBinding.searchEtSearchView.hint =
                    listHot?.getOrNull(0)?.keyword ?: "请搜索输入内容"
                this@SearchExampleClickListener.activity.hotWordAdapter.submitList(listHot, null)
            }

            4 -> { // Suggestion list
                val listSearch = p1 as List<String>?
                this@SearchExampleClickListener.activity.mBinding.searchTvClearAll.visibility =
                    if (!listSearch.isNullOrEmpty()) View.GONE else View.VISIBLE
                this@SearchExampleClickListener.activity.mBinding.searchRvSuggest.visibility =
                    if (!listSearch.isNullOrEmpty()) View.VISIBLE else View.GONE
                this@SearchExampleClickListener.activity.suggestAdapter.submitList(listSearch, null)
            }

            5 -> { // Close button
                val v = p1 as View
                // finish comes first, so the fade pair, or overrideActivityTransition on API 34 and above, applies to
                // the closing transition.
                this@SearchExampleClickListener.activity.finish()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this@SearchExampleClickListener.activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in_200, R.anim.fade_out_200
                    )
                } else {
                    this@SearchExampleClickListener.activity.overridePendingTransition(
                        R.anim.fade_in_200,
                        R.anim.fade_out_200
                    )
                }
            }

            6 -> { // Search button
                val v = p1 as View
                // Searches with the current inputContent of etSearch.
                this@SearchExampleClickListener.activity.search(
                    this@SearchExampleClickListener.activity.mBinding.searchEtSearchView.inputContent
                )
            }

            else -> { // History list
                // Reached by any actionId outside 0 to 6, for example 7. The list must not be
                // null, or the cast throws.
                val list = p1 as List<SearchHistory>
                this@SearchExampleClickListener.activity.mBinding.searchFtlHistory.visibility =
                    if (list.isNotEmpty()) View.VISIBLE else View.GONE
                // An empty list clears the tags; otherwise the adapter's items are replaced, not
                // appended to.
                if (list.isEmpty()) {
                    val historyTagAdapter = this@SearchExampleClickListener.activity.mHistoryTagAdapter
                    historyTagAdapter.items.clear()
                    historyTagAdapter.notifyDataSetChanged()
                } else {
                    val historyTagAdapter = this@SearchExampleClickListener.activity.mHistoryTagAdapter
                    historyTagAdapter.items.let {
                        it.clear()
                        if (list.isNotEmpty()) {
                            it.addAll(list)
                            historyTagAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
