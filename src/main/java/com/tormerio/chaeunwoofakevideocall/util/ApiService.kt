/*
 * Declares the two GET endpoints that Retrofit implements. Each one suspends and returns the raw
 * Response, so callers can check its status before reading the body.
 */
package com.tormerio.chaeunwoofakevideocall.util

import com.tormerio.chaeunwoofakevideocall.model.Configuration
import com.tormerio.chaeunwoofakevideocall.model.MoreApps
import retrofit2.Response
import retrofit2.http.GET

interface ApiService {
    @GET("configuration")
    suspend fun getConfiguration(): Response<Configuration>

    @GET("moreapps")
    suspend fun getAllMoreApps(): Response<MoreApps>
}
