package com.vallavel.alliance.sys.ott

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each call returns a NetworkResponse rather than throwing, so success and ErrorResponse bodies
 * come back as values. User calls take the Authorization header value as passed, and every call
 * sends language_code. The extras maps are marked encoded, so their keys and values go into the
 * query string unescaped and must already be URL-encoded. An empty map adds no query parameters.
 * Both entitlements and userOffers request the same users/entitlements path with the same
 * parameters and response type.
 */
interface OttApi {

    /** OFFERS - retrieve all offers to be displayed for purchase */
    @GET("offers")
    suspend fun offers(
        @Query("locale") locale: String,
        @Query("language_code") languageCode: String
    ): NetworkResponse<OfferBook, ErrorResponse>

    /** ENTITLEMENTS - retrieve active offers for this user */
    @GET("users/entitlements")
    suspend fun entitlements(
        @Header("Authorization") token: String,
        @Query("language_code") languageCode: String
    ): NetworkResponse<UserEntitlementResponse, ErrorResponse>

    /** ENTITLEMENTS Alternate - retrieve active offers for this user */
    @GET("users/entitlements")
    suspend fun userOffers(
        @Header("Authorization") token: String,
        @Query("language_code") languageCode: String
    ): NetworkResponse<UserEntitlementResponse, ErrorResponse>

    /** User Profile - retrieve user profile */
    @GET("users")
    suspend fun user(
        @Header("Authorization") token: String,
        @Query("language_code") languageCode: String
    ): NetworkResponse<UserResponse, ErrorResponse>

    /** ACCESS TAGS - retrieve access tags for this user */
    @GET("users/access_tags")
    suspend fun accessTags(
        @Header("Authorization") token: String,
        @Query("language_code") languageCode: String
    ): NetworkResponse<AccessTagsResponse, ErrorResponse>

    /** ENTITLEMENTS - Report receipt data for an offer acknowledgement */
    @POST("offers/report_acknowledgement")
    suspend fun acknowledgement(
        @Header("Authorization") token: String,
        @Body data: ReceiptRequest,
        @QueryMap(encoded = true) extras: Map<String, String> = emptyMap()
    ): NetworkResponse<AcknowledgementResponse, ErrorResponse>


    /** ENTITLEMENTS - Report unverified receipt data for an offer */
    @POST("offers/unverified_receipt")
    suspend fun receipt(
        @Header("Authorization") token: String,
        @Body data: ReceiptRequest,
        @QueryMap(encoded = true) extras: Map<String, String> = emptyMap()
    ): NetworkResponse<ReceiptResponse, ErrorResponse>


}
