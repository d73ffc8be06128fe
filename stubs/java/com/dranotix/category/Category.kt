// Stand-in for the Ticketmaster-like category part of the discovery SDK (com.dranotix.category,
// not served): the parameters of a category page, the service that answers them and its
// interceptor.
package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

data class CategoryParams(val market: String, val language: String, val categoryId: String)

interface CategoryService {
    @GET("configuration/header")
    suspend fun getCategoryResponse(@QueryMap params: Map<String, String>): retrofit2.Response<ConfigurationHeaderResponse>
}

/** Asks the service for JSON. */
class CategoryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
