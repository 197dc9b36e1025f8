/*
 * Sends a file as an OkHttp request body, with kind choosing how it is read. The File-first
 * constructor sets kind 0 and reads through a FileInputStream, while the MediaType-first
 * constructor sets kind 1 and reads through ErrorMessageUtils.fileSource. contentLength calls
 * file.length() every time instead of storing a value, so it gives the file's size at that moment.
 */
package support;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.FileInputStream;

import network.DiskLruCache2;

import okhttp3.MediaType;
import okhttp3.RequestBody;


public final class FileBody extends RequestBody {
    public final int kind;
    public final MediaType contentType;
    public final File file;

    public FileBody(File file, MediaType contentType) {
        this.kind = 0;
        this.file = file;
        long skipSize = 0;
        if (0 <= file.length()) {
            this.contentType = contentType;
            return;
        }
        throw new IllegalArgumentException("skipSize cannot be larger than the file length. The file length is " + file.length() + ", but it was " + skipSize);
    }

    @Override
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                return this.file.length();
            default:
                return this.file.length();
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

    public FileBody(MediaType contentType, File file) {
        this.kind = 1;
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            int kind = this.kind;
            File file = this.file;
            switch (kind) {
                case 0: {
                    Source source = null;
                    FileInputStream stream = null;
                    try {
                        stream = new FileInputStream(file);
                        source = Okio.source(stream);
                        // writeAll drains the whole file into the sink. The finally block closes
                        // the source and the stream quietly whether or not that succeeds.
                        sink.writeAll(source);
                    } finally {
                        DiskLruCache2.closeQuietly(source, stream);
                    }
                    return;
                }
                default: {
                    Source source = Okio.source(file);
                    try {
                        sink.writeAll(source);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(source, e);
                        }
                    }
                    source.close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable leaves through rethrow unchanged, including a checked one, even though
            // writeTo declares no exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast does no runtime check and the original object is
        // thrown as-is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
