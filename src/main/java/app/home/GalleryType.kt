/*
 * Kinds of full example list a home section's "all" button asks for, each with the hot tab's
 * example type that shows it.
 */
package app.home

import com.yt.aispeed.data.entity.example.ExampleItem

enum class GalleryType(val exampleType: ExampleItem.ExampleType) {
    NEW(ExampleItem.ExampleType.NEW),
    RECOMMENDATION(ExampleItem.ExampleType.HOT),
    DYNAMIC_FILTER(ExampleItem.ExampleType.OTHER)
}
