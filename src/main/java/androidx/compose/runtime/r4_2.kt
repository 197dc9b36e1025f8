/*
 * Type of the state slots held by UiStateHolder, SharedStateHolder and SharedStateStore; the
 * callers only read the slots, so it declares no members.
 */
package androidx.compose.runtime

interface r4_2
