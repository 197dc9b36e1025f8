package androidx.compose.animation.core

import markers.ApiMarker

/**
 * Opt-in marker annotation.
 */
@ApiMarker
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
public annotation class t_2
