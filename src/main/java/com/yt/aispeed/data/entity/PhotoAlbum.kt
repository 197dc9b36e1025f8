/*
 * Wraps one picker entry, either a real LocalMedia item or a sample image, together with its
 * selection state, so it can be passed through a Parcel. The constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia
import com.yt.aispeed.data.entity.example.ExampleItem

class PhotoAlbum(
    // 本地媒体资源
    var local: LocalMedia? = null,
    // 示例图
    var example: ExampleItem? = null,
    // 是否为示例图
    var isExample: Boolean = false,
    // 是否选中
    var isSelect: Boolean = false,
    // 选中的位置
    var index: Int = -1
) : Parcelable {


    /**
     * readParcelable uses this class's class loader to find LocalMedia's creator, while example is
     * read inline only when its flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PhotoAlbum::class.java.classLoader),
        if (parcel.readInt() != 0) ExampleItem.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(local, flags)
        // A 0/1 flag is needed here because ExampleItem is written inline through its own writer,
        // not through writeParcelable.
        if (example == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            example!!.writeToParcel(parcel, flags)
        }
        // The booleans travel as 1/0 ints and are read back as != 0.
        parcel.writeInt(if (isExample) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
        // index keeps its default of -1 when unset and is copied as is.
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoAlbum> {
        override fun createFromParcel(parcel: Parcel): PhotoAlbum {
            return PhotoAlbum(parcel)
        }

        override fun newArray(size: Int): Array<PhotoAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
