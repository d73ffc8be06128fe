// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): a new
// access token for the member.
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.models.MemberInfo

fun MemberInfo.updateMemberInfo(token: String?) {
    accessToken = token
}
