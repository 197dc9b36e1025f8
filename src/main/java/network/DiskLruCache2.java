/*
 * Quiet closing for the request bodies in support/ (FileBody, UriRequestBody): closes each given
 * source or stream, skipping nulls, and swallows the IOException a close may throw so it cannot
 * hide the error of the write that came before.
 */
package network;

import java.io.Closeable;
import java.io.IOException;

public final class DiskLruCache2 {
    private DiskLruCache2() {
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing more can be done with a stream that fails to close.
            }
        }
    }
}
