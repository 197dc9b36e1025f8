/*
 * Instance getters that forward to WorksAdapter's shared diff callbacks; the private constructor
 * blocks instantiation from outside.
 */
package app.gallavel

import androidx.recyclerview.widget.DiffUtil

class DiffCallbacks private constructor() {
    val imgToVideoDiffCallback: DiffUtil.ItemCallback<Any>
        get() = WorksAdapter.imgToVideoDiffCallback

    val textToImageDiffCallback: DiffUtil.ItemCallback<Any>
        get() = WorksAdapter.textToImageDiffCallback
}
