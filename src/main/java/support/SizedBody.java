/*
 * A response body described only by media type and length. contentType and contentLength return
 * the constructor values for every kind, while source always throws IllegalStateException, so the
 * body's metadata can be inspected but its content never read.
 */
package support;

import okio.BufferedSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class SizedBody extends ResponseBody {
    public final int kind;
    public final MediaType contentType;
    public final long length;

    public SizedBody(MediaType contentType, long length, int kind) {
        this.kind = kind;
        this.contentType = contentType;
        // The length is stored as given, so -1 or any other value is passed straight through by
        // contentLength.
        this.length = length;
    }

    @Override
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override
    public final MediaType contentType() {
        switch (this.kind) {
            case 0:
                return this.contentType;
            default:
                return this.contentType;
        }
    }

    @Override
    public final BufferedSource source() {
        switch (this.kind) {
            case 0:
                // Reading is refused for every kind, so callers can rely only on the metadata.
                throw new IllegalStateException("Cannot read raw response body of a converted body.");
            default:
                throw new IllegalStateException("Cannot read raw response body of a converted body.");
        }
    }
}
