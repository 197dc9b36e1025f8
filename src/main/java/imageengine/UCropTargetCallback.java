/*
 * Coil target that passes a load outcome to a uCrop callback: success converts the image to a
 * Bitmap, error reports null, and both do nothing when no listener was given.
 */
package imageengine;

import coil3.Image;
import coil3.Image_androidKt;
import coil3.target.Target;

import com.yalantis.ucrop.UCropImageEngine;

public final class
UCropTargetCallback implements Target
{
	public final UCropImageEngine.OnCallbackListener listener;

	public UCropTargetCallback(UCropImageEngine.OnCallbackListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onSuccess(Image result)
	{
		if (this.listener != null)
		{
			this.listener.onCall(Image_androidKt.toBitmap(result));
		}
	}

	@Override
	public void onError(Image error)
	{
		if (this.listener != null)
		{
			this.listener.onCall(null);
		}
	}
}
