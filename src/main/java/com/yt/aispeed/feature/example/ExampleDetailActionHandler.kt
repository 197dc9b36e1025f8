/*
 * Dispatches two-argument callbacks for ExampleDetailActivity by the constructor's type code.
 * Codes 0 and 1 treat the second argument as the confirm popup and dismiss it, passing
 * the same code to ExampleDetailDismissAction so the matching step runs after dismissal. Every
 * other code treats the arguments as a reference image and its index and opens
 * SelectModelActivity, whose result comes back through selectModelLauncher.
 */
package com.yt.aispeed.feature.example

import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import com.lxj.xpopup.core.BasePopupView

/**
 * ExampleDetailActivity合成lambda工厂
 * 
 * 统一处理：变量捕获类lambda
 */
internal class ExampleDetailActionHandler(
    private val activity: ExampleDetailActivity,
    private val type: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit = when(type) {
        // 确认弹窗：关闭后执行对应操作
        0 -> {
            // A second argument of any other type throws ClassCastException here.
            val dialog = p2 as BasePopupView
            dialog.dismissWith(ExampleDetailDismissAction(activity, 0))
            Unit
        }
        1 -> {
            val dialog = p2 as BasePopupView
            dialog.dismissWith(ExampleDetailDismissAction(activity, 1))
            Unit
        }
        // 点击参考图：进入模型选择页
        2 -> {
            val image = p1 as Txt2ImageGallaVelConfig
            val index = p2 as Int
            // The local path is preferred and the url's string form is used when it is null; a
            // null model name becomes empty.
            SelectModelActivity.startSelectModelActivity(
                activity,
                image.path ?: image.url.toString(),
                image.modelName ?: "",
                false,
                null,
                index,
                activity.selectModelLauncher,
            )
            Unit
        }
        else -> {
            // Same launch as code 2, so any code from 3 upward also opens model selection.
            val image = p1 as Txt2ImageGallaVelConfig
            val index = p2 as Int
            SelectModelActivity.startSelectModelActivity(
                activity,
                image.path ?: image.url.toString(),
                image.modelName ?: "",
                false,
                null,
                index,
                activity.selectModelLauncher,
            )
            Unit
        }
    }
}
