// Stand-in for the Ticketmaster-like purchase SDK (com.dranotix.purchase, not served): what the
// purchase screen reports about the user's steps.
package com.dranotix.purchase.action

enum class TMCheckoutEndReason { UserDismissedCheckout, CartTimerExpired, CheckoutCartError, Purchased }

enum class TMTicketSelectionEndReason { UserDismissedTicketSelection, CheckoutStarted }

enum class TMPurchaseSubPage { TicketSelection, Checkout, Confirmation }

enum class TMPurchaseMenuItem { Info, Calendar, Share }
