/*
 * The gate AccountManager.pickPaywall chooses before a paid generation: bind a phone first, top
 * up coins, buy VIP, or go ahead (ExampleRequiredState). Callers compare against these singletons.
 */
package app.session

sealed interface PaywallState

object BindingRequiredState : PaywallState

object CoinNotEnoughResult : PaywallState

object VipRequiredState : PaywallState

object ExampleRequiredState : PaywallState
