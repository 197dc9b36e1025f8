/*
 * Tracks one image slot for uploading: its server file data, whether it is the add-image
 * placeholder, its upload state and the picked LocalMedia, and lets it pass through Parcels. The
 * writer and the Creator handle the four fields in one fixed order, and the reader can tell when a
 * nullable field is absent.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.luck.picture.lib.entity.LocalMedia

import annotations.Entity

@Entity
data class LocalImgInfo @JvmOverloads constructor(
    var uploadData: FileBeans? = null,
    var isAddImage: Boolean = false,
    var uploadState: UploadState = UploadState.NONE,
    var localMedia: LocalMedia? = null
) : Parcelable {

    /**
     * Parcels store the state by constant name, not by position, so reordering the constants keeps
     * old parcels readable, but renaming one breaks them.
     */
    enum class UploadState {
        NONE, UPLOADING, SUCCESS, FAILED
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 1. uploadData: FileBeans?
        if (uploadData == null) {
            dest.writeInt(0)
        } else {
            // Flag 1 tells the reader that a FileBeans body follows; 0 means nothing more is
            // written for this field.
            dest.writeInt(1)
            uploadData!!.writeToParcel(dest, flags)
        }

        // 2. isAddImage: Boolean (stored as Int)
        dest.writeInt(if (isAddImage) 1 else 0)

        // 3. uploadState: enum (stored as String name)
        dest.writeString(uploadState.name)

        // 4. localMedia: LocalMedia? (implements Parcelable)
        dest.writeParcelable(localMedia, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalImgInfo> = Creator()
    }

    class Creator : Parcelable.Creator<LocalImgInfo> {
        override fun createFromParcel(parcel: Parcel): LocalImgInfo {
            val uploadDataFlag = parcel.readInt()
            val uploadData = if (uploadDataFlag == 0) null else FileBeans.CREATOR.createFromParcel(parcel)

            val isAddImage = parcel.readInt() != 0

            val uploadStateStr = parcel.readString()
            // valueOf throws IllegalArgumentException for a name that is not in UploadState, and
            // !! throws if the string read back is null.
            val uploadState = UploadState.valueOf(uploadStateStr!!)

            // Resolves LocalMedia with this class's loader; the null that writeParcelable wrote
            // for an absent localMedia comes back as null.
            val localMedia = parcel.readParcelable<LocalMedia>(LocalImgInfo::class.java.classLoader)

            return LocalImgInfo(uploadData, isAddImage, uploadState, localMedia)
        }

        override fun newArray(size: Int): Array<LocalImgInfo?> {
            return Array(size) { null }
        }
    }
}
