/*
 * Decides whether a feature may run for the current account at a given coin cost, in the order
 * the paywall uses: phone binding first, then a coin shortage, then an exhausted trial (which needs
 * VIP). The answer is one of the AccessResult objects below, read by the callers' when branches.
 */
package access

import app.session.AccountManager
import com.yt.aispeed.router.FeatureType

sealed class AccessResult

/** The account must bind a phone number first. */
object NeedBindPhone : AccessResult()

/** A VIP account lacks the coins the feature costs. */
object CoinNotEnough : AccessResult()

/** A non-VIP account has no trial left for the feature. */
object NeedVip : AccessResult()

/** Nothing stands in the way. */
object AccessGranted : AccessResult()

object FeatureAccessChecker {

    fun check(featureType: FeatureType, requiredAmount: Int): AccessResult = when {
        AccountManager.shouldBindMobile() -> NeedBindPhone
        AccountManager.isGoldShort(requiredAmount) -> CoinNotEnough
        AccountManager.isTrialExhausted(featureType) -> NeedVip
        else -> AccessGranted
    }
}
