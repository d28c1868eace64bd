package com.tormerio.chaeunwoofakevideocall.util

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The system property config.url, when set, replaces the base URL, so runs and tests reach a
 * config server on this machine.
 */
class RetrofitBuilder(private val baseUrl: String) {
    fun buildRetrofit(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("config.url") ?: baseUrl)
        .addConverterFactory(JacksonConverterFactory.create(
            jacksonObjectMapper().configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)))
        .build()
        .create(ApiService::class.java)
}
