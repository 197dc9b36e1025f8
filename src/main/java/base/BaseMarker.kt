/*
 * Empty root marker interface; ExtendedMarker extends it.
 */
package base

interface BaseMarker
