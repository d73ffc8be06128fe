/*
 * Fetches offers, entitlements, the user profile and access tags, and posts purchase receipts and
 * acknowledgements through the Retrofit-built OttApi. Each request method turns the
 * NetworkResponse into the response body or a fallback value with success false, empty lists or
 * empty fields. init must run first: it stores the context, reads and normalizes the endpoint, and
 * builds ottApi. All six request methods call SSOProvider.logoutUserForInvalidAuthenticationToken
 * on a 401 server error. Error bodies go to the remote logger through logErredResponse, and the
 * calls that need authorization read the token from UserProvider through mHeaderToken.
 */
package com.vallavel.alliance.sys.ott

import android.content.Context
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.google.gson.GsonBuilder
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

@Suppress("unused")
class CleengNetworkProvider : SSONetworkProvider {

    /**
     * Set only in init, and holds the application context rather than the context passed in.
     */
    private lateinit var mAppContext: Context
    /**
     * Blank until init runs; after init it always ends in "/".
     */
    private var mEndpoint = ""
    /**
     * lateinit, so calling any request method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ottApi: OttApi

    /**
     * The getter runs on every access, so each request uses whatever token UserProvider holds at
     * that moment.
     */
    private val mHeaderToken: String
        get() = "Bearer ${UserProvider.allianceCleengToken}"

    fun init(context: Context) {
        this.mAppContext = context.applicationContext
        // A missing resource gives an empty endpoint here.
        mEndpoint = ResourceProvider.getString("CLEENG_API_ENDPOINT") ?: ""
        // Retrofit rejects a base URL whose path does not end in "/". For example, an endpoint
        // ending in "api" becomes "api/", so relative paths in OttApi resolve under it.
        if(!mEndpoint.endsWith("/")) mEndpoint+="/"

        // Gson parses dates in this pattern, with no time zone and no fractional seconds.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create()

        // NetworkResponseAdapterFactory makes OttApi calls return a NetworkResponse instead of
        // throwing, which is why every method below branches on Success, ServerError and Error.
        ottApi = Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .client(NetworkClientFactory.getCleengNetworkClient(mAppContext))
            .baseUrl(mEndpoint)
            .build().create(OttApi::class.java)
    }

    /**
     * Sends no bearer token, only the default locale string and the current language. Returns the
     * body on success and OfferBook(false, empty list) on any failure.
     */
    override suspend fun getOffers(): OfferBook {
        RemoteLogger.logger?.breadcrumb("Start of the Offer Network Fetch")
        val offerResponse = ottApi.offers(
            Locale.getDefault().toString(),
            LanguageProvider.getCurrentLanguage()
        )

        // The branches are checked in order, so a server error reaches the ServerError branch and
        // the Error branch takes the remaining failures.
        return when (offerResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb(
                    "Get Offers Network Request Success: ${offerResponse.body.data?.map {
                        it.offerId
                    } }"
                )
                offerResponse.body
            }

            is NetworkResponse.ServerError -> {

                // A 401 means the token was rejected, so the user is logged out. Only other codes
                // get the error body logged in this method.
                if (offerResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                } else {
                    RemoteLogger.logger?.breadcrumb("Get Offers Network Returned With Server Error ${offerResponse.code}")
                    logErredResponse(
                        "getOffers()", offerResponse.body?.error
                    )
                }

                OfferBook(false, listOf())
            }

            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Get Offers Network Returned With Non-Server Error")
                logErredResponse("getOffers()", offerResponse.body?.error)
                OfferBook(false, listOf())
            }
        }
    }

    /**
     * A success with null data and every failure both return an empty list, so the caller cannot
     * tell "no entitlements" from a failed request.
     */
    override suspend fun getUserEntitlements(): List<String> {
        RemoteLogger.logger?.breadcrumb("Starting Get User Entitlements")
        val entitlementsResponse =
            ottApi.userOffers(mHeaderToken, LanguageProvider.getCurrentLanguage())
        return when (entitlementsResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("User Entitlements Retrieved")
                entitlementsResponse.body.data?.activeOfferIds ?: listOf()
            }
            is NetworkResponse.ServerError -> {
                // Unlike getOffers, the error body is logged here even after a 401 logout.
                if (entitlementsResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                }
                logErredResponse("getUserEntitlements()", entitlementsResponse.body?.error)
                listOf()
            }
            is NetworkResponse.Error -> {
                logErredResponse("getUserEntitlements()", entitlementsResponse.body?.error)
                listOf()
            }
        }
    }

    override suspend fun getUser(): UserInfo {
        RemoteLogger.logger?.breadcrumb("User Data Network Request Started")
        val userResponse = ottApi.user(mHeaderToken, LanguageProvider.getCurrentLanguage())

        return when (userResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("User Data Network Request Success!")

                // If data is null, each field of the returned UserInfo is null.
                userResponse.body.data.let { data ->
                    UserInfo(
                        firstName = data?.firstName,
                        lastName = data?.lastName,
                        email = data?.email,
                        currency = data?.currency,
                        locale = data?.locale
                    )
                }
            }
            is NetworkResponse.ServerError -> {
                // On a server error the error body is never logged, only the breadcrumb for codes
                // other than 401.
                if (userResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                } else {
                    RemoteLogger.logger?.breadcrumb("User Data Network Request Server Error!!!")
                }
                // On every failure the method returns a default UserInfo().
                UserInfo()
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("User Data Network or Parsing Error!!!")

                logErredResponse("getUser()", userResponse.body?.error)
                UserInfo()
            }
        }
    }

    /**
     * Returns the body on success, or AccessTagsResponse(false, empty list) on any failure.
     */
    override suspend fun getAccessTags(): AccessTagsResponse {
        RemoteLogger.logger?.breadcrumb("Access Tags Network Request Started")
        val tagsResponse =
            ottApi.accessTags(mHeaderToken, LanguageProvider.getCurrentLanguage())

        return when (tagsResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("Access Tags Network Request Success! Tags: ${tagsResponse.body.data}")
                tagsResponse.body
            }
            is NetworkResponse.ServerError -> {
                if (tagsResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                }
                RemoteLogger.logger?.breadcrumb("Access Tags Network Request Failure!!!")
                logErredResponse("getAccessTags()", tagsResponse.body?.error)
                AccessTagsResponse(false, listOf())
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Access Tags Network Error!!!")
                logErredResponse("getAccessTags()", tagsResponse.body?.error)
                AccessTagsResponse(false, listOf())
            }
        }
    }

    /**
     * Posts the receipt with the bearer token. Null queryParams become an empty map, so OttApi
     * always receives a map.
     */
    override suspend fun postReceipt(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>?
    ): ReceiptResponse {
        RemoteLogger.logger?.breadcrumb("Sending Receipt Request with receipt $purchase")
        val receiptResponse = ottApi.receipt(mHeaderToken, purchase, queryParams ?: mapOf())

        return when (receiptResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("Receipt Response Successful ${receiptResponse.body}")
                receiptResponse.body
            }
            is NetworkResponse.ServerError -> {
                if (receiptResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                }
                // Puts only the first error message in the breadcrumb. This branch does not call
                // logErredResponse.
                RemoteLogger.logger?.breadcrumb("Receipt Handshake Response Failed with code ${receiptResponse.code}!!! Error: ${receiptResponse.body?.error?.messages?.firstOrNull()}")
                // On failure the method returns success false with an empty ReceiptData.
                ReceiptResponse(false, ReceiptData())
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Receipt Handshake Response Failed!!! Error: ${receiptResponse.body?.error?.messages?.firstOrNull()}")
                logErredResponse("postReceipt()", receiptResponse.body?.error)
                ReceiptResponse(false, ReceiptData())
            }
        }
    }

    /**
     * Uses the same flow as postReceipt, but against the acknowledgement call, and returns
     * AcknowledgementResponse(false, AcknowledgementData()) on failure.
     */
    override suspend fun acknowledgePurchase(
        purchase: ReceiptRequest,
        queryParams: Map<String, String>?
    ): AcknowledgementResponse {
        RemoteLogger.logger?.breadcrumb("Sending Receipt Acknowledgement Request with receipt $purchase")
        val acknowledgementResponse =
            ottApi.acknowledgement(mHeaderToken, purchase, queryParams ?: mapOf())

        return when (acknowledgementResponse) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("Receipt Acknowledgement CAPI Response Successful ${acknowledgementResponse.body}")
                acknowledgementResponse.body
            }
            is NetworkResponse.ServerError -> {
                if (acknowledgementResponse.code == 401) {
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                }
                // Puts the status code and the first error message in the breadcrumb. The full
                // error list is logged only in the Error branch.
                RemoteLogger.logger?.breadcrumb("Receipt Acknowledgement Response Failed with code ${acknowledgementResponse.code}!!! Error: ${acknowledgementResponse.body?.error?.messages?.firstOrNull()}")
                AcknowledgementResponse(false, AcknowledgementData())
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Receipt Acknowledgement Response Failed!!! Error: ${acknowledgementResponse.body?.error?.messages?.firstOrNull()}")
                logErredResponse("acknowledgePurchase()", acknowledgementResponse.body?.error)
                AcknowledgementResponse(false, AcknowledgementData())
            }
        }
    }

    private fun logFailedResponse(
        method: String, code: Int
    ) {
        // Writes a warning with the method name and status code.
        RemoteLogger.logger?.w("Method: $method server error. Code: $code")
    }

    /**
     * Writes one warning that holds every error message joined on one line, tagged with the
     * calling method's name.
     */
    private fun logErredResponse(
        method: String, errors: Errors?
    ) {
        // With no error body there is nothing to report, so nothing is logged.
        errors ?: return

        val combinedErrors = StringBuilder()

        // Join the messages with ", ", no separator after the last one
        errors.messages?.forEachIndexed { index, s ->
            if (index == errors.messages!!.size - 1) {
                combinedErrors.append(s)
            } else
                combinedErrors.append("$s, ")
        }
        // If messages is null, the warning still goes out, with an empty error text.
        RemoteLogger.logger?.w("Method: $method success=false. Errors: $combinedErrors")
    }
}
