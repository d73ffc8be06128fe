// Stand-in for the Ticketmaster-like category part of the discovery SDK (com.dranotix.category,
// not served): the parts of the service's configuration header answer.
package com.dranotix.category.model

data class CategoryResponse(val id: String?, val name: String?, val imageUrl: String?)

data class TopLinks(val title: String?, val url: String?)
