package com.dalnorix.icook.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedVM : ViewModel(), KoinComponent {

    var page: Int = 1
    val analyticsDaemon: AnalyticsDaemon by inject()
    val prefDaemon: PrefDaemon by inject()
    val feedRepository: FeedRepository by inject()
    val requesting = AtomicBoolean(false)
    val items = mutableListOf<Any>()
    var isLoading: Boolean = false
    val pageData = MutableLiveData<FeedPageData>()

    /**
     * Read when the view model is created; FeedFragment sets it again on resume when the login
     * state has changed, so until then a later login leaves loadFeed a no-op.
     */
    var loggedIn = prefDaemon.isLoggedIn

    private var feedDisposable: Disposable? = null

    fun loadFeed() {
        if (!loggedIn) return
        // A call for the first page (a refresh) drops the request in flight, so that an older
        // page is not added to the emptied list.
        if (page == 1) {
            feedDisposable?.dispose()
            requesting.set(false)
        }
        // Allows only one feed request at a time. Extra calls return without queuing, and the flag
        // is cleared after the request terminates.
        if (!requesting.compareAndSet(false, true)) {
            return
        }
        feedDisposable = feedRepository.service.getFeed(page)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doAfterTerminate { requesting.set(false) }
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            .subscribe({ result ->
                val recipes = result.recipes.orEmpty()
                // Pages accumulate in items. The same mutable list is handed to observers, so
                // later pages also appear in lists already posted.
                items.addAll(recipes)
                // Set, not posted: this runs on the main thread, and a posted page would be lost
                // when the recommended users are posted before it is delivered.
                pageData.value =
                    FeedPageData.Recipes(
                        recipes = items,
                        isEnd = recipes.isEmpty(),
                        isShowHintView = items.isEmpty()
                    )
                // Advanced only on success, so after an error the next call asks for the same page
                // again.
                ++page
            }, { e ->
                pageData.postValue(FeedPageData.Error(e))
            })
    }

    fun loadRecommendUsers() {
        feedRepository.service.getRecommendUsers()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failed request posts nothing.
                pageData.value = FeedPageData.Users(it.users, true)
            }, {})
    }

    sealed class FeedPageData {
        data class Recipes(
            val recipes: List<Any>,
            val isEnd: Boolean,
            val isShowHintView: Boolean
        ) : FeedPageData()

        data class Users(val users: List<Any>, val isShowHintView: Boolean) : FeedPageData()
        data class Error(val throwable: Throwable) : FeedPageData()
        data class HandleRecommendUser(
            val username: String,
            val stringRes: Int = R.string.subscribe_success
        ) : FeedPageData()

        data class ShowLoginDialog(val entryPoing: String = "user_add_follow") : FeedPageData()
        data class ShowToast(val stringRes: Int = R.string.subscribe_error_please_retry) : FeedPageData()
    }
}
