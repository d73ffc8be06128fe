// Stand-in for the Ticketmaster-like pre-purchase SDK (com.dranotix.prepurchase, not served): the
// menu items of its screens.
package com.dranotix.prepurchase.action

enum class TMPrePurchaseMenuItem { Share, Favorite }
