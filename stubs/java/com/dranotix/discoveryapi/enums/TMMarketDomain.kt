// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): the
// markets the service sells in.
package com.dranotix.discoveryapi.enums

enum class TMMarketDomain { US, UK, IE, AU, NZ, MX, CA }
