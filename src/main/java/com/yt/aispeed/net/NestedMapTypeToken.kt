/*
 * Captures a nullable String-keyed map type so that Gson can deserialize into it.
 */
package com.yt.aispeed.net

import com.google.gson.reflect.TypeToken

class NestedMapTypeToken : TypeToken<Map<String?, Any?>?>() {
}
