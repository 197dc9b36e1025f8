/*
 * The one shared StreamEvent instance that carries no data.
 */
package com.yt.aispeed.net.stream;

public final class NoStream extends StreamEvent {
    public static final NoStream INSTANCE = new NoStream();
}
