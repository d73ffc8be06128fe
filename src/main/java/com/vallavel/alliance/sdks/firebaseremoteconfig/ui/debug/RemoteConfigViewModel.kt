/*
 * Builds the debug list for remote config. Each load fetches config through the provider. In the
 * callback it builds a header, one copyable row per key, a second header and a row of the user's
 * tags, then posts the list.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.sdks.firebaseremoteconfig.FirebaseRemoteConfigProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.user.UserProvider

import kotlinx.coroutines.launch

class RemoteConfigViewModel : DebugViewModel() {

    /**
     * Observed by the fragment; it has no value until the first fetch callback posts a list.
     */
    val mRemoteConfigMap = MutableLiveData<List<DebugListing>>()

    override fun loadData() {
        viewModelScope.launch {
            FirebaseRemoteConfigProvider.fetchAndUpdateRemoteConfig {
                val newList: MutableList<DebugListing> = mutableListOf<DebugListing>()
                newList.add(DebugHeader("Remote Config Data"))
                // Converting to a sorted map orders the rows by key, so keys b then a give rows a
                // then b.
                newList.addAll(
                    it.toSortedMap().map { mapItem ->
                        DebugInfoKVPair(
                            title = mapItem.key,
                            value = mapItem.value.asString(),
                            pressAction = DebugInfoPressAction.CLIPBOARD
                        )
                    }
                )

                newList.add(DebugHeader("Stored Data"))
                newList.add(
                    DebugInfoKVPair(
                        title = "Firebase User Tags",
                        value = UserProvider.firebaseTags.joinToString(","),
                        pressAction = DebugInfoPressAction.CLIPBOARD
                    )
                )

                // postValue delivers the list on the main thread whatever thread the callback runs
                // on, and each load replaces the whole list.
                mRemoteConfigMap.postValue(newList)
            }
        }
    }
}
