/*
 * loadData fetches the gallery medium in viewModelScope and publishes its photos sorted by
 * orderBy. Any failure publishes an empty list instead, so observers always receive a value.
 * skipCache is not consulted, and the internal-observer and recompute hooks do nothing.
 */
package com.vallavel.alliance.components.media.galleries

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the gallery medium [mediaId] and publishes its photos, in their order, as results.
 */
class GalleryDetailViewModel : ContentViewModel() {

    var mediaId: String? = null

    override fun addInternalDataObserver(observer: LifecycleOwner) {}

    override fun loadData(skipCache: Boolean) {
        viewModelScope.launch {
            try {
                // A result that is not a Media, or a null result, yields an empty list.
                val gallery = DataProvider.loadModelObject(ModelType.MEDIA, mediaId, MediaType.gallery) as? Media
                // Photos carry the id of their gallery, so a tap can link back to it.
                results.value = gallery?.photos.orEmpty().sortedBy { it.orderBy }
                    .onEach { it.mediaId = it.mediaId ?: mediaId }
            } catch (e: Exception) {
                // Logged at verbose level only, and the failure is not passed on.
                Timber.v("Request for gallery $mediaId has failed with message ${e.message}")
                results.value = emptyList()
            }
        }
    }

    override fun recomputeResultList() {}
}
