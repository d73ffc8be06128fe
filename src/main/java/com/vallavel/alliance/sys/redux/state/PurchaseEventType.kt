/*
 * Names of purchase and ticketing analytics events in lowercase snake_case, grouped into
 * transaction, Google Analytics and auction sets.
 */
package com.vallavel.alliance.sys.redux.state

enum class PurchaseEventType {
    /**
     * The tx_ constants cover the checkout, payment and ticket list, transfer and resale steps.
     */
    tx_purchase_view_event,
    tx_purchase_begin_checkout,
    tx_purchase_complete_order,
    tx_purchase_abandonment,
    tx_add_payment,
    tx_ticket_list,
    tx_ticket_manage,
    tx_ticket_detail,
    tx_ticket_barcode_view,
    tx_ticket_transfer_initiated,
    tx_ticket_transfer_cancelled,
    tx_ticket_transfer_accepted,
    tx_ticket_post_resale,
    tx_ticket_cancel_resale,
    tx_ticket_edit_resale,
    // Google Analytics Events
    select_item,
    view_item_list,
    view_item,
    add_to_cart,
    remove_from_cart,
    begin_checkout,
    purchase,
    add_payment_info,
    add_shipping_info,
    /**
     * The mo_ constants repeat several of the item, cart and checkout events above under their own
     * prefix, and add revenue center list and detail events.
     */
    mo_view_item,
    mo_revenue_center_list,
    mo_revenue_center_detail,
    mo_add_to_cart,
    mo_remove_from_cart,
    mo_begin_checkout,
    mo_purchase,
    // Auction Events
    auction_buy,
    auction_bid,
    entered_promotion
}
