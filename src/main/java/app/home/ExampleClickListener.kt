/*
 * Callback for a tapped example, with its position and the whole list.
 */
package app.home

import com.yt.aispeed.data.entity.example.ExampleItem

interface ExampleClickListener {
    fun onItemSelected(item: ExampleItem, position: Int, items: List<*>)
}
