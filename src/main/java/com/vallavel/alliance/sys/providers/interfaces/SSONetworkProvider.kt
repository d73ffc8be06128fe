/*
 * Suspending network contract for the signed-in user. It fetches access tags, user info,
 * entitlements and offers, and posts or acknowledges purchase receipts. Every call suspends, so
 * callers must run it inside a coroutine.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.ott.AccessTagsResponse
import com.vallavel.alliance.sys.ott.AcknowledgementResponse
import com.vallavel.alliance.sys.ott.OfferBook
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.user.UserInfo

interface SSONetworkProvider {

    suspend fun getAccessTags(): AccessTagsResponse


    /**
     * The nullable result lets an implementation report that no user information is available.
     */
    suspend fun getUser(): UserInfo?

    suspend fun getUserEntitlements(): List<String>

    /**
     * queryParams defaults to null; its keys and values are non-null.
     */
    suspend fun postReceipt(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>? = null
    ): ReceiptResponse


    /**
     * Takes the same receipt request and optional query map as postReceipt, but yields an
     * acknowledgement response instead of a receipt response.
     */
    suspend fun acknowledgePurchase(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>? = null
    ): AcknowledgementResponse


    suspend fun getOffers(): OfferBook
}
