/*
 * Shows two images side by side for stitching. On setup it reports a view event, makes the back
 * icon close the screen and underlines the right title. It then decodes the two file paths passed
 * in the launching intent and loads them into the editor's left and right image views. Swapping
 * the two (long press) is confirmed by a toast, and the create button saves the editor's picture
 * as the stitched image and hands its path back to the caller.
 */
package com.yt.aispeed.feature.create.imagestitching

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cache.AppCacheDirs
import app.databinding.CreateImageStitchingBinding
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class ImageStitchingActivity : BaseActivity<CreateImageStitchingBinding, ImageStitchingViewModel>() {

    override fun initRequestData() {
        lifecycleScope.launch { }
    }

    override fun initObserve() {
    }

    override fun CreateImageStitchingBinding.initView() {

        AnalyticsReporter.reportEvent("speed_toVideo_imgs_view")

        backIcon.setDebouncedClickListener {
            finish()
        }

        rightTitle.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        val firstPath = intent.getStringExtra("firstAvailablePath")
        val secondPath = intent.getStringExtra("secondAvailablePath")

        // decodeFile returns null for a missing or undecodable path, so both extras must name
        // readable images or the assertions below throw.
        val firstBitmap = BitmapFactory.decodeFile(firstPath)
        val secondBitmap = BitmapFactory.decodeFile(secondPath)

        imageEditor.apply {
            val leftBitmap: Bitmap = firstBitmap!!
            val rightBitmap: Bitmap = secondBitmap!!
            leftImageView.setImageBitmap(leftBitmap)
            rightImageView.setImageBitmap(rightBitmap)
            setOnSwapListener {
                Toast.makeText(this@ImageStitchingActivity, "图片已交换", Toast.LENGTH_SHORT).show()
            }
        }

        imageView.setDebouncedClickListener {
        }
        createButton.setGuardedClickListener {
            saveMergedImage()
        }
    }

    /**
     * Draws the editor as it shows the two images into one bitmap of the editor's size, writes it
     * as img/merged_image.jpg under the cache root (overwriting the last one) and returns its path
     * under the img extra with RESULT_OK. A failed write shows save_fail and leaves the screen open
     * without a result.
     */
    private fun saveMergedImage() {
        val imageView = mBinding.imageEditor
        val width = imageView.width
        val height = imageView.height
        // 检查宽高是否为 0，避免创建无效的 Bitmap
        if (width == 0 || height == 0) {
            throw IllegalArgumentException("View 尺寸不能为 0")
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        imageView.draw(Canvas(bitmap))
        try {
            val file = File(AppCacheDirs.basePath + "/img", "merged_image.jpg")
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("img", file.absolutePath))
            finish()
            AnalyticsReporter.reportEvent("speed_toVideo_imgs_click")
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, com.yt.aispeed.R.string.save_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
