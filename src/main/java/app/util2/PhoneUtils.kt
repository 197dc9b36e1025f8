/*
 * Small helpers shared by the login, request and list screens. isPhoneNumber checks a mainland
 * mobile number (11 digits starting 13–19). userAgent holds the WebView user agent that the
 * application sets at start; getHeaderMap gives the headers every request carries (that user agent
 * and, once signed in, the Authorization token); getDeviceId gives the Android id. The page
 * helpers build and read the paged list states: a SuccessState carries its page number and whether
 * it is the last page in its UiEvent, and an ErrorState turns into the Throwable a load-more
 * footer shows.
 */
package app.util2

import app.session.AccountManager
import com.blankj.utilcode.util.DeviceUtils
import state.ErrorState
import state.LoadState
import state.SuccessState
import state.UiEvent

object PhoneUtils {

    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    var userAgent: String = ""

    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE_REGEX.matches(phone)

    fun getHeaderMap(): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        if (userAgent.isNotEmpty()) headers["User-Agent"] = userAgent
        AccountManager.getToken()?.let { headers["Authorization"] = it }
        return headers
    }

    // The Android id, or "" when it can't be read.
    fun getDeviceId(): String = runCatching { DeviceUtils.getAndroidID() }.getOrNull() ?: ""

    fun createSuccessState(page: Int, list: List<*>, isLastPage: Boolean): SuccessState =
        SuccessState(list, UiEvent(page, list.size, isLastPage))

    fun createPageState(page: Int, list: List<*>, isLastPage: Boolean): SuccessState =
        createSuccessState(page, list, isLastPage)

    // Page number of a success state, 0 when it carries none.
    fun getPage(state: LoadState?): Int = (state as? SuccessState)?.pageInfo?.pageIndex ?: 0

    fun getPageNum(state: LoadState?): Int = getPage(state)

    fun currentPage(state: LoadState?): Int = getPage(state)

    // A success state without page info counts as the last page.
    fun isLastPage(state: LoadState?): Boolean = (state as? SuccessState)?.pageInfo?.isLastPage ?: true

    fun hasMore(state: LoadState?): Boolean = !isLastPage(state)

    fun hasNextPage(state: LoadState?): Boolean = hasMore(state)

    fun isEmptyResult(state: LoadState?): Boolean {
        val data = (state as? SuccessState)?.data
        return data == null || (data is Collection<*> && data.isEmpty())
    }

    // The failure of an error state, or one made from its message.
    fun getError(state: LoadState?): Throwable {
        val error = state as? ErrorState ?: return IllegalStateException("load failed")
        return error.throwable ?: IllegalStateException(error.message)
    }

    fun errorOf(state: LoadState?): Throwable = getError(state)

    fun toLoadError(state: LoadState?): Throwable = getError(state)
}
