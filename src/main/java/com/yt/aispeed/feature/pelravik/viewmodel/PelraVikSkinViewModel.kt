/*
 * Base of the avatar view models that work on the user's IP images and the skins of the current
 * one. It mirrors PelraVikRepository's in-memory image list in userIpImagesLive; setUserIpImages
 * writes both, so every screen reads the same list. The current image is the one the repository
 * finds selected (isDefault == 1). updateSkinList stores a new skin list on the current image;
 * applySkin marks one skin in use on it (the sale-anchor and store-visit screens share it).
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository

open class PelraVikSkinViewModel : ViewModel() {

    val userIpImagesLive = MutableLiveData<List<UserIpImage>>(PelraVikRepository.userIpImages)

    /** The last list set here, or the repository's cache before any was set. */
    val userIpImagesValue: List<UserIpImage>
        get() = userIpImagesLive.value ?: PelraVikRepository.userIpImages

    /** Snapshot of getCurrentImage() for Kotlin property reads. */
    val currentImage: UserIpImage?
        @JvmName("currentImageSnapshot") get() = getCurrentImage()

    fun getCurrentImage(): UserIpImage? = PelraVikRepository.findSelectedUserIpImage(userIpImagesValue)

    /**
     * Replaces the image list in the repository cache and here; off the main thread the LiveData
     * gets it through postValue.
     */
    fun setUserIpImages(list: List<UserIpImage>) {
        PelraVikRepository.userIpImages = list
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userIpImagesLive.value = list
        } else {
            userIpImagesLive.postValue(list)
        }
    }

    /** Puts skins on the current image; without a current image nothing changes. */
    fun updateSkinList(skins: List<PelraVikUserIpSkin>) {
        val current = getCurrentImage() ?: return
        setUserIpImages(userIpImagesValue.map {
            if (it.id == current.id) it.copy(skin = skins.toMutableList()) else it
        })
    }

    /** Marks the chosen skin in use on the current avatar and shows its image. */
    fun applySkin(skin: PelraVikUserIpSkin, updated: PelraVikUserIpSkin?) {
        val current = getCurrentImage() ?: return
        val chosenId = updated?.id ?: skin.id
        val skins = current.skin.orEmpty().map { it.copy(isDefault = if (it.id == chosenId) 1 else 0) }
        val image = updated?.imageUrl?.takeIf { it.isNotBlank() } ?: skin.imageUrl
        setUserIpImages(userIpImagesValue.map {
            if (it.id == current.id) it.copy(skin = skins.toMutableList(), imageUrl = image) else it
        })
    }
}
