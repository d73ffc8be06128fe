// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): a
// category page.
package com.dranotix.discoveryapi.models.category

data class Category(val id: String, val name: String?, val imageUrl: String?)
