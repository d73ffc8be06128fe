package com.vallavel.alliance.sys.ott

import com.vallavel.alliance.sys.bootstrap.CoreModule
import java.io.Serializable
import java.util.Date

/**
 *Receipt for the purchased product
 */
data class ReceiptRequest (
    val offerId: String? = null,
    val osType: String = "android",
    val packageName: String = CoreModule.appContext.packageName,
    val productId: String? = null,
    val purchaseToken: String? = null,
    val orderId: String? = null,
    val offerType: String? = null,

    // send time in epoch seconds and the outcome of sending
    var sentAt: Long = Date().time / 1000,
    var success: Boolean = false,
    var message: String? = null
): Serializable
