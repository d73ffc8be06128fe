// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): the
// discovery entities (events, attractions, venues) and the signed-in member.
package com.dranotix.discoveryapi.models

abstract class DiscoveryAbstractEntity {
    abstract val discoveryID: String?
    abstract val name: String?
}

data class DiscoveryAttraction(override val discoveryID: String?, override val name: String?) : DiscoveryAbstractEntity()

data class DiscoveryVenue(override val discoveryID: String?, override val name: String?) : DiscoveryAbstractEntity()

data class DiscoveryEvent(
    override val discoveryID: String?,
    override val name: String?,
    val attractions: List<DiscoveryAttraction>?,
    val venues: List<DiscoveryVenue>?,
    val dateTBA: Boolean?,
    val dateTBD: Boolean?,
    val localStartDate: String?
) : DiscoveryAbstractEntity()

class MemberInfo(val memberId: String?) {
    var accessToken: String? = null
}
