/*
 * Declares one suspending Retrofit GET that returns either a FancatchResponseData or a
 * FanCatchError body.
 */
package com.vallavel.alliance.sys.fancatch.data

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface FanCatchApi {

    @GET
    suspend fun getFanCatchResponse(
        @Url url: String,
    ): NetworkResponse<FancatchResponseData, FanCatchError>
}
