/*
 * Declares the empty Marked interface, annotated with Marker and with no members.
 */
package app.tag

import app.marker.Marker

@Marker
interface Marked
