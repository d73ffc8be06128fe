/*
 * Loads the metadata for an app link path through UniversalUrlDataLoader and posts the result from
 * onComplete to metaData, which the routing activity observes. An exception thrown by the call
 * posts null instead.
 */
package com.vallavel.alliance.ui.activities.applink

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.data.UniversalUrlDataLoader
import com.vallavel.alliance.sys.uurl.UniversalUrlMetadata

class AppLinkViewModel : ViewModel() {
    val metaData: MutableLiveData<UniversalUrlMetadata> = MutableLiveData()

    var metaDataLoaded: Boolean = false

    fun loadMetadata(context: Context, uuid: String) {
        try {
            UniversalUrlDataLoader.loadMetadata(context,
                uuid,
                onComplete = { data ->
                    metaDataLoaded = true
                    metaData.postValue(data)
                })
        } catch (e: Exception) {
            metaData.postValue(null)
        }
    }

}
