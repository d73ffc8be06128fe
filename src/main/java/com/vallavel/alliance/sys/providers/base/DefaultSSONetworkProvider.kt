/*
 * Satisfies SSONetworkProvider without any network work: each suspend method returns immediately
 * with a fixed value. These values are a null user, an OfferBook marked false with no offers,
 * failed acknowledgement, receipt and access-tag responses, and no entitlements.
 */
package com.vallavel.alliance.sys.providers.base

import com.vallavel.alliance.sys.ott.AccessTagsResponse
import com.vallavel.alliance.sys.ott.AcknowledgementData
import com.vallavel.alliance.sys.ott.AcknowledgementResponse
import com.vallavel.alliance.sys.ott.OfferBook
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.user.UserInfo

import timber.log.Timber

/**
 * Default implementation that returns empty or unsuccessful responses.
 */
open class DefaultSSONetworkProvider : SSONetworkProvider {

    override suspend fun getUser(): UserInfo? {
        return null
    }

    override suspend fun getOffers(): OfferBook {
        // The only method here that logs; it writes at verbose level through Timber.
        Timber.v("Default GetOffers Called")
        return OfferBook(false, emptyList())
    }

    /**
     * The purchase and query parameters are ignored here, as they are in postReceipt.
     */
    override suspend fun acknowledgePurchase(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>?
    ): AcknowledgementResponse {
        return AcknowledgementResponse(success = false, data = AcknowledgementData())
    }

    override suspend fun postReceipt(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>?
    ): ReceiptResponse {
        return ReceiptResponse(success = false)
    }

    override suspend fun getAccessTags(): AccessTagsResponse =
        AccessTagsResponse(success = false, data = emptyList())

    override suspend fun getUserEntitlements(): List<String> = emptyList()
}
