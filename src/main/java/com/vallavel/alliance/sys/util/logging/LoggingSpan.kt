/*
 * Names each traced operation with an operation string and a description. SentryRemoteLogger
 * passes both to Sentry when it starts a transaction or span, and it matches open transactions by
 * operation when finishing them.
 */
package com.vallavel.alliance.sys.util.logging

/**
 * Constants for trace, transaction, and span names
 */
enum class LoggingSpan(val operation: String, val description: String) {
    SubscribePitch("Fetch Offers And Entitlements","Fetch Offers/Entitlements"),

    Offers("Fetch Offers","Start of the Offer Process"),
    Entitlements("Fetch Entitlements","Start of the Entitlements Process"),


    Token("Set Token","Set Token And Subscriber Id"),
    Receipt("purchase_handshake","Send Receipt"),
    Purchase("Purchase Flow","Billing and Purchase"),
    Acknowledgement("Acknowledgement Flow","Purchase Acknowledgement")
}
