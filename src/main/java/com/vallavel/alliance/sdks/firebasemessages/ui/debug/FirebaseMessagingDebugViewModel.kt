/*
 * Builds the Firebase messaging debug list: a header plus copyable rows for the installation id
 * and the FCM token held by UserProvider. loadData runs in viewModelScope and posts a new list to
 * mDebugData on each call, replacing the previous one.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.user.UserProvider

import kotlinx.coroutines.launch

class FirebaseMessagingDebugViewModel : DebugViewModel() {

    /**
     * Shown in place of either identifier when UserProvider has none, so both rows always appear.
     */
    private val NO_IDENTIFIER = "No Identifier"
    val mDebugData = MutableLiveData<List<DebugListing>>()

    override fun loadData() {
        viewModelScope.launch {
            val info = mutableListOf<DebugListing>()

            info.add(DebugHeader("Firebase Messaging Information"))

            // Read inside the coroutine on every call, so Reload shows the current values.
            val installationId = UserProvider.installationId
            val instKvPair = DebugInfoKVPair("Installation Id", installationId
                    ?: NO_IDENTIFIER,pressAction = DebugInfoPressAction.CLIPBOARD)
            info.add(instKvPair)

            val fcmToken = UserProvider.fcmToken
            val fcmKvPair = DebugInfoKVPair("FCM Token", fcmToken
                    ?: NO_IDENTIFIER,pressAction = DebugInfoPressAction.CLIPBOARD)
            info.add(fcmKvPair)

            mDebugData.postValue(info)
        }
    }
}
