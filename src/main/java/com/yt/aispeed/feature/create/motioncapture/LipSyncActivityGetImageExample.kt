/*
 * Loads example images for the current template type and shows them in recommendList, with the GET
 * running on Dispatchers.IO inside lifecycleScope.
 */
package com.yt.aispeed.feature.create.motioncapture

import app.thumbnail.ExampleImageDelegate
import androidx.lifecycle.lifecycleScope
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse
import app.util.CommonUtils
import coil3.load

internal fun LipSyncActivity.getImageExample() = lifecycleScope.launch {
    // Unlike the other requests, a missing featureTypeId falls back to 0 here rather than to
    // LIP_SYNC's type id.
    RxHttp.get("/api/v1/ai-photo-dance-video/get-static-image")
        .addQuery("template_type", routeParam?.featureTypeId ?: 0)
        .toAwaitResponse<List<ExampleItem>>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { exampleList ->
            mBinding.recommendList.apply {
                // Each successful call installs a new ExampleImageDelegate, which replaces any
                // earlier adapter, and sends item clicks to the activity's click method.
                adapter = ExampleImageDelegate().apply {
                    submitList(exampleList, null)
                    // A tapped example becomes the face photo, as if picked from the album.
                    setOnItemClickListener(TemplateItemClickListener(this@getImageExample, this, 0))
                }
            }
        }
        .onFailure {
            dismissLoading()
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
}
