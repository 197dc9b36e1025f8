/*
 * In-progress load state: by default it shows the loading indicator, with LoadType.DEFAULT and
 * empty text.
 */
package state

import com.drasalio.android.common.ui.state.LoadType

/** 加载状态 */
data class LoadingState(
    val type: LoadType = LoadType.DEFAULT,
    val isShowLoading: Boolean = true,
    val loadingText: String = ""
) : LoadState() {
    override fun toString(): String =
        "Loading(type=$type, isShowLoading=$isShowLoading, loadingText=$loadingText)"
}
