/*
 * Gson TypeToken subclass whose captured type is fixed to Any.
 */
package com.yt.aispeed.feature.example

import com.google.gson.reflect.TypeToken

class CopyTypeToken: TypeToken<Any>()
