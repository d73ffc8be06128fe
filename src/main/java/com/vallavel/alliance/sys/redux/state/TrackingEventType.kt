/*
 * Kinds of tracking events, from plain views and clicks to media, marketing card, partner,
 * notification topic and wallet events.
 */
package com.vallavel.alliance.sys.redux.state

enum class TrackingEventType {
    view,
    click,
    persona_switch,
    media_state_update,
    media_consumed,
    marketing_card_view,
    marketing_card_click,
    login,
    share,
    adobe_view,
    adobe_action,
    partner_view,
    partner_click,
    event_tracking,
    notification_open,
    notification_topic_opt_in,
    notification_topic_opt_out,
    view_virtual_wallet,
    fancatch
}
