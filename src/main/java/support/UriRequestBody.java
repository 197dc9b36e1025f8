/*
 * Sends a content Uri as an OkHttp request body. The media type is returned as given, and the
 * length comes from UriUtils through the context's ContentResolver. writeTo opens a fresh stream
 * on every call and copies all of it into the sink.
 */
package support;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import content.UriUtils;
import network.DiskLruCache2;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Version of RequestBody that streams a local content provider Uri
 */
public final class UriRequestBody extends RequestBody {
  public final ContentResolver resolver;
  public final Uri uri;
  public final MediaType mediaType;

  public UriRequestBody(Context context, Uri uri, MediaType mediaType) {
    this.uri = uri;
    this.mediaType = mediaType;
    this.resolver = context.getContentResolver();
  }

  @Override public MediaType contentType() {
    return mediaType;
  }

  @Override public long contentLength() {
    return UriUtils.contentLength(resolver, uri);
  }

  @Override public void writeTo(BufferedSink sink) {
    try {
      // Close the source and the stream even when writing fails.
      InputStream in = null;
      Source source = null;
      try {
        in = resolver.openInputStream(uri);
      source = Okio.source(in);
        sink.writeAll(source);
      } finally {
      DiskLruCache2.closeQuietly(source, in);
      }
    } catch (Throwable thrown) {
      // Any failure, including a checked exception from opening the Uri, leaves writeTo unwrapped,
      // because the generic cast in sneakyThrow is erased and rethrows the original throwable.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions unchanged without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
