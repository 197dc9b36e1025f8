/*
 * Declares an empty marker interface with no members for implementers to provide.
 */
package com.yt.aispeed.utils

interface ListenerMarker
