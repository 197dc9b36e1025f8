/*
 * Typed Intent readers (API 33 and later) for the work and the picked category/template that
 * screens pass back and forth; each is null when the extra is missing or of another type.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.TemplateCategory

/** The work under "work". */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.getWork(): MyWorks? = getParcelableExtra("work", MyWorks::class.java)

/** The category a model picker returned under "result_category". */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.getResultCategory(): TemplateCategory? =
    getParcelableExtra("result_category", TemplateCategory::class.java)

/** The template a model picker returned under "result_template". */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.getResultTemplate(): ActionVideoTemplate? =
    getParcelableExtra("result_template", ActionVideoTemplate::class.java)
