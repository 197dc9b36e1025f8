/*
 * Shows two images side by side for stitching. On setup it reports a view event, makes the back
 * icon close the screen and underlines the right title. It then decodes the two file paths passed
 * in the launching intent and loads them into the editor's left and right image views.
 */
package com.yt.aispeed.feature.create.imagestitching

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import app.databinding.CreateImageStitchingBinding
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import kotlinx.coroutines.launch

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
            }
        }

        imageView.setDebouncedClickListener {
        }
        createButton.setGuardedClickListener {
        }
    }
}
