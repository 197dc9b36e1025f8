/*
 * Where a new skin in PelraVikSkinCreateDialog comes from: IMAGE, an uploaded picture of the
 * outfit (sent with inputType "local"), or PROMPT, a typed style description (inputType "ai").
 */
package com.yt.aispeed.pop

enum class SourceMode { IMAGE, PROMPT }
