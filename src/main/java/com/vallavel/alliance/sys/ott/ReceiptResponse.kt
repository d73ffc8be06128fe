package com.vallavel.alliance.sys.ott

/**
 * Response received when sending a receipt for purchase to the server
 */
data class ReceiptResponse (
        val success: Boolean = false,
        val data: ReceiptData = ReceiptData(),
        val message: String? = null)
