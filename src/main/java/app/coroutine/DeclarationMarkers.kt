/*
 * Marker annotations that the app's declarations carry and nothing reads back: y_2 and h tag the
 * opt-in marker annotations of package optin and the enum list type, g_2 tags the runtime-retained
 * RuntimeMarker annotation, r0_2 tags EnumList, Serializable2 tags the SerialDescriptor interface.
 * They have no members and change no behaviour.
 */
package app.coroutine

/** Tags a class, interface or annotation class (optin markers, EnumList). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class y_2

/** Tags an annotation class (SourceOnlyMarker). */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class h

/** Tags an annotation class (RuntimeMarker). */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class g_2

/** Tags an interface (EnumList). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class r0_2

/** Tags an interface (constants.SerialDescriptor). */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Serializable2
