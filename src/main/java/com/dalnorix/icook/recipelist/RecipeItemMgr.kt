/*
 * View model behind recipe list cards: card actions (open, like, save, share, author tap) become
 * RecipeItemViewEvent values set on events, each wrapped in EventWraper, or start network calls
 * whose results go to RecipeFavoriteHandler. Guests are sent to sign-in for likes, and their saves
 * go through guestSaveMgr up to its limit. Every Rx subscription is passed to addDisposable and
 * observed on the main thread before its handler runs.
 */
package com.dalnorix.icook.recipelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import callbacks.LoginEventHandler
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.utils.RmpAppiraterUtils
import app.homepage.RecipeFavoriteHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RecipeItemMgr : BaseViewModel(), KoinComponent {

    /**
     * Dependencies are resolved from Koin on first use, not when the view model is built.
     */
    private val prefDaemon by lazy { get<PrefDaemon>() }
    private val recipeItemRepository by lazy { get<RecipeItemRepository>() }
    val analyticsDaemon by lazy { get<AnalyticsDaemon>() }
    val likeStringUtils by lazy { get<LikeStringUtils>() }
    val rmpAppiraterUtils by lazy { get<RmpAppiraterUtils>() }
    val eventBus by lazy { get<EventBus<Any>>() }
    private val bookmarkRepository by lazy { get<BookmarkRepository>() }
    internal val guestSaveMgr by lazy { get<GuestSaveMgr>() }

    /**
     * Written in this class only with setValue, which LiveData allows only on the main thread.
     */
    val events: MutableLiveData<EventWraper<RecipeItemViewEvent>> = MutableLiveData()

    // Public: the list fragments (HomepageFragment, CategoryFragment, FeedFragment) call it when
    // their view goes.
    public override fun onCleared() = super.onCleared()

    /**
     * Each case is one thing the observing screen should show. UnlikeSuccess falls back to
     * R.string.remove_success and Snackbar to R.string.error_retry_later when no string is given.
     */
    sealed class RecipeItemViewEvent {

        data class ShowRecipeDetail(val recipe: Recipe, val positionMs: Long, val isForceAutoPlay: Boolean = false) : RecipeItemViewEvent()
        data class LikeSuccess(val message: String) : RecipeItemViewEvent()
        data class UnlikeSuccess(val recipe: Recipe, @StringRes val strRes: Int = R.string.remove_success) : RecipeItemViewEvent()
        data class ShowCollectionSelector(val recipe: Recipe) : RecipeItemViewEvent()
        data class ShowSavedSnackbar(val recipe: Recipe) : RecipeItemViewEvent()
        data class ShowSignIn(val entryPoint: String) : RecipeItemViewEvent()
        data class ShowUserPager(val recipe: Recipe) : RecipeItemViewEvent()
        data class Snackbar(@StringRes val strRes: Int = R.string.error_retry_later) : RecipeItemViewEvent()
    }

    /**
     * Login events are observed on the main thread, and the subscription goes through
     * addDisposable like every other subscription here. A login's entry point arrives on
     * entryPointRelay (SignInUpUtils.ensureVerifiedLogin).
     */
    init {
        SignInUpUtils.entryPointRelay.observeOn(AndroidSchedulers.mainThread())
                .filter(RxEventHandler(8))
                .subscribe(LoginEventHandler(this, 7))
                .let(::addDisposable)
    }

    /**
     * The timestamp is passed on as positionMs. Callers that omit isForceAutoPlay get false.
     */
    fun showRecipeDetail(recipe: Recipe, timeStamp: Long, isForceAutoPlay: Boolean = false) {
        events.setValue(EventWraper(RecipeItemViewEvent.ShowRecipeDetail(recipe, timeStamp, isForceAutoPlay)))
    }

    /**
     * Chooses like or unlike from the recipe's current flag. Both calls run on the io scheduler.
     */
    fun toggleLike(recipe: Recipe) {
        // A guest gets the sign-in event with entry point "recipe_like", and no request is made.
        if (!prefDaemon.isLoggedIn) {
            events.setValue(EventWraper(RecipeItemViewEvent.ShowSignIn("recipe_like")))
            return
        }
        // Only the exact string "no" counts as not liked. Null or any other value takes the unlike
        // branch.
        if (recipe.favoritedByLoginUser == "no") {
            recipeItemRepository.cookService.likeRecipe(recipe.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any?>(RecipeFavoriteHandler(this, recipe, 2)), RxEventHandler(9))
                    .let(::addDisposable)
        } else {
            recipeItemRepository.cookService.unlikeRecipe(recipe.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any?>(RecipeFavoriteHandler(recipe, this)), RxEventHandler(10))
                    .let(::addDisposable)
        }
    }

    /**
     * Guests have three outcomes and signed-in users two. An already saved recipe always opens the
     * collection selector and is never unsaved here.
     */
    fun saveRecipe(recipe: Recipe) {
        if (!prefDaemon.isLoggedIn) {
            // Runs before the when, so the branch reads savedByLoginUser after the sync.
            guestSaveMgr.syncSavedState(recipe)

            when {
                recipe.savedByLoginUser -> events.setValue(EventWraper(RecipeItemViewEvent.ShowCollectionSelector(recipe)))
                // While the guest limit allows it, the save is tracked as "recipe_click_save" from
                // "card", stored locally, and confirmed with a snackbar.
                guestSaveMgr.canSaveMore() -> {
                    (analyticsDaemon as AnalyticDaemonImp).trackEvent(Bundle().apply { putString("from", "card") }, "recipe_click_save")
                    guestSaveMgr.saveRecipe(recipe)
                    events.setValue(EventWraper(RecipeItemViewEvent.ShowSavedSnackbar(recipe)))
                }
                else -> {
                    // Past the limit, the recipe is kept on guestSaveMgr while sign-in is shown
                    // with entry point "recipe_save_limit".
                    guestSaveMgr.pendingGuestRecipe = recipe
                    events.setValue(EventWraper(RecipeItemViewEvent.ShowSignIn("recipe_save_limit")))
                }
            }
            return
        }

        if (recipe.savedByLoginUser){
            events.setValue(EventWraper(RecipeItemViewEvent.ShowCollectionSelector(recipe)))
        } else {
            // A signed-in user's unsaved recipe is saved through the bookmark repository.
            bookmarkRepository.fetchUpdatedBookmarks(recipe.id)
                    // RecipeFavoriteHandler reads the saved collection as a save result.
                    .map { BookmarkRepository.DefaultCollectionSaveResult(it, true) }
                    // Its events are LiveData values, set on the main thread.
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any?>(RecipeFavoriteHandler(this, recipe, 1)), RxEventHandler(11))
                    .let(::addDisposable)
        }
    }

    /** The card's author avatar opens the user pager. */
    fun showUserPage(recipe: Recipe) {
        events.setValue(EventWraper(RecipeItemViewEvent.ShowUserPager(recipe)))
    }

    /** Shares the recipe's page through the system share sheet (the list items' share button). */
    fun share(recipe: Recipe) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, recipe.url)
        // FLAG_ACTIVITY_NEW_TASK is needed because the injected Context may not be an Activity.
        // The null chooser title leaves the system default.
        get<Context>().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Same as share. It is kept under both names for callers.
     */
    fun shareRecipe(recipe: Recipe) = share(recipe)

    /**
     * Only a recipe with a creative opens the detail, starting at position 0. Any other recipe
     * opens the user pager.
     */
    fun onRecipeClicked(recipe: Recipe) {
        if (recipe.creative != null) {
            events.setValue(EventWraper(RecipeItemViewEvent.ShowRecipeDetail(recipe, 0)))
        } else {
            events.setValue(EventWraper(RecipeItemViewEvent.ShowUserPager(recipe)))
        }
    }
}
