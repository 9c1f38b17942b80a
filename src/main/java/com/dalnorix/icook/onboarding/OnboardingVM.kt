package com.dalnorix.icook.onboarding

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.onboarding.data.OnboardingRepository
import com.dalnorix.icook.onboarding.model.OnboardingConfig
import com.dalnorix.icook.utils.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

import org.koin.core.context.GlobalContext

class OnboardingVM : BaseViewModel() {
    sealed class OnboardingEvent {
        object SkipNotification : OnboardingEvent()
        object AllowNotification : OnboardingEvent()
        object Finish : OnboardingEvent()
        data class ShowSavedCollection(val collection: Collection?, val playCompletedAnimation: Boolean) : OnboardingEvent()
        data class Snackbar(@StringRes val strRes: Int) : OnboardingEvent()
    }

    sealed class DeckState {
        object Loading : DeckState()
        data class Loaded(val recipes: List<Recipe>) : DeckState()
        object Error : DeckState()
    }

    private val mgr: Lazy<OnboardingMgr> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<OnboardingMgr>() }
    private val repo: Lazy<OnboardingRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<OnboardingRepository>() }
    private val bookmarksRepo: Lazy<BookmarkRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<BookmarkRepository>() }
    private val guestSaveMgr: Lazy<GuestSaveMgr> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<GuestSaveMgr>() }
    private val pref: Lazy<PrefDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<PrefDaemon>() }
    private val eventBus: Lazy<EventBus> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<EventBus>() }
    private val analytics: Lazy<AnalyticsDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<AnalyticsDaemon>() }

    private var fetchRecipesDisposable: ConsumerSingleObserver<List<Recipe>>? = null
    private var lastKeywords: List<String>? = null
    private var deliverCollection: Collection? = null
    private var completed: Boolean = false
    var completionShown: Boolean = false

    /**
     * Stage comes from what is already stored: 0 with no goal, 1 with no tags, 3 once saved
     * recipes reach the target, else 2. With a target of 5 and 5 saved, it starts at 3.
     */
    val stage: MutableLiveData<Int> =
        MutableLiveData(
            if (mgr.value.onboardingGoal == null) {
                0
            } else {
                if (mgr.value.onboardingTags.isEmpty()) {
                    1
                } else {
                    if (mgr.value.savedRecipeIds.size >= mgr.value.config.saveTarget) {
                        3
                    } else {
                        2
                    }
                }
            },
        )
    val goalSelection: MutableLiveData<String?> = MutableLiveData(mgr.value.onboardingGoal)
    val tagsSelection: MutableLiveData<Set<String>?> = MutableLiveData(mgr.value.onboardingTags)
    val savedCount: MutableLiveData<Int> = MutableLiveData(mgr.value.savedRecipeIds.size)
    val recipesDeckState: MutableLiveData<DeckState> = MutableLiveData()
    val events: SingleLiveEvent<OnboardingEvent> = SingleLiveEvent()

    private var recipes: List<Recipe> = ArrayList()

    /**
     * Lazy because conf is declared below and is only assigned after this property.
     */
    val showsNewUI: Lazy<Boolean> =
        lazy {
            !conf.showsOldOnboarding
        }

    val conf: OnboardingConfig = mgr.value.config
    val saveTarget: Int = conf.saveTarget

    val saveFirstRecipe: Lazy<String> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            mgr.value.pickAString(mgr.value.config.strings.saveFirstRecipeVariations)
        }

    val whichRecipe: MutableLiveData<Any?> = MutableLiveData(null)

    init {
        this.addDisposable(
            mgr.value.relay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only the old UI advances the stage from the relay. Stages 0 and 1 move
                        // forward only when their value is stored, so a repeated signal never
                        // skips a step.
                        if (!showsNewUI.value) {
                            if (stage.value == 0 && mgr.value.onboardingGoal != null) {
                                stage.value = 1
                            } else if (stage.value == 1 && mgr.value.onboardingTags.isNotEmpty()) {
                                stage.value = 2
                            }
                        }
                    },
                ) {},
        )
    }

    fun fetchRecipes() {
        // Tags come first and the goal last. The cache and in-flight checks compare lists in
        // order, so this order must stay stable.
        val ids =
            mgr.value.onboardingTags.toList()
                .plus(listOfNotNull(mgr.value.onboardingGoal))
        // A live request for the same keywords is left to finish. One for other keywords is
        // cancelled so a late result cannot replace the newer deck.
        if (fetchRecipesDisposable?.isDisposed == false) {
            if (lastKeywords != ids) DisposableHelper.dispose(fetchRecipesDisposable)
            else return
        }
        // Reuse the cached deck only when it was fetched for the same keywords and user
        val onboardingMgr = mgr.value
        var res = onboardingMgr.cachedRecipes
        // The cached deck is dropped if it was built for other keywords or for a different
        // logged-in user. A guest has a null id.
        if (onboardingMgr.cachedKeywords == ids) {
            if (onboardingMgr.cachedUserId != onboardingMgr.pref.loginResult?.id) {
                res = null
            }
        } else {
            res = null
        }
        if (res != null) {
            // This edits the cached list in place, so recipes saved since the fetch stay out of
            // later reuse. If every cached recipe is saved, a new fetch follows.
            res.removeAll { mgr.value.savedRecipeIds.contains(it.id) }
            if (res.isNotEmpty()) {
                recipes = res
                postLoadedDeck()
                return
            }
        }
        // Set only when a request is actually sent, so the in-flight check compares against that
        // request's keywords.
        lastKeywords = ids
        recipesDeckState.value = DeckState.Loading
        val single =
            repo.value.service
                .fetchRecommendedRecipes(ids, mgr.value.savedRecipeIds.toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer =
            ConsumerSingleObserver<List<Recipe>>(
                { result ->
                    val cacheMgr = mgr.value
                    // The cache is written only on success. After an error the previous cache
                    // stays as it was.
                    cacheMgr.cachedKeywords = ids
                    cacheMgr.cachedRecipes = result.toMutableList()
                    cacheMgr.cachedUserId = cacheMgr.pref.loginResult?.id
                    recipes = result
                    postLoadedDeck()
                },
                { throwable ->
                    throwable.printStackTrace()
                    recipesDeckState.value = DeckState.Error
                },
            )
        single.subscribe(observer)
        // Added to the view model's disposables so the request is cancelled with it. It is also
        // kept on its own so a later fetch can cancel it.
        addDisposable(observer)
        fetchRecipesDisposable = observer
    }

    fun saveSelections() {
        val currentStage = stage.value
        when (currentStage) {
            0 -> {
                val onboardingMgr = mgr.value
                // With no goal picked, nothing is stored and the stage stays at 0.
                val goal = goalSelection.value ?: return
                onboardingMgr.pref.prefs.edit().putString("onboardingGoal", goal).apply()
                onboardingMgr.relay.accept(Unit)
                this.stage.value = 1
            }
            1 -> {
                val selectedTags = tagsSelection.value ?: setOf()
                // An empty or null tag selection leaves the stage at 1. Stages 2 and 3 are not
                // handled here.
                if (selectedTags.isNotEmpty()) {
                    val onboardingMgr = mgr.value
                    onboardingMgr.pref.prefs.edit().putStringSet("onboardingTags", selectedTags).apply()
                    onboardingMgr.relay.accept(Unit)
                    this.stage.value = 2
                }
            }
        }
    }

    fun saveRecipe(recipe: Recipe) {
        // Save to local storage
        val onboardingMgr = mgr.value
        // A set union, so saving the same recipe twice does not raise the count.
        val savedIds = onboardingMgr.savedRecipeIds + recipe.id
        onboardingMgr.pref.prefs.edit()
            .putStringSet("onboardingSavedRecipeIds", savedIds.map { it.toString() }.toSet())
            .apply()
        onboardingMgr.relay.accept(Unit)
        savedCount.value = savedIds.size
    }

    private fun postLoadedDeck() {
        // Posts a copy, so later in-place edits of the cached list do not change a deck already
        // delivered.
        recipesDeckState.value = DeckState.Loaded(recipes.toList())
    }

    fun trackSaveClick() {
        analytics.value
            .logEvent(
                bundleOf(
                    "from" to "onboarding",
                ),
                "recipe_click_save",
            )
    }

    fun completeOnboarding() {
        // Runs at most once per view model, even if the request below fails.
        if (completed) return
        completed = true
        mgr.value.relay.accept(Unit)

        val hasSavedEnough = mgr.value.savedRecipeIds.size >= mgr.value.config.saveTarget
        // The animation needs both the save target met and notifications enabled.
        val playCompletedAnimation = hasSavedEnough && NotificationPermission.isNotificationsEnabled(mgr.value.context)

        // A logged-in user whose collection is not yet known must fetch it first. The event is
        // sent from the callback, so this path returns early.
        if (pref.value.isLoggedIn() && deliverCollection == null) {
            addDisposable(
                bookmarksRepo.value
                    .fetchBookmarks(
                        1,
                        null,
                        "updated_at",
                    ).subscribe(
                        {
                            deliverCollection = it.collection
                            events.value =
                                OnboardingEvent.ShowSavedCollection(
                                    it.collection,
                                    playCompletedAnimation,
                                )
                        },
                        {
                            events.value = OnboardingEvent.Snackbar(R.string.error_retry_later)
                        },
                    ),
            )
            return
        }
        // Guests, or users whose collection is already known, get the event right away. The
        // collection may be null.
        events.value = OnboardingEvent.ShowSavedCollection(deliverCollection, playCompletedAnimation)
    }
}
