/*
 * Handles the selection screen's taps by action code. Code 0 closes with an empty path and model,
 * code 1 asks for READ_MEDIA_IMAGES and runs SelectModelAction(activity, 0) once all are granted,
 * and code 2 returns the current path and model. Any other code just closes without setting a
 * result. Every returned intent also carries selectedIndex, under the same keys initView reads.
 */
package com.yt.aispeed.feature.create.text2img

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.permissions.XXPermissions
import com.tencent.mm.opensdk.channel.a_2

class SelectModelClickListener(
    private val activity: SelectModelActivity,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> { // 返回按钮
                // An empty path marks a cancel: the caller skips updating the image but still
                // re-shows its dialog.
                val backData = Intent()
                    .putExtra(SelectModelActivity.ARGS_PATH, "")
                    .putExtra(SelectModelActivity.ARGS_MODEL, "")
                    .putExtra(SelectModelActivity.ARGS_INDEX, activity.selectedIndex)
                activity.setResult(Activity.RESULT_OK, backData)
                activity.finish()
            }
            1 -> { // 请求读取图片权限
                val permission = listOf(Manifest.permission.READ_MEDIA_IMAGES)
                val action = SelectModelAction(activity, 0)
                a_2.c(
                    XXPermissions.with(activity)
                        .permission(permission)
                ).request(GrantedOrPageClickListener(action))
            }
            2 -> { // 确认按钮
                // 返回更新后的路径和模型类型
                val backData = Intent()
                    .putExtra(SelectModelActivity.ARGS_PATH, activity.path)
                    .putExtra(SelectModelActivity.ARGS_MODEL, activity.model)
                    .putExtra(SelectModelActivity.ARGS_INDEX, activity.selectedIndex)
                activity.setResult(Activity.RESULT_OK, backData)
                activity.finish()
            }
            3 -> { // 预览点击
                // Preview taps close without setResult, so a caller's launcher receives the
                // default RESULT_CANCELED.
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
