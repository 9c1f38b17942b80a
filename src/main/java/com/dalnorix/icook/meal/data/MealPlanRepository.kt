package com.dalnorix.icook.meal.data

import com.dalnorix.icook.network.ICookService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MealPlanRepository : KoinComponent {

    val apiService by inject<ICookService>()
    val dishHintDao by inject<MealPlanDishHintDao>()

    /**
     * The request runs on the io scheduler, and its result is delivered on the Android main
     * thread.
     */
    fun fetchMealPlans(startDate: String, endDate: String) =
        apiService.getMealPlans(startDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Whether a dish hint is kept for the date (yyyy-MM-dd); read on the worker's thread. */
    fun getMealPlanDishHintByDateSync(date: String) = dishHintDao.existsByDate(date)
}
