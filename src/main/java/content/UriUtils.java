/*
 * Content Uri helpers for upload bodies: the byte size a content provider reports for a Uri.
 */
package content;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class UriUtils {
    private UriUtils() {
    }

    // Returns the size column of the Uri's row, or -1 (length unknown) when the provider gives none.
    public static long contentLength(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query leaves the length unknown.
        }
        return -1;
    }
}
