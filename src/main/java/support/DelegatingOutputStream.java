/*
 * Wraps another OutputStream and forwards every write, flush and close to it unchanged, with no
 * buffering of its own.
 */
package support;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public final class DelegatingOutputStream extends OutputStream {
    public static final int MODE;
    public final OutputStream delegate;

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        this.delegate.write(b);
    }

    static {
        MODE = 0;
    }

    public DelegatingOutputStream(Uri uri, OutputStream outputStream) {
        this.delegate = outputStream;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) throws IOException {
        this.delegate.write(bytes);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int count) throws IOException {
        // Overriding the array forms keeps bulk writes in bulk. The inherited OutputStream
        // versions would call write(int) once per byte.
        this.delegate.write(bytes, offset, count);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Closing the wrapper also closes the delegate, so the wrapper owns the stream it wraps.
        this.delegate.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.delegate.flush();
    }
}
