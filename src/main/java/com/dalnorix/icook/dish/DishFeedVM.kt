package com.dalnorix.icook.dish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class DishFeedVM : ViewModel(), KoinComponent {
    val dishRepository: DishRepository by inject()
    private val prefDaemon: PrefDaemon by inject()
    // The bus the feed's cards follow for an updated dish (a Koin-built bus is a fresh one nobody reads).
    val eventBus: EventBus<Any> = EventBus.notificationBus

    val observers = mutableListOf<Disposable>()
    private var pageRequest: Disposable? = null
    val loading = AtomicBoolean(false)
    var page = 1
    val dishes = mutableListOf<Dish>()

    val responses = MutableLiveData<DishFeedResponse>()

    init {
        // Resolves the injected preference daemon eagerly
        prefDaemon
    }

    fun fetchDishes() {
        // Only one request runs at a time; a call made while a fetch is in flight returns without
        // fetching.
        if (!loading.compareAndSet(false, true)) {
            return
        }

        val disposable = dishRepository
            .service
            .getDishes(page, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after success or error, so the next fetchDishes call can start.
                loading.set(false)
            }
            .subscribe({ response ->
                if (response.dishes.isEmpty()) {
                    // An empty page leaves page and list untouched, so the next call
                    // asks for the same page again; it still marks the end of the feed.
                    responses.postValue(DishFeedResponse.NotifyDataChanged(true))
                    return@subscribe
                }
                // Advances from the page the server answered for, e.g. page 3 becomes 4.
                page = (response.page ?: page) + 1
                dishes += response.dishes
                // A page shorter than the server's page size (or no page size) marks the end of the feed.
                responses.postValue(DishFeedResponse.NotifyDataChanged(response.pageMaxItems?.let { response.dishes.size < it } ?: true))
            }, { error ->
                handleError(error)
            })
        observers.add(disposable)
        pageRequest = disposable
    }

    fun handleError(error: Throwable) {
        val apiError = ApiError.fromThrowable(error)
        // Only an HTTP error with a non-empty message shows that text; every other failure gets
        // the generic error.
        if (apiError.isHttpError && !apiError.message.isNullOrEmpty()) {
            responses.postValue(DishFeedResponse.ShowHttpError(apiError.message.toString()))
        } else {
            responses.postValue(DishFeedResponse.ShowCommonError)
        }
    }

    fun reset() {
        // A page still in flight is dropped, so its dishes can't land in the reset list.
        pageRequest?.dispose()
        // Clears the flag first so the fetchDishes below starts even if a request is still
        // pending.
        loading.set(false)
        page = 1
        dishes.clear()
        responses.setValue(DishFeedResponse.ResetData)
        fetchDishes()
    }

    sealed class DishFeedResponse {
        data class NotifyDataChanged(val isEnd: Boolean) : DishFeedResponse()
        data class AttachErrorFragment(val throwable: Throwable) : DishFeedResponse()
        data class ShowHttpError(val message: String) : DishFeedResponse()
        object ShowCommonError : DishFeedResponse()
        object ResetData : DishFeedResponse()
        data class LaunchDishActivity(val dish: Dish) : DishFeedResponse()
        data class LaunchRecipeDetailActivity(val recipeId: Int, val recipeName: String) : DishFeedResponse()
        data class ShowCommentDialog(val dish: Dish) : DishFeedResponse()
        data class ShowLoginDialog(val entryPoint: String) : DishFeedResponse()
        data class ShowShareBottomSheet(val dish: Dish) : DishFeedResponse()
    }
}
