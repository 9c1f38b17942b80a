/*
 * Wraps the recipe network service for dish screens. The service is resolved through Koin on first
 * use. fetchHistoryRecipes runs the history request on the io scheduler and delivers its result on
 * the Android main thread.
 */
package com.dalnorix.icook.dish.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DishRepository : KoinComponent {
    private val gson =
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .create()

    /**
     * inject returns a Lazy, so the service is looked up only when service is first read, and the
     * same instance is reused after that.
     */
    private val serviceLazy = inject<ICookService>()
    val service: ICookService get() = serviceLazy.value

    fun fetchHistoryRecipes(page: Int) = service
        .getHistoryRecipes(page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
