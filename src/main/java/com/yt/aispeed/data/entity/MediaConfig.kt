/*
 * Holds the size and style option lists for image and video output, filled by Gson from the JSON
 * keys in the annotations and passed between Android components as a Parcelable.
 * initializeSelections marks one option per list as selected. writeToParcel and createFromParcel
 * handle the four lists in one fixed order, and the two must stay in step.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity

@Entity
data class MediaConfig(
    @SerializedName("image_size")
    var imageSize: List<SizeConfig>,
    @SerializedName("image_style")
    var imageStyle: List<StyleConfig>,
    @SerializedName("video_size")
    var videoSize: List<SizeConfig>,
    @SerializedName("video_style")
    var videoStyle: List<StyleConfig>
) : Parcelable {
    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 初始化选中逻辑：优先选中默认项
    fun initializeSelections() {
        // 处理imageSize与videoSize的选中
        listOf(imageSize, videoSize).forEach { sizeList ->
            val selectedConfig = sizeList.firstOrNull { it.isDefault } ?: sizeList.last()
            // Example: for [A, B(default), C(default)] firstOrNull picks B, and with no default it
            // falls back to C, the last. Each list must be non-empty, because last() throws
            // NoSuchElementException otherwise. The flag is set with ==, meaning equals, so any
            // element equal to the pick is also marked and every other one is cleared.
            sizeList.forEach { it.isSelected = it == selectedConfig }
        }

        // 处理imageStyle与videoStyle的选中
        listOf(imageStyle, videoStyle).forEach { styleList ->
            val selectedConfig = styleList.firstOrNull { it.isDefault } ?: styleList.last()
            // Styles follow the same rule: the first default wins, otherwise the last entry.
            styleList.forEach { it.isSelected = it == selectedConfig }
        }
    }
    /**
     * Gives the same result as initializeSelections, handling each list on its own instead of
     * looping over pairs.
     */
    fun initializeSelections2() {
        // 处理 imageSize 的选中
        val selectedImageSize = imageSize.firstOrNull { it.isDefault } ?: imageSize.last()
        imageSize.forEach { it.isSelected = it == selectedImageSize }

        // 处理 imageStyle 的选中
        val selectedImageStyle = imageStyle.firstOrNull { it.isDefault } ?: imageStyle.last()
        imageStyle.forEach { it.isSelected = it == selectedImageStyle }

        // 处理 videoSize 的选中
        val selectedVideoSize = videoSize.firstOrNull { it.isDefault } ?: videoSize.last()
        videoSize.forEach { it.isSelected = it == selectedVideoSize }

        // 处理 videoStyle 的选中
        val selectedVideoStyle = videoStyle.firstOrNull { it.isDefault } ?: videoStyle.last()
        videoStyle.forEach { it.isSelected = it == selectedVideoStyle }
    }


    /**
     * Each list is written as its count and then its elements, in the order imageSize, imageStyle,
     * videoSize, videoStyle, which createFromParcel reads back exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageSize.size) // 写入列表大小
        imageSize.forEach { it.writeToParcel(dest, flags) } // 写入每个 SizeConfig 实例

        dest.writeInt(imageStyle.size) // 写入列表大小
        imageStyle.forEach { it.writeToParcel(dest, flags) } // 写入每个 StyleConfig 实例

        dest.writeInt(videoSize.size) // 写入列表大小
        videoSize.forEach { it.writeToParcel(dest, flags) } // 写入每个 SizeConfig 实例

        dest.writeInt(videoStyle.size) // 写入列表大小
        videoStyle.forEach { it.writeToParcel(dest, flags) } // 写入每个 StyleConfig 实例
    }

    companion object CREATOR : Parcelable.Creator<MediaConfig> {
        override fun createFromParcel(parcel: Parcel): MediaConfig {
            // This count is the first value writeToParcel wrote, so any change in the write order
            // shifts every later read.
            val imageSizeSize = parcel.readInt() // 读取列表大小
            // The list is presized to the count, and a count of zero performs no element reads.
            val imageSize = ArrayList<SizeConfig>(imageSizeSize).apply {
                repeat(imageSizeSize) {
                    add(SizeConfig.CREATOR.createFromParcel(parcel)) // 逐个读取 SizeConfig 实例
                }
            }

            val imageStyleSize = parcel.readInt() // 读取列表大小
            val imageStyle = ArrayList<StyleConfig>(imageStyleSize).apply {
                repeat(imageStyleSize) {
                    add(StyleConfig.CREATOR.createFromParcel(parcel)) // 逐个读取 StyleConfig 实例
                }
            }

            val videoSizeSize = parcel.readInt() // 读取列表大小
            val videoSize = ArrayList<SizeConfig>(videoSizeSize).apply {
                repeat(videoSizeSize) {
                    add(SizeConfig.CREATOR.createFromParcel(parcel)) // 逐个读取 SizeConfig 实例
                }
            }

            val videoStyleSize = parcel.readInt() // 读取列表大小
            val videoStyle = ArrayList<StyleConfig>(videoStyleSize).apply {
                repeat(videoStyleSize) {
                    add(StyleConfig.CREATOR.createFromParcel(parcel)) // 逐个读取 StyleConfig 实例
                }
            }

            return MediaConfig(imageSize, imageStyle, videoSize, videoStyle)
        }

        override fun newArray(size: Int): Array<MediaConfig?> {
            return arrayOfNulls(size)
        }
    }
}
