/*
 * Holds the state of one dish screen: the loaded dish, its user, recipe and campaign, plus a paged
 * list of comments. Both loads call the repository's service on an IO thread and handle the reply
 * on the main thread. The view learns of results and errors only through DishResponse values
 * posted on responses. Set dishId before calling either load. Each subscription is added to
 * disposables, and every failure goes through handleError.
 */
package com.dalnorix.icook.dish

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.DishComment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DishVM : ViewModel(), KoinComponent {
    //Data
    var dishId: Int = 0
    /**
     * Null both before loading and when the server returns no dish; in that case user is null too.
     */
    var dish: Dish? = null
    var user: User? = null
    var recipe: Recipe? = null
    var campaign: Campaign? = null

    /**
     * True while fewer comments are held than the total count the server reports.
     */
    var hasMoreComments: Boolean = false

    var isCommentsLoaded: Boolean = false
    var isDishLoaded: Boolean = false

    val repository: DishRepository by inject()
    val disposables = ArrayList<Disposable>()

    /**
     * Guards loadComments so that only one comments request is in flight at a time.
     */
    val isLoadingComments = AtomicBoolean(false)

    val responses = SingleLiveEvent<DishResponse>()

    // comments
    var commentPage: Int = 1
    /**
     * Each loaded page is appended here; nothing in this class removes entries.
     */
    val comments = ArrayList<DishComment>()

    // action menu
    var targetIndex = -1

    /**
     * Values posted to responses that tell the view what to show or launch next.
     */
    sealed class DishResponse {
        object HideSystemIme : DishResponse()
        object LaunchCampaignActivity : DishResponse()
        object StartCampaignFlow : DishResponse()
        object SetDish : DishResponse()

        data class ShowActionMenu(
                val isSelf: Boolean,
                val isEditDish: Boolean,
                val targetIndex: Int?
        ) : DishResponse()

        object DeleteDish : DishResponse()
        object PostCommentChanged : DishResponse()
        object LaunchTargetRecipe : DishResponse()
        object NotifyDataChanged : DishResponse()
        object SetLayoutActionLike : DishResponse()
        data class LaunchUserProfile(val imageUrl: String, val username: String,val nickname: String) : DishResponse()
        data class NotifyCommentChanged(val isEnd: Boolean) : DishResponse()

        data class ShowHttpError(val message: String) : DishResponse()
        object ShowCommonError : DishResponse()
    }

    fun loadComments() {
        // The first caller switches the flag from false to true and proceeds; a call made while a
        // request is pending returns at once.
        if (!isLoadingComments.compareAndSet(false, true)) {
            return
        }
        repository.service.getDishComments(dishId, commentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    comments += result.comments
                    // For example, if page 1 brings 10 of 25 comments, 10 < 25 gives true; once
                    // later pages bring the held count to 25, it becomes false and
                    // NotifyCommentChanged gets isEnd = true.
                    hasMoreComments = comments.size < result.commentCount
                    // The next page comes from the page number in the reply, not from the local
                    // counter.
                    commentPage = result.page + 1
                    responses.setValue(DishResponse.NotifyCommentChanged(!hasMoreComments))
                    isCommentsLoaded = true
                    isLoadingComments.compareAndSet(true, false)
                }, {
                    // The flag is cleared before the error is reported so that a later call can
                    // retry.
                    isLoadingComments.set(false)
                    handleError(it)
                })
                .also { disposables.add(it) }
    }

    fun loadDish() {
        repository.service.getDish(dishId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    dish = result.dish
                    user = dish?.user
                    recipe = result.recipe
                    campaign = result.campaign
                    // A reply without a dish is shown as the common error rather than an empty
                    // screen.
                    if (dish != null) {
                        // The like layout is set before the dish is, in this order.
                        responses.setValue(DishResponse.SetLayoutActionLike)
                        responses.setValue(DishResponse.SetDish)
                    } else {
                        responses.setValue(DishResponse.ShowCommonError)
                    }
                    // Set even when the dish was null.
                    isDishLoaded = true
                }, { handleError(it) })
                .also { disposables.add(it) }
    }

    fun handleError(error: Throwable) {
        Timber.d(error)

        val apiError = ApiError.fromThrowable(error)
        // Only an HTTP error with a non-empty message shows the server's text; any other failure
        // shows the common error.
        if (apiError.isHttpError && !apiError.message.isNullOrEmpty()) {
            responses.setValue(DishResponse.ShowHttpError(apiError.message.toString()))
        } else {
            responses.setValue(DishResponse.ShowCommonError)
        }
    }
}
