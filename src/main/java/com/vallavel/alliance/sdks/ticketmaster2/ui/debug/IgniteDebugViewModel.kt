/*
 * Builds debug rows for the Ticketmaster configuration, login state, Archtics token and member
 * details, and posts them as LiveData for the developer info screen. Each load awaits the token,
 * then the member details, then reads the provider configuration, and rebuilds the whole list.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IgniteDebugViewModel:DebugViewModel() {
    val mDebugData = MutableLiveData<List<DebugListing>>()

    override fun loadData() {
        viewModelScope.launch {
            val debugList = mutableListOf<DebugListing>()

            val authentication = TicketsSDKSingleton.getTMAuthentication()

            // The token is fetched before the member data is requested
            val acAuthToken = async { getArchticsToken(authentication) }
            // Each async is awaited at once, so the two lookups run one after the other rather
            // than in parallel.
            val acToken:String? = acAuthToken.await()

            val acMember  = async { getMemberData(authentication)}
            val acUser: TMMemberInfo.ArchticsMember? = acMember.await()

            val tmIgniteConfig = TicketmasterIgniteProvider.getTicketmasterConfig()

            debugList.add(DebugHeader("Ticketmaster Current Configuration"))
            debugList.add(DebugInfoKVPair("Service Team", tmIgniteConfig.serviceTeam))
            debugList.add(DebugInfoKVPair("Consumer API Key", tmIgniteConfig.consumerKey))

            debugList.add(DebugHeader("Ticketmaster Login Status (Most Recent Auth)"))
            // Login is judged only by whether a token came back, so a null token reads as false.
            debugList.add(DebugInfoKVPair("Logged In?", if (acToken != null)"true" else "false"))

            debugList.add(DebugHeader("Ticketmaster Token Data (Most Recent Login)"))
            // A null token shows "No Token" instead of a blank value.
            debugList.add(DebugInfoKVPair("Archtics Token", acToken?: "No Token", 0, DebugInfoPressAction.CLIPBOARD))

            debugList.add(DebugHeader("Ticketmaster User Data"))
            // When no member was found, every user row gets a null value.
            debugList.add(DebugInfoKVPair("Archtics Full Member Id", acUser?.memberId, 0, DebugInfoPressAction.CLIPBOARD))
            debugList.add(DebugInfoKVPair("First Name", acUser?.firstName, 0, DebugInfoPressAction.CLIPBOARD))
            debugList.add(DebugInfoKVPair("Last Name", acUser?.lastName, 0, DebugInfoPressAction.CLIPBOARD))
            debugList.add(DebugInfoKVPair("Email", acUser?.email, 0, DebugInfoPressAction.CLIPBOARD))

            // postValue hands the list to observers on the main thread.
            mDebugData.postValue(debugList)
        }
    }

    /**
     * Returns null without calling the SDK when authentication is null.
     */
    suspend fun getArchticsToken(authentication: TMAuthentication?): String? = authentication?.getToken(AuthSource.ARCHTICS)

    /**
     * A null authentication, a failed fetch turned into null by getOrNull, or a user with no
     * Archtics member all give null.
     */
    suspend fun getMemberData(authentication: TMAuthentication?): TMMemberInfo.ArchticsMember? = authentication?.fetchUserDetails()?.getOrNull()?.archticsMember
}
