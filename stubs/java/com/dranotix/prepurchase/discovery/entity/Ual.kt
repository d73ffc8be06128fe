// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): page
// views and user actions its web pages report.
package com.dranotix.prepurchase.discovery.entity

data class UALPageView(val pageName: String?, val pageType: String?)

data class UALUserAction(val actionName: String?, val data: Map<String, String>?)
