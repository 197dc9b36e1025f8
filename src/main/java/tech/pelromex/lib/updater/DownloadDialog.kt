/*
 * Shows a centered dialog that the user cannot cancel, holding a text line for the message or the
 * percentage and a progress bar. onCreate applies the style after the base call, then inflates the
 * layout, sets it as the content and keeps its text line and bar for setProgress; callers then
 * update it through setMessage and setProgress.
 */
package tech.pelromex.lib.updater

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import com.yt.aispeed.R

class DownloadDialog(private val mContext: Context) : AppCompatDialog(mContext, 0) {

    private var mView: View? = null

    private var mTextView: TextView? = null

    private var mProgressBar: ProgressBar? = null

    private fun initView() {
        this.mView = View.inflate(this.mContext, R.layout.download_dialog, null)
        this.setContentView(this.mView!!)
        this.mTextView = this.mView!!.findViewById(R.id.mMessageText)
        this.mProgressBar = this.mView!!.findViewById(R.id.mProgressBar)
    }

    private fun setStyle() {

        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        val outMetrics = DisplayMetrics()
        val display = this.window!!.windowManager
        display.defaultDisplay.getMetrics(outMetrics)

        // Centered, three fifths of the screen width
        val layoutParams = this.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        // Division runs first in integer math: 1080 px gives 216, then 648; the remainder is
        // dropped.
        layoutParams.width = (outMetrics.widthPixels / 5 * 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle()
        this.initView()
    }

    fun setMessage(msg: String) {
        val mMessageText = this.findViewById<TextView>(R.id.mMessageText)
        mMessageText!!.text = msg
    }

    fun setProgress(progress: Int) {
        // For 42 this shows "42%"; both !! calls throw until onCreate has assigned the fields.
        this.mTextView!!.text = "$progress%"
        this.mProgressBar!!.progress = progress
    }
}
