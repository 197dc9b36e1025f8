/*
 * The analytics extra of the works list's edit-again / generate-again taps: ExtraParams with only
 * its type set to the action's label, built here because Java cannot use the data class's
 * defaults.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.yt.aispeed.data.entity.ExtraParams

fun workActionExtra(label: String): ExtraParams = ExtraParams(type = label)
