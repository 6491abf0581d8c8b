/*
 * Builds the Retrofit client for the assessments service once, when the provider is constructed,
 * and get() only turns it into an AssessmentsApi proxy. The Jackson mapper is set up first so that
 * the converter works from that configured mapper.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsApi
import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsResponse
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import com.fasterxml.jackson.databind.ObjectMapper
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal class AssessmentsApiProvider @Inject constructor() : Provider<AssessmentsApi> {

    /**
     * Registering AssessmentsResponse as a subtype lets Jackson resolve it by its type name when
     * it reads polymorphic JSON.
     */
    private val objectMapper: ObjectMapper = ObjectMapper().apply {
        registerSubtypes(AssessmentsResponse::class.java)
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://assessments.service.example/")
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .addLoggingInterceptor()
        .build()

    override fun get(): AssessmentsApi = retrofit.create(AssessmentsApi::class.java)
}
