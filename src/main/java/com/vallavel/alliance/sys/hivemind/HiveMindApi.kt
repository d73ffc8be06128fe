/*
 * Retrofit service with three suspend calls, each taking its full endpoint as an argument and
 * returning a NetworkResponse that separates the typed success body from a HiveMindErrorResponse
 * error body.
 */
package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.data.models.configuration.ConfigurationUpdate
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface HiveMindApi {
    /**
     * The POST has no path, so the url argument supplies the whole endpoint.
     */
    @POST
    suspend fun getTags(
        @Url url: String,
        @Body user: TagRequest
    ): NetworkResponse<HiveMindTagResponse, HiveMindErrorResponse>

    @POST
    suspend fun getInVenue(
        @Url url: String,
        @Body venueRequest: InVenueRequest
    ): NetworkResponse<InVenueResponse, HiveMindErrorResponse>

    @GET
    suspend fun getConfigurationLastUpdated(
        @Url url: String
    ): NetworkResponse<ConfigurationUpdate, HiveMindErrorResponse>
}
