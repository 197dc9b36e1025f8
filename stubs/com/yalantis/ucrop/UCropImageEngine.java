// Stand-in for uCrop (com.github.yalantis:ucrop, PictureSelector's fork), which no registry serves: how the crop
// screens load images when the app supplies its own loader.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<android.graphics.Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
