/*
 * Empty interface with no members; implementers gain only the type.
 */
package ui.experimental

interface Marker
