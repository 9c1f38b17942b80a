/*
 * Runs the onboarding flow: pick a goal, pick tags, save recipes from a fetched deck, an optional
 * notification step, then completion. The starting step and the seeded answers come from what
 * OnboardingMgr already holds, so a restarted flow resumes where it stopped. Each saved answer is
 * written to preferences and then signalled through the manager's relay. Fetched decks are cached
 * on the manager, keyed by keywords and login id, and the deck's progress is exposed through
 * deckState. Completion emits a ShowSavedCollection event, first looking up the newest bookmark
 * collection for logged-in users.
 */
package com.dalnorix.icook.onboarding

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.mvvm.SingleLiveEvent
import app.feed.OnboardingPermissionFunction
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import com.dalnorix.icook.onboarding.data.OnboardingRepository
import com.dalnorix.icook.onboarding.model.OnboardingConfig
import com.dalnorix.icook.utils.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

import org.koin.core.context.GlobalContext

class OnboardingVM : BaseViewModel() {
    /**
     * One-shot messages for the screen, delivered through events; ShowSavedCollection may carry a
     * null collection when none is known.
     */
    sealed class OnboardingEvent {
        object SkipNotification : OnboardingEvent()
        object AllowNotification : OnboardingEvent()
        object Finish : OnboardingEvent()
        data class ShowSavedCollection(val collection: Collection?, val playCompletedAnimation: Boolean) : OnboardingEvent()
        data class Snackbar(@StringRes val strRes: Int) : OnboardingEvent()
    }

    /**
     * Deck progress: Idle until fetchRecipes runs, and Loaded holds a copy of pendingRecipes taken
     * when it was posted.
     */
    sealed class DeckState {
        object Idle : DeckState()
        object Loading : DeckState()
        data class Loaded(val recipes: List<Recipe>) : DeckState()
        object Error : DeckState()
    }

    /**
     * Each dependency comes from Koin's global container on first access; SYNCHRONIZED makes
     * concurrent first reads resolve only once. The property initializers below read mgr.value, so
     * the manager is in fact resolved during construction.
     */
    val mgr: Lazy<OnboardingMgr> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<OnboardingMgr>() }
    private val repo: Lazy<OnboardingRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<OnboardingRepository>() }
    val bookmarksRepo: Lazy<BookmarkRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<BookmarkRepository>() }
    val guestSaveMgr: Lazy<GuestSaveMgr> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<GuestSaveMgr>() }
    private val context: Lazy<Context> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<Context>() }
    val pref: Lazy<PrefDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<PrefDaemon>() }
    val eventBus: Lazy<EventBus<*>> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<EventBus<*>>() }
    private val analytics: Lazy<AnalyticsDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get<AnalyticsDaemon>() }

    /**
     * The in-flight recipe request, kept so that a repeat call can be ignored or cancelled
     * depending on the keywords.
     */
    private var fetchRecipesDisposable: ConsumerSingleObserver<RecipesResult>? = null
    /**
     * Keywords of the latest network request; fetchRecipes compares them with the new keywords
     * while a request is still running.
     */
    private var lastKeywords: List<String>? = null
    var deliverCollection: Collection? = null
    /**
     * Guards completeOnboarding against running twice; it is reset only when the bookmark lookup
     * fails.
     */
    private var completed: Boolean = false
    var completionShown: Boolean = false

    /**
     * Resumes from stored answers. No goal gives 0, a goal but no tags gives 1, and a saved count
     * at or above saveTarget gives 3; otherwise it is 2. For example, with a goal, tags {"x"}, 2
     * saved and a target of 3, the count fails the check and the step starts at 2.
     */
    val step: MutableLiveData<Int> =
        MutableLiveData(
            if (mgr.value.getOnboardingGoal() == null) {
                0
            } else {
                if (mgr.value.getOnboardingTags().isEmpty()) {
                    1
                } else {
                    if (mgr.value.getSavedRecipeIds().size >= mgr.value.getConfig().saveTarget) {
                        3
                    } else {
                        2
                    }
                }
            },
        )
    val goal: MutableLiveData<String?> = MutableLiveData(mgr.value.getOnboardingGoal())
    val tags: MutableLiveData<Set<String>?> = MutableLiveData(mgr.value.getOnboardingTags())
    val savedCount: MutableLiveData<Int> = MutableLiveData(mgr.value.getSavedRecipeIds().size)
    val deckState: MutableLiveData<DeckState> = MutableLiveData(DeckState.Idle)
    val events: SingleLiveEvent<OnboardingEvent> = SingleLiveEvent()

    /** The deck still to show; the card stack takes swiped recipes off it. */
    var pendingRecipes: MutableList<Recipe> = ArrayList()

    /**
     * Lazy because config is declared below and is only assigned after this property.
     */
    val showsNewUI: Lazy<Boolean> =
        lazy {
            !config.showsOldOnboarding
        }

    /**
     * Read once at construction, so saveTarget keeps this config's value for the life of the view
     * model.
     */
    val config: OnboardingConfig = mgr.value.getConfig()
    val saveTarget: Int = config.saveTarget

    /**
     * Chosen once and cached, so the same variation is shown every time this view model is asked.
     */
    val saveFirstRecipe: Lazy<String> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            mgr.value.pickAString(mgr.value.getConfig().strings.saveFirstRecipeVariations)
        }

    /** The number of steps: goal, tags, recipes, and notifications while they are off. */
    val lazyTarget: Lazy<Int> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnboardingPermissionFunction(this, 1).invoke() as Int
        }

    /** Whether notifications are off, so that the notification step is shown. */
    val lazyInitial: Lazy<Boolean> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnboardingPermissionFunction(this, 0).invoke() as Boolean
        }

    /** The permission status asked about on the notification step. */
    val selection: MutableLiveData<NotificationPermissionStatus?> = MutableLiveData(null)
    /** Set while the user is sent to the system settings; completes onboarding on return. */
    var allowNotifications: Boolean = false

    val whichRecipe: MutableLiveData<Any?> = MutableLiveData(null)

    init {
        // Runs after each relay signal, which saveSelections, saveRecipe and completeOnboarding
        // all send. Only on the old UI does it advance 0→1 once a goal is stored and 1→2 once tags
        // are stored; errors are ignored. The subscription goes through addDisposable.
        this.addDisposable(
            mgr.value.relay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (!showsNewUI.value) {
                            if (step.value == 0 && mgr.value.getOnboardingGoal() != null) {
                                step.value = 1
                            } else if (step.value == 1 && mgr.value.getOnboardingTags().isNotEmpty()) {
                                step.value = 2
                            }
                        }
                    },
                ) {},
        )
    }

    fun fetchRecipes() {
        // Keywords are the tags followed by the goal, if there is one: tags {"quick"} and goal
        // "health" give ["quick", "health"].
        val ids =
            mgr.value.getOnboardingTags().toList()
                .plus(listOfNotNull(mgr.value.getOnboardingGoal()))
        // A request still running for the same keywords makes this call a no-op. For different
        // keywords, the old request is disposed and a new one is started.
        if (fetchRecipesDisposable?.isDisposed == false) {
            if (lastKeywords != ids) DisposableHelper.dispose(fetchRecipesDisposable)
            else return
        }
        // Reuse the cached deck only when it was fetched for the same keywords and user
        val onboardingMgr = mgr.value
        // The cast relies on the cache holding the Recipe list written by the success handler
        // below. The cache is reused only when both keywords and login id match.
        @Suppress("UNCHECKED_CAST")
        var res = onboardingMgr.selectedItems as ArrayList<Recipe>?
        if (onboardingMgr.itemList == ids) {
            if (onboardingMgr.selectedIndex != onboardingMgr.prefDaemon.loginResult?.id) {
                res = null
            }
        } else {
            res = null
        }
        if (res != null) {
            // This mutates the cached list itself, so recipes already saved also leave the
            // manager's cache. If every recipe has been saved, the code falls through to a fresh
            // fetch.
            res.removeAll { mgr.value.getSavedRecipeIds().contains(it.id) }
            if (res.isNotEmpty()) {
                pendingRecipes = res.toMutableList()
                postLoadedDeck()
                return
            }
        }
        // Recorded before subscribing, so a second call during the request sees these keywords.
        lastKeywords = ids
        deckState.value = DeckState.Loading
        val single =
            repo.value.service
                .fetchRecommendedRecipes(ids, mgr.value.getSavedRecipeIds().toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer =
            ConsumerSingleObserver<RecipesResult>(
                { result ->
                    val cacheMgr = mgr.value
                    // Caches the deck together with its keywords and the current login id, which
                    // is the triple checked on the next call.
                    cacheMgr.itemList = ids
                    cacheMgr.selectedItems = ArrayList<Any>(result.recipes)
                    cacheMgr.selectedIndex = cacheMgr.prefDaemon.loginResult?.id
                    pendingRecipes = result.recipes.toMutableList()
                    postLoadedDeck()
                },
                { throwable ->
                    throwable.printStackTrace()
                    // The cache is left untouched on failure, so a retry goes back to the network.
                    deckState.value = DeckState.Error
                },
            )
        // Registered for disposal with the view model, and remembered for the in-flight check at
        // the top.
        single.subscribe(observer)
        addDisposable(observer)
        fetchRecipesDisposable = observer
    }

    fun saveSelections() {
        val currentStage = step.value
        // Only steps 0 and 1 save anything; the preference is written and the relay signalled
        // before the step advances.
        when (currentStage) {
            0 -> {
                val onboardingMgr = mgr.value
                // Without a chosen goal nothing is stored and the step stays at 0.
                val goal = this.goal.value ?: return
                onboardingMgr.prefDaemon.preferences.edit().putString("onboardingGoal", goal).apply()
                onboardingMgr.relay.accept(Unit)
                this.step.value = 1
            }
            1 -> {
                val selectedTags = tags.value ?: setOf()
                // An empty or null tag selection is ignored and the step stays at 1.
                if (selectedTags.isNotEmpty()) {
                    val onboardingMgr = mgr.value
                    onboardingMgr.prefDaemon.preferences.edit().putStringSet("onboardingTags", selectedTags).apply()
                    onboardingMgr.relay.accept(Unit)
                    this.step.value = 2
                }
            }
        }
    }

    fun saveRecipe(recipe: Recipe) {
        // Save to local storage
        val onboardingMgr = mgr.value
        // Ids are stored as strings; savedCount follows the size of the combined collection, not a
        // running counter.
        val savedIds = onboardingMgr.getSavedRecipeIds() + recipe.id
        onboardingMgr.prefDaemon.preferences.edit()
            .putStringSet("onboardingSavedRecipeIds", savedIds.map { it.toString() }.toSet())
            .apply()
        onboardingMgr.relay.accept(Unit)
        savedCount.value = savedIds.size
    }

    /** Moves to the next step; after the last one, onboarding completes. */
    fun goNext() {
        val current = step.value ?: 0
        // A null step counts as 0. With lazyTarget 4, step 3 gives 4, which is not below 4, so
        // onboarding completes instead.
        if (current + 1 < lazyTarget.value) step.value = current + 1 else completeOnboarding()
    }

    fun postLoadedDeck() {
        // Posts a copy, so later removals by the card stack do not change the list already
        // delivered.
        deckState.value = DeckState.Loaded(pendingRecipes.toList())
    }

    fun trackSaveClick() {
        (analytics.value as AnalyticDaemonImp)
            .trackEvent(
                bundleOf(
                    "from" to "onboarding",
                ),
                "recipe_click_save",
            )
    }

    /** A click on one of the onboarding steps' buttons, named by label. */
    fun trackClick(label: String) {
        (analytics.value as AnalyticDaemonImp).trackEvent(bundleOf("action" to "click", "label" to label), "onboarding")
    }

    fun completeOnboarding() {
        // Runs at most once per view model, unless the request below fails.
        if (completed) return
        completed = true
        // Signals the relay before any event is sent.
        mgr.value.relay.accept(Unit)

        val hasSavedEnough = mgr.value.getSavedRecipeIds().size >= mgr.value.getConfig().saveTarget
        // The animation needs both the save target reached and notifications on. For example, 3
        // saved with a target of 3 but notifications off gives false.
        val playCompletedAnimation = hasSavedEnough && NotificationPermission.isNotificationsEnabled(context.value)

        // Logged-in users without a known collection get the first collection of a bookmarks fetch
        // called with 1, null and "updated_at". The result is null if there are none.
        if (pref.value.isLoggedIn && deliverCollection == null) {
            addDisposable(
                bookmarksRepo.value
                    .fetchBookmarks(
                        1,
                        null,
                        "updated_at",
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            deliverCollection = it.collections.firstOrNull()
                            events.value =
                                OnboardingEvent.ShowSavedCollection(
                                    deliverCollection,
                                    playCompletedAnimation,
                                )
                        },
                        {
                            // Clearing the guard lets a later call try again after the error
                            // snackbar.
                            completed = false
                            events.value = OnboardingEvent.Snackbar(R.string.error_retry_later)
                        },
                    ),
            )
            // Returns here so the event is sent only from the callback.
            return
        }
        // Guests, or users with a collection already set, get the event at once.
        events.value = OnboardingEvent.ShowSavedCollection(deliverCollection, playCompletedAnimation)
    }
}
