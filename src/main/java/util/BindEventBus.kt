/*
 * Marks a page or fragment whose @Subscribe methods receive EventBus events (pay results,
 * favourites); kept at runtime so the marked class can be recognised.
 */
package util

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
