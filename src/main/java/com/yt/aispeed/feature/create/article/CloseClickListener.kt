/*
 * Closes the article screen on click, but only while the create button is visible, so a tap during
 * generation does nothing.
 */
package com.yt.aispeed.feature.create.article

import android.view.View
import androidx.core.view.isVisible
import app.databinding.CreateArticleBinding

class CloseClickListener(
    private val binding: CreateArticleBinding,
    private val activity: CreateArticleActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (binding.btnCreate.isVisible) {
            activity.finish()
        }
    }
}
