/*
 * Declares the market REST endpoints that Retrofit turns into calls, each returning a Single that
 * emits one parsed result or an error. The home page and category list send a forceNetwork header
 * and a Cache-Control max-stale of 600 seconds, while the paged endpoints take a page query
 * parameter.
 */
package com.dalnorix.icook.network

import com.dalnorix.icook.market.MarketCategoriesResult
import com.dalnorix.icook.market.MarketHomeResult
import com.dalnorix.icook.network.MarketClient.Companion.HEADER_KEY_FORCE_NETWORK
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketService {
    @GET("homepage")
    @Headers("Cache-Control: private, max-stale=600")
    fun getHomePage(@Header(HEADER_KEY_FORCE_NETWORK) forceNetwork: Boolean): Single<MarketHomeResult>

    @GET("categories")
    @Headers("Cache-Control: private, max-stale=600")
    fun getMarketCategories(@Header(HEADER_KEY_FORCE_NETWORK) forceNetwork: Boolean): Single<MarketCategoriesResult>

    /**
     * The id fills the path segment, so id 7 with page 2 requests categories/7?page=2 relative to
     * BASE_URL.
     */
    @GET("categories/{id}")
    fun getProductsByCategoryId(
        @Path("id") id: Int,
        @Query("page") page: Int
    ): Single<MarketCategoryResult>

    @GET("products/search")
    fun searchProduct(
        @Query("q") query: String,
        @Query("page") page: Int
    ): Single<SearchProductResult>

    /**
     * Retrofit leaves a null page out of the query string entirely.
     */
    @GET("users/favorites")
    fun getFavProducts(@Query("page") page: Int?): Single<ProductsResult>

    companion object {
        // Retrofit requires the trailing slash, so relative paths like "homepage" resolve under
        // api/v1/.
        // The system property "icook.market.url" points the app at another server (the stand-in).
        val BASE_URL: String get() = System.getProperty("icook.market.url", "https://market.shop.example/api/v1/")
    }
}
