/*
 * Hands the selected sources to Luban, leaving files under the ignoreBy threshold of 100 as they
 * are, naming outputs through a RenameCallback, filtering through an InputStreamProviderFuture and
 * reporting results to the picture selector's listener through a CallbackDelegate.
 */
package imageengine;

import android.content.Context;

import callbacks.CallbackDelegate;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import compress.InputStreamProviderFuture;

import java.util.ArrayList;

import rename.RenameCallback;

import top.zibin.luban.Luban;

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
				   .setRenameListener(new RenameCallback(18))
				   .filter(new InputStreamProviderFuture())
				   .setCompressListener(new CallbackDelegate(call, 21)).launch();
	}
}
