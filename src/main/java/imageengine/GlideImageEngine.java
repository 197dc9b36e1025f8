/*
 * Adapts Glide to the picture selector's ImageEngine: every method first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns quietly when the check fails, otherwise
 * building a Glide request bound to that context.
 */
package imageengine;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yt.aispeed.R;

/**
 * 图片加载引擎
 *
 */
public final class
GlideImageEngine implements ImageEngine
{

	@Override
	public void loadImage(Context context, String url, ImageView imageView)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		Glide.with(context).load(url).into(imageView);
	}

	/**
	 * override caps decoding at maxWidth by maxHeight, so large sources are not loaded at full
	 * size.
	 */
	@Override
	public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		((RequestBuilder) Glide.with(context).load(url).override(maxWidth, maxHeight)).into(imageView);
	}

	/**
	 * Ignores the view size in favour of a fixed 180 by 180, and also passes new CenterCrop(), new RoundedCorners(8)
	 * and the ps_image_placeholder drawable along the chain.
	 */
	@Override
	public void loadAlbumCover(Context context, String url, ImageView imageView)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		((RequestBuilder) Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f).transform(new CenterCrop(), new RoundedCorners(8)).placeholder(R.drawable.ps_image_placeholder)).into(imageView);
	}

	/**
	 * Grid cells use a fixed 200 by 200 size whatever the view measures.
	 */
	@Override
	public void loadGridImage(Context context, String url, ImageView imageView)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		((RequestBuilder) Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.ps_image_placeholder)).into(imageView);
	}

	@Override
	public void pauseRequests(Context context)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		Glide.with(context).pauseRequests();
	}

	@Override
	public void resumeRequests(Context context)
	{
		if ( ! ActivityCompatHelper.assertValidRequest(context)) return;
		Glide.with(context).resumeRequests();
	}
}
