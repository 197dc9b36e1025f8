/*
 * Supplies uCrop's image loading through Coil's singleton loader: one path draws a URL into an
 * ImageView at 180 by 180, the other decodes a Uri within caller limits and hands the bitmap, or
 * null on failure, to uCrop through UCropTargetCallback.
 */
package imageengine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.target.ImageViewTarget;

import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCropImageEngine;

public final class
CoilUCropImageEngine implements UCropImageEngine
{

	@Override
	public void loadImage(Context context, String url, ImageView imageView)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		ImageRequest request = new ImageRequest.Builder(context).data(url).target(new ImageViewTarget(imageView)).size(180, 180).build();
		SingletonImageLoader.get(context).enqueue(request);
	}

	/**
	 * No assertValidRequest check runs on this path, so the request is always enqueued.
	 */
	@Override
	public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener call)
	{
		ImageRequest request = new ImageRequest.Builder(context).data(url).size(maxWidth, maxHeight).target(new UCropTargetCallback(call)).build();
		SingletonImageLoader.get(context).enqueue(request);
	}
}
