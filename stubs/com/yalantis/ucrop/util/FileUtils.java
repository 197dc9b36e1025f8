// Stand-in for uCrop (com.github.yalantis:ucrop, PictureSelector's fork): the file helpers the crop screens use.
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** The MIME type of a content:// Uri from its provider, else guessed from the file extension. */
    public static String getMimeTypeFromMediaContentUri(Context context, Uri uri) {
        if (uri == null) {
            return "image/jpeg";
        }
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = context.getContentResolver().getType(uri);
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            }
        }
        return mimeType == null ? "image/jpeg" : mimeType;
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isWebp(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("image/webp");
    }

    /** A file path for file:// (or plain) Uris, the Uri text for others. */
    public static String getInputPath(Uri uri) {
        if (uri == null) {
            return "";
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uri.toString();
    }
}
