/*
 * Sends each OkHttp request down the path picked by an integer route. Routes 0 to 3 hand the chain
 * to a client-specific interceptor. Any other value takes a default path that honours an optional
 * forceNetwork header and rewrites the response's Cache-Control.
 */
package com.dalnorix.icook.network

import com.dalnorix.icook.network.WixClient.Companion.HEADER_KEY_FORCE_NETWORK
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class RoutingInterceptor(val route: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The route is fixed at construction, so one instance always takes the same branch.
        return when (route) {
            ROUTE_ICOOK -> ICookClient().authTokenInterceptor.intercept(chain)
            ROUTE_SSE -> ICookSseClient.interceptWithAuth(chain)
            ROUTE_MARKET -> MarketClient.intercept(chain)
            ROUTE_WIX -> WixClient.authTokenIntercept(chain)
            else -> {
                val request = chain.request()

                // a "true" forceNetwork header bypasses the cache; the header itself is not sent
                val forceNetwork = request.header(HEADER_KEY_FORCE_NETWORK)
                val newRequest = request.newBuilder().removeHeader(HEADER_KEY_FORCE_NETWORK).build()

                // The match is exact and case-sensitive, so a header value of "TRUE" still allows
                // a cached response.
                val cacheAvoidRequest = if ("true" == forceNetwork) {
                    newRequest.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build()
                } else {
                    newRequest
                }

                // Overwriting Cache-Control with private, must-revalidate means a stale stored
                // copy is checked with the server before reuse, whatever the server sent.
                chain.proceed(cacheAvoidRequest)
                    .newBuilder()
                    .header("Cache-Control", "private, must-revalidate")
                    .build()
            }
        }
    }

    companion object {
        const val ROUTE_ICOOK = 0
        const val ROUTE_SSE = 1
        const val ROUTE_MARKET = 2
        const val ROUTE_WIX = 3
    }
}
