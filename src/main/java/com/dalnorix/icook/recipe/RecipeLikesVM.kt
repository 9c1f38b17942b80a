/*
 * A ViewModel that fetches, page by page, the users who liked a recipe and reports results to the
 * screen as LikeUserListResponse values on responseEvent. loadRecipeLikes claims the loading flag
 * and then calls the repository's service. The call runs on the IO scheduler, and its result is
 * delivered on the main thread. A success goes to a RecipeLikesLoadHandler built around this
 * ViewModel. A failure clears the flag and emits an error response.
 */
package com.dalnorix.icook.recipe

import androidx.lifecycle.ViewModel
import app.recipe.handlers.RecipeLikesLoadHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.User
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.LikesResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class RecipeLikesVM : ViewModel(), KoinComponent {

	val responseEvent = SingleLiveEvent<LikeUserListResponse>()

	val prefDaemon by inject<PrefDaemon>()

	val analyticsDaemon by inject<AnalyticsDaemon>()

	val recipeDetailRepository by inject<RecipeDetailRepository>()

	/**
	 * Each subscription made by loadRecipeLikes is appended here, and nothing in this class
	 * removes or disposes them.
	 */
	val disposables = mutableListOf<Disposable>()

	// Guards against overlapping page requests
	val loading = AtomicBoolean(false)

	/**
	 * This is sent with recipeId as the page argument, and nothing in this class changes it after
	 * its start value of 1.
	 */
	var page = 1

	// The recipe's name, the list header's title and the extra the recipe link passes on.
	var nextCursor: String = ""

	val likeUsers = mutableListOf<User>()

	var recipeId = 0

	fun loadRecipeLikes() {
		// While a request is in flight this returns at once. Only handleError clears the flag in
		// this class.
		if (!loading.compareAndSet(false, true)) {
			return
		}
		val disposable = recipeDetailRepository.service.getRecipeLikes(recipeId, page)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(::handleSuccess, ::handleError)
		disposables.add(disposable)
	}

	/**
	 * A new handler is created for every response, given this ViewModel and 3, and then invoked
	 * with the result.
	 */
	private fun handleSuccess(recipeLikes: LikesResult) = RecipeLikesLoadHandler(this, 3)(recipeLikes)

	fun handleError(throwable: Throwable) {
		// The flag is cleared first so that a retry can pass the guard in loadRecipeLikes.
		loading.set(false)
		val apiError = ApiError.fromThrowable(throwable)
		// Server text is shown only for an HTTP error with a non-empty message. Any other failure
		// shows the generic retry string.
		if (apiError.isHttpError && !apiError.message.isNullOrEmpty()) {
			responseEvent.setValue(LikeUserListResponse.ShowHttpError(apiError.message.toString()))
		} else {
			responseEvent.setValue(LikeUserListResponse.ShowMessage(R.string.network_error_retry))
		}
	}

	override fun getKoin(): Koin = GlobalContext.get()

	sealed class LikeUserListResponse {
		data class NotifyDataChanged(val isEnd: Boolean) : LikeUserListResponse()
		object LaunchTargetRecipe : LikeUserListResponse()
		data class LaunchUserProfile(val imageUrl: String, val username: String, val nickname: String) : LikeUserListResponse()
		// Equality depends only on the type and the hash is constant, so every instance counts as
		// equal.
		class RedirectToLogin : LikeUserListResponse() {
			override fun equals(other: Any?): Boolean = this === other || other is RedirectToLogin

			override fun hashCode(): Int = -1276729853

			override fun toString(): String = "RedirectToLogin(entryPoint=user_add_follow)"
		}
		data class UpdateFollowingStatus(val username: String, val isFollowing: Boolean) : LikeUserListResponse()
		data class OnBtnNotificationClicked(val username: String, val isEnabled: Boolean, val message: Int) : LikeUserListResponse()
		data class ShowHttpError(val message: String) : LikeUserListResponse()
		data class ShowMessage(val message: Int) : LikeUserListResponse()
	}
}
