/*
 * Base type with no members, which NoStream and other stream events extend.
 */
package com.yt.aispeed.net.stream;

public abstract class StreamEvent {
}
