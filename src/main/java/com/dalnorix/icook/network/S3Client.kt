/*
 * Builds an S3Service for file uploads on top of the shared OkHttpClient, lengthening its timeouts
 * for large bodies and returning RxJava 2 Singles.
 */
package com.dalnorix.icook.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class S3Client : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so an OkHttpClient definition must be registered
     * before createClientImp is called.
     */
    private val sharedOkHttpClient: OkHttpClient by inject()

    /**
     * Each call builds a new Retrofit instance; newBuilder keeps the shared client's connection
     * pool and interceptors while overriding only the two timeouts.
     */
    fun createClientImp(): S3Service {
        val client = sharedOkHttpClient.newBuilder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
        // Upload URLs are absolute (@Url), so the base URL is only a placeholder
        val retroF = Retrofit.Builder()
            .baseUrl("https://www.dummy.com/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retroF.create(S3Service::class.java)
    }
}
