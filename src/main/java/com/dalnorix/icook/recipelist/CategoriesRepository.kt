package com.dalnorix.icook.recipelist

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoriesRepository : KoinComponent{
    private val service: ICookService by inject()

    /**
     * Work is subscribed on the Schedulers.io() scheduler. retryWhen resubscribes upstream, so each
     * retry repeats the getCategories request.
     */
    fun loadCategories(
            forceNetwork: Boolean,
            subnav: String
    ) = service.getCategories(forceNetwork, subnav)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))


}
