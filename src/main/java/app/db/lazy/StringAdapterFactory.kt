/*
 * Makes Gson use NullSafeStringAdapter for String values, so JSON nulls read into them become
 * empty strings.
 */
package app.db.lazy

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class StringAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == String::class.java) {
            return NullSafeStringAdapter() as TypeAdapter<T>
        }
        // Returning null lets other types fall through to Gson's remaining factories.
        return null
    }
}
