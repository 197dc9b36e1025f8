/*
 * Hands the selected sources to Luban, leaving files under the ignoreBy threshold of 100 as they
 * are: only local still images are compressed, each output keeps its source's extension under a
 * time-stamped name, and every source is reported to the picture selector's listener with its
 * compressed path (null when compression failed, so the original is used).
 */
package imageengine;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;


import java.io.File;
import java.util.ArrayList;


import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Luban 压缩引擎
 *
 */
public final class LubanCompressEngine implements CompressFileEngine
{
	@Override
	public void onStartCompress(Context context, ArrayList source, OnKeyValueResultCallbackListener call)
	{
		Luban.with(context).load(source).ignoreBy(100)
				   .setRenameListener(filePath -> {
					   int dot = filePath.lastIndexOf('.');
					   return "CMP_" + System.currentTimeMillis() + (dot != -1 ? filePath.substring(dot) : ".jpg");
				   })
				   .filter(path -> PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path))
				   .setCompressListener(new OnNewCompressListener() {
					   @Override
					   public void onStart() {
					   }

					   @Override
					   public void onSuccess(String source, File compressFile) {
						   if (call != null) {
							   call.onCallback(source, compressFile.getAbsolutePath());
						   }
					   }

					   @Override
					   public void onError(String source, Throwable e) {
						   if (call != null) {
							   call.onCallback(source, null);
						   }
					   }
				   }).launch();
	}
}
