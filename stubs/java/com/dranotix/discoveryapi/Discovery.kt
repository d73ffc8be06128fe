// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): the
// scope the category services live in.
package com.dranotix.discoveryapi

class TMDiscoveryAPI
