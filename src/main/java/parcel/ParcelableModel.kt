/*
 * Declares a member-less marker annotation for data classes that write their own Parcelable code;
 * it is kept in the class file only.
 */
package parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ParcelableModel
