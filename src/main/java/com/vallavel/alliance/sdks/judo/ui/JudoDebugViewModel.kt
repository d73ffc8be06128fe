/*
 * Builds the Rover/Judo debug listing on viewModelScope and posts it to mDebugData. The first row
 * is tappable and launches a deep link to the Rover presentSettings screen. A header and key/value
 * rows read from string resources follow it.
 */
package com.vallavel.alliance.sdks.judo.ui

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ResourceProvider

import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

class JudoDebugViewModel : DebugViewModel(){

    val mDebugData = MutableLiveData<List<DebugListing>>()

    override fun loadData() {
        viewModelScope.launch {
            val debugList : MutableList<DebugListing> = mutableListOf()

            // The scheme comes from the core module's resources, while the other values come from
            // the rover module's R.
            val action = Uri.parse("${ResourceProvider.getString(com.vallavel.alliance.core.R.string.ROVER_URL_SCHEME)}://presentSettings").toString()
            debugList.add(DebugInfoKVPair("Rover Debug Screen (click)", "Go to the Rover presentSettings Screen",0, DebugInfoPressAction.LAUNCH_DEEPLINK, action ))

            debugList.add(DebugHeader("Rover Debug Information"))
            // StringUtils.substring(s, 0, 10) keeps at most the first 10 characters. A shorter
            // token is shown whole, and a null token stays null.
            debugList.add(DebugInfoKVPair("Rover Account Token", StringUtils.substring(ResourceProvider.getString(R.string.ROVER_ACCOUNT_TOKEN),0, 10)))
            debugList.add(DebugInfoKVPair("Rover Associated Domain", ResourceProvider.getString(R.string.ROVER_ASSOCIATED_DOMAIN)))
            debugList.add(DebugInfoKVPair("Judo Associated Domain", ResourceProvider.getString(R.string.JUDO_ASSOCIATED_DOMAIN)))
            debugList.add(DebugInfoKVPair("Judo UAPI Key", StringUtils.substring(ResourceProvider.getString(R.string.ROVER_JUDO_UAPI_TOKEN),0, 10)))

            // postValue delivers the list whatever thread the coroutine runs on. If several posts
            // come in quick succession, observers may receive only the latest one.
            mDebugData.postValue(debugList)
        }
    }
}
