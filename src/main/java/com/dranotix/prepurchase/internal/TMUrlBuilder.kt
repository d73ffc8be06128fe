/*
 * Builds a web URL by collecting query parameters in a map through chainable add calls, then
 * appending them to the base URL in build. Several additions read the current market domain and
 * location market from PrePurchaseSDK, so their values reflect that state when each add method
 * runs, not when build runs. Calling the same add method twice overwrites its key rather than
 * repeating it.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import java.util.Locale

internal class TMUrlBuilder(private val baseUrl: String) {

    private val params = mutableMapOf<String, String>()

    fun build(): String {
        return with(StringBuilder(baseUrl)) {
            if (params.isNotEmpty()) {
                // A base URL already holding a query, such as one ending in ?a=1, gets
                // &language=en-gb appended instead of a second question mark.
                append(if (baseUrl.contains("?")) "&" else "?")
                append(params.entries.joinToString("&") { "${it.key}=${it.value}" })
            }
            this
        }.toString()
    }

    fun addLanguageParam(): TMUrlBuilder {
        val appLanguage = Locale.getDefault().language
        // For example, locale language en with a domain whose string form is GB yields
        // language=en-gb.
        val tmRegion = PrePurchaseSDK.currentMarketDomain.toString().lowercase(Locale.ROOT)

        params["language"] = "$appLanguage-$tmRegion"
        return this
    }

    fun addInternationalRegionCode(): TMUrlBuilder {
        if (isInternational(PrePurchaseSDK.currentMarketDomain)) {
            val region = CountrySelectorUtils.getMarketRegion(
                PrePurchaseSDK.currentMarketDomain,
                PrePurchaseSDK.locationMarketModel?.marketId?.toInt() ?: 0
            )
            params["region"] = region.toString()
        }
        return this
    }

    fun addHomePageParam(): TMUrlBuilder {
        params["f_appHomepage"] = "true"
        return this
    }

    fun addHideHeartParam(): TMUrlBuilder {
        params["x-flag-app-favorites"] = "false"
        return this
    }

    fun addHideCountryParam(): TMUrlBuilder {
        params["x-flag-webview-country-picker"] = "false"
        return this
    }

    fun addIgniteClientParam(isClient: Boolean): TMUrlBuilder {
        if (isClient) {
            params["ignite"] = "default"
        }
        return this
    }

    fun addGlobalFlag(): TMUrlBuilder {
        params["f_appviewglobal"] = "true"
        return this
    }

    fun addICCPCategoryHPFlag(): TMUrlBuilder {
        if (isInternational(PrePurchaseSDK.currentMarketDomain)) {
            params["f_popularTicketCategories"] = "true"
        }
        return this
    }

    fun addICCPCategoryPageFlag(): TMUrlBuilder {
        params["f_appCategoryPage"] = "true"
        return this
    }


}
