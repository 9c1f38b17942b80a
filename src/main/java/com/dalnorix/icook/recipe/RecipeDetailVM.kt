/*
 * Backs the recipe detail page. It reads the recipe id and list context from the launching intent,
 * then fetches the recipe, its neighbours, dishes, comments and related recipes through the
 * repository's service on the io scheduler. Each result arrives on the main thread, is copied into
 * fields here and is announced by one RecipeDetailResponse on the single event, which the page
 * observes and acts on. parseIntent has to run before any load, and loadNavigation only after the
 * recipe has arrived, because both read recipeId and the loaded recipe. Rx subscriptions are
 * collected and disposed in onCleared, while the follow-hint checks run in their own coroutines on
 * the IO dispatcher.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import app.recipe.handlers.RecipeDetailResultHandler
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Ingredient
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.CommentsResult
import com.dalnorix.icook.network.DishesResult
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.planner.PlannerPreference
import com.dalnorix.icook.recipe.data.RecipeFollowHint
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao
import com.dalnorix.icook.recipe.model.FeaturePromoHintGuest
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.recipelist.RecipePreview
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RecipeDetailVM : ViewModel(), KoinComponent {

    /**
     * Null until parseIntent sets it. Every load request and the guest-save filter in init read it
     * at the time they run.
     */
    var recipeId: Int? = null
    var recipe: Recipe? = null
    var user: User? = null

    var recipeSource: String? = null
    var date: Date? = null
    var recipeName: String? = null
    var entryCode: String? = null

    /**
     * Playback start position and the auto-play override, both taken from the intent's extras
     * outside the deep-link path.
     */
    var positionMs: Long = 0
    var forceAutoPlay = false
    var stateFlag = false
    var extraFlag = false
    var extraCount = 0

    var recipeListType: RecipeListType? = null

    /**
     * Every result of this class reaches the page through this one event.
     */
    val event = SingleLiveEvent<RecipeDetailResponse>()

    var firstLoad = true

    var tabPosition = 0
    var pageIndex = 0

    private val prefDaemonLazy = inject<PrefDaemon>()
    private val plannerLazy = inject<PlannerPreference>()
    private val analyticsLazy = inject<AnalyticsDaemon>()
    private val repositoryLazy = inject<RecipeDetailRepository>()
    private val mealPlanLazy = inject<MealPlanRepository>()
    private val bookmarkLazy = inject<BookmarkRepository>()

    private val guestSaveLazy = inject<GuestSaveMgr>()
    private val followHintDaoLazy = inject<RecipeFollowHintDao>()

    var hintGuest: FeaturePromoHintGuest? = null
    var followHintGuest: FeaturePromoHintGuest? = null

    val prefDaemon: PrefDaemon
        get() = prefDaemonLazy.value

    val analyticsDaemon: AnalyticsDaemon
        get() = analyticsLazy.value

    /** The responses, under the name the recipe page's handlers post them by. */
    val responseEvent: SingleLiveEvent<RecipeDetailResponse>
        get() = event

    /** The planner's preferences and the meal plan repository that adding to a plan uses. */
    val plannerPreference: Lazy<PlannerPreference>
        get() = plannerLazy
    val mealPlanRepository: Lazy<MealPlanRepository>
        get() = mealPlanLazy

    /**
     * The repository is resolved on first access, so every load goes through the same injected
     * instance.
     */
    val recipeDetailRepository: RecipeDetailRepository
        get() = repositoryLazy.value

    /**
     * Holds every Rx subscription started here, so that onCleared can stop all of them at once.
     */
    val disposables = ArrayList<Disposable>()
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * Six section titles in tab order. The second entry belongs to the calories tab, which
     * showSecondTab hides for a recipe without calories.
     */
    val tabTitles = arrayOf(
        R.string.text_recipe_detail_tab_description,
        R.string.text_recipe_detail_tab_calories,
        R.string.text_recipe_detail_section_header_ingredient,
        R.string.text_recipe_detail_section_header_step,
        R.string.text_recipe_detail_section_header_dish,
        R.string.text_recipe_detail_section_header_comment
    )

    // The second tab leads to the calories section, which only a recipe with calories has.
    val showSecondTab: Boolean
        get() = recipe?.calories != null

    val recipeItems = ArrayList<Any>(5)
    val dishItems = ArrayList<Any>(3)
    val commentItems = ArrayList<Any>()

    /** Set by the first selection of a tab from the ingredients on, which loads the ads to cache. */
    val loadedAd = AtomicBoolean(false)

    /** The recipe's likers from the response; the information section shows up to three. */
    val includedUsers = ArrayList<User>()
    val favoritedUsers: ArrayList<User>
        get() = includedUsers
    /**
     * Taken from the loaded recipe's note, and null when the recipe has no note. noteContent reads
     * and writes this same field.
     */
    var recipeNote: String? = null
    /** What the liked hint names: the recipe, as the lists' like hint does. */
    val likedHintName: String?
        get() = recipeName
    var noteContent: String?
        get() = recipeNote
        set(value) { recipeNote = value }
    var hasVideo = false
    var hasCalories = false
    /** The section tabs stick to the top once the list has scrolled past the navigation row. */
    var stickyNavigationEnabled = true
    /**
     * Time of the note's last update, as the recipe response gives it.
     */
    var noteUpdatedAt: Date? = null
    // The controller shows the first four related recipes, three comments and five dishes, with
    // the full counts in the section headers.
    val relatedRecipes = ArrayList<Recipe>()
    val comments = ArrayList<Comment>()
    var commentsCount = 0
    val dishes = ArrayList<Dish>()
    var dishesCount = 0
    /**
     * Holds only the latest related-recipes result. It is cleared on each load.
     */
    private val extraItems = ArrayList<Any>()

    init {
        // recipeId is read on each emission, not at construction, so a change made by the guest
        // save manager for the currently shown recipe triggers a redraw. postValue is used because
        // the relay may emit off the main thread.
        disposables.add(guestSaveLazy.value.changedRelay
            .filter { it == recipeId }
            .subscribe({ onGuestSaveChanged() }) { t -> Timber.e(t) })
    }

    /**
     * Disposing stops any pending network callback from updating fields or the event after the
     * page is gone.
     */
    override fun onCleared() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onCleared()
    }

    private fun onGuestSaveChanged() {
        event.postValue(RecipeDetailResponse.NotifyDataChanged)
    }

    /**
     * Without extras nothing is set and recipeId stays null. A deep link carries the id as a
     * string, while an in-app launch carries it as an int.
     */
    fun parseIntent(intent: Intent) {
        intent.extras?.let { bundle ->
            if(intent.getBooleanExtra("is_deep_link_flag", false)) {
                // matches() needs the whole string to be digits. "123" gives 123, while "12a", a
                // number too big for an Int or a missing id falls through to recipeId 0.
                val p = Pattern.compile("[0-9]+")
                val id = bundle.getString("id")
                if (id != null && p.matcher(id).matches() && id.toIntOrNull() != null) {
                    recipeId = Integer.parseInt(id)
                } else {
                    recipeId = 0
                    Timber.e("wrong url = %s", bundle.getString("deep_link_uri"))
                }
            }
            else {
                recipeName = bundle.getString("recipe_name")
                // Bundle.getInt returns 0 when the key is missing, so a launch without an id
                // requests recipe 0.
                recipeId = bundle.getInt("recipe_id")
                entryCode = bundle.getString("dc")
                positionMs = bundle.getLong("positionMs", 0)
                forceAutoPlay = bundle.getBoolean("isForceAutoPlay", false)
            }

            if(intent.hasExtra("recipeListType")) {
                // The cast assumes the extra is a RecipeListType. Without the extra,
                // recipeListType stays null and loadNavigation does nothing.
                recipeListType = intent.getSerializableExtra("recipeListType") as RecipeListType
            }
        }
    }

    /** A sign-in, a VIP change or a retry after an error loads the recipe again. */
    fun refreshUserState() = loadRecipe()

    fun refreshVipState() = loadRecipe()

    fun retryLoading() = loadRecipe()

    /**
     * recipeId is passed as it stands, null included. On success onRecipeLoaded fills the fields
     * and sends SetView; a failure goes to handleError.
     */
    fun loadRecipe() {
        val disposable = recipeDetailRepository.service.getRecipe(recipeId, entryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRecipeLoaded(it) }) { t -> handleError(t) }
        disposables.add(disposable)
    }

    /**
     * Requests the previous and next recipes within the list the user came from. Nothing happens
     * without a list type. The recipe must already be loaded, because every branch reads it
     * through !!, and recipeId must be set.
     */
    fun loadNavigation() {
        recipeListType?.let { type ->
            val path = type.apiPath
            // The pattern ends in Z, so the cursor timestamps carry a numeric zone offset such as
            // +0800.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val params = hashMapOf<String, Any?>("recipe_id" to recipeId!!)

            // Branches follow the declaration order of RecipeListType
            val url = when (type.ordinal) {
                0 -> {
                    params["cursor[published_at]"] = format.format(recipe?.publishedAt!!)
                    // Ordinals 0 and 5 replace the recipe_id taken from recipeId with the loaded
                    // recipe's own id.
                    params["recipe_id"] = recipe!!.id
                    ICookService.BASE_URL + path
                }
                1 -> {
                    params["cursor[editor_selected_at]"] = format.format(recipe?.editorSelectedAt!!)
                    ICookService.BASE_URL + path
                }
                2 -> {
                    params["cursor[score]"] = recipe!!.score
                    ICookService.BASE_URL + path
                }
                3 -> {
                    params["cursor[published_at]"] = format.format(recipe?.publishedAt!!)
                    ICookService.BASE_URL + path + type.apiPathSuffix
                }
                4 -> {
                    params["cursor[popularity]"] = recipe!!.popularity!!
                    ICookService.BASE_URL + path + type.apiPathSuffix
                }
                5 -> {
                    params["cursor[published_at]"] = format.format(recipe?.publishedAt!!)
                    params["recipe_id"] = recipe!!.id
                    ICookService.BASE_URL + path
                }
                else -> ""
            }

            val disposable = recipeDetailRepository.service.getRecipeNavigation(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onRecipeNavigation(it) }) { t -> handleError(t) }
            disposables.add(disposable)
        }
    }


    /**
     * Only page 1 is requested. onDishesLoaded keeps the first five dishes and the full count.
     */
    fun loadDishes() {
        val disposable = recipeDetailRepository.service.getRecipeDishes(recipeId, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDishesLoaded(it) }) { t -> handleError(t) }
        disposables.add(disposable)
    }

    /**
     * Page 1 only. leaveComment also calls this to refresh the list after a new comment.
     */
    fun loadComments() {
        val disposable = recipeDetailRepository.service.getRecipeComments(recipeId, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCommentsLoaded(it) }) { t -> handleError(t) }
        disposables.add(disposable)
    }

    fun loadRelated() {
        val disposable = recipeDetailRepository.service.getRecipeRelated(recipeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRelatedLoaded(it) }) { t -> handleError(t) }
        disposables.add(disposable)
    }

    /**
     * A guest saves on the device through the guest save manager, while a signed-in user saves
     * through the bookmark repository. Every event.value here is set directly, so this is meant to
     * run on the main thread.
     */
    fun toggleSave() {
        if (!prefDaemon.isLoggedIn) {
            val recipe = this.recipe ?: return
            val guestSaveMgr = guestSaveLazy.value
            val id = recipe.id
            // ensureLoaded is called only when the current thread is not the main looper. On the
            // main thread, savedIds is read as it stands.
            if (!guestSaveMgr.loaded && Looper.myLooper() != Looper.getMainLooper()) {
                guestSaveMgr.ensureLoaded()
            }
            // A recipe already saved is only marked as saved and confirmed. It is not saved a
            // second time.
            if (guestSaveMgr.savedIds.contains(id)) {
                recipe.savedByLoginUser = true
                event.value = RecipeDetailResponse.ShowSavedSnackbar
                return
            }
            // The user from the recipe response is attached when the recipe object has none, so
            // the saved copy carries its author.
            if (recipe.user == null) {
                user?.let { recipe.user = it }
            }
            // At the limit, the recipe is kept as pending and the login dialog opens with the
            // entry "recipe_save_limit" instead of saving.
            if (!guestSaveLazy.value.canSaveMore()) {
                guestSaveLazy.value.pendingGuestRecipe = recipe
                event.value = RecipeDetailResponse.ShowLoginDialog("recipe_save_limit")
                return
            }
            val bundle = Bundle().apply { putString("from", "bottom_bar") }
            analyticsDaemon.trackEvent(bundle, "recipe_click_save")
            guestSaveLazy.value.saveRecipe(recipe)
            event.value = RecipeDetailResponse.ShowSavedSnackbar
        } else {
            // Nothing is sent while recipeId is null.
            recipeId?.let { id ->
                // The repository delivers on the io scheduler; the event is set on the main thread.
                bookmarkLazy.value.fetchUpdatedBookmarks(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onBookmarkSave(it) }) { t -> Timber.e(t) }
                    .also { disposables.add(it) }
            }
        }
    }

    /**
     * When the server marks the recipe as not liked ("no"), a like is sent whatever isLiked says.
     * In any other state, an unlike is sent only when isLiked is false. Both branches need
     * recipeId to be set.
     */
    fun toggleLike(isLiked: Boolean) {
        if (recipe?.favoritedByLoginUser == "no") {
            recipeDetailRepository.service.likeRecipe(recipeId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLiked(it) }) { t -> handleError(t) }
                .also { disposables.add(it) }
        }
        else if(!isLiked) {
            recipeDetailRepository.service.unlikeRecipe(recipeId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUnliked(it) }) { t -> handleError(t) }
                .also { disposables.add(it) }
        }
    }

    /**
     * Follows the author when the recipe is not yet followed, and unfollows only when it is
     * followed and isFollowed is false. The follow branch needs recipe.user to be set, because of
     * the username!! call.
     */
    fun toggleFollow(isFollowed: Boolean) {
        if (recipe?.user?.followedByLoginUser == true) {
            if(!isFollowed) {
                recipeDetailRepository.service.unfollowUser(recipe?.user?.username!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onUnfollowed() }) { t -> handleError(t) }
                    .also { disposables.add(it) }
            }
        }
        else {
            recipeDetailRepository.service.followUser(recipe?.user?.username!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFollowed() }) { t -> handleError(t) }
                .also { disposables.add(it) }
        }
    }

    /**
     * The likers list is cleared before it is refilled, so a reload replaces it rather than adding
     * to it. A null favoritedUsers leaves the list empty.
     */
    private fun onRecipeLoaded(response: RecipeResult) {
        recipe = response.recipe
        user = response.user
        recipeName = response.recipe.name
        includedUsers.clear()
        response.favoritedUsers?.let { includedUsers.addAll(it) }
        recipeNote = response.recipe.note?.content
        noteUpdatedAt = response.recipe.note?.updatedAt
        event.value = RecipeDetailResponse.SetView
    }

    /**
     * The navigation response is not read here. The page is only asked to redraw.
     */
    private fun onRecipeNavigation(response: Any) {
        event.value = RecipeDetailResponse.NotifyDataChanged
    }

    /**
     * extraItems keeps the whole result, and relatedRecipes keeps its first four recipes for the
     * section.
     */
    private fun onRelatedLoaded(related: RecipesResult) {
        extraItems.clear()
        extraItems.add(related)
        relatedRecipes.clear()
        relatedRecipes.addAll(related.recipes.take(4))
        event.value = RecipeDetailResponse.NotifyDataChanged
    }

    /**
     * dishItems holds the whole result as its single item. A null count becomes 0, and at most
     * five dishes are kept.
     */
    private fun onDishesLoaded(dishes: DishesResult) {
        dishItems.clear()
        dishItems.add(dishes)
        dishesCount = dishes.dishesCount ?: 0
        this.dishes.clear()
        this.dishes.addAll(dishes.dishes.take(5))
        event.value = RecipeDetailResponse.NotifyDataChanged
    }

    /**
     * Same shape as the dishes: the result is held as one item, a null count becomes 0, and at
     * most three comments are kept.
     */
    private fun onCommentsLoaded(comments: CommentsResult) {
        commentItems.clear()
        commentItems.add(comments)
        commentsCount = comments.commentsCount ?: 0
        this.comments.clear()
        this.comments.addAll(comments.comments.take(3))
        event.value = RecipeDetailResponse.NotifyDataChanged
    }

    /** The recipe is now in the default collection: the page marks it saved, counts it and tells. */
    private fun onBookmarkSave(collection: Collection?) {
        RecipeDetailResultHandler(this, 13).invoke(BookmarkRepository.DefaultCollectionSaveResult(collection, true))
    }

    /** The server has the like: the page marks the recipe liked and counts one more like. */
    private fun onLiked(result: RecipeResult) {
        RecipeDetailResultHandler(this, 5).invoke(result)
    }

    /** The server has the unlike: the page counts one like less. */
    private fun onUnliked(result: RecipeResult) {
        RecipeDetailResultHandler(this, 7).invoke(result)
    }

    /**
     * Only the local flag changes. The same OnBtnFollowClicked is sent for both directions, and
     * the new state is found in recipe.user.followedByLoginUser.
     */
    private fun onFollowed() {
        recipe?.user?.followedByLoginUser = true
        event.value = RecipeDetailResponse.OnBtnFollowClicked
    }

    private fun onUnfollowed() {
        recipe?.user?.followedByLoginUser = false
        event.value = RecipeDetailResponse.OnBtnFollowClicked
    }

    /**
     * Leaves [message] as a comment of this recipe (a reply when [parentId] is set). Once the
     * server has it, the count rises by one, LeaveComment is sent and the comments are loaded again.
     */
    fun leaveComment(message: String, parentId: Int?) {
        // Nothing happens when the result or its comment is null. The local count rises without
        // reloading the recipe, and only the comment list is fetched again.
        recipeDetailRepository.service.commentRecipe(recipeId, message, parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result?.comment != null) {
                    recipe?.let { it.commentsCount = it.commentsCount + 1 }
                    event.value = RecipeDetailResponse.LeaveComment
                    loadComments()
                }
            }) { t -> handleError(t) }
            .also { disposables.add(it) }
    }

    /**
     * This and the next two methods only pass a request on to the observing page. Nothing is
     * loaded here.
     */
    fun launchVipLanding(vipEntry: String) {
        val response = RecipeDetailResponse.LaunchVIPLanding(vipEntry)
        event.value = response
    }

    fun launchUserProfile(imageUrl: String, username: String, nickname: String) {
        val response = RecipeDetailResponse.LaunchUserProfile(imageUrl, username, nickname)
        event.value = response
    }

    fun showLoginDialog(entryPoint: String) {
        event.value = RecipeDetailResponse.ShowLoginDialog(entryPoint)
    }

    /**
     * postValue lets this run from any thread. For example, an HTTP error with a non-empty message
     * shows that message, while a network failure, or an HTTP error with an empty message, shows
     * the network_error_retry text.
     */
    fun handleError(e: Throwable) {
        ApiError.fromThrowable(e).let {
            if(it.isHttpError && !it.message.isNullOrEmpty()) {
                event.postValue(RecipeDetailResponse.ShowHttpError(it.message.toString()))
            }
            else {
                event.postValue(RecipeDetailResponse.ShowMessage(R.string.network_error_retry))
            }
        }
    }

    /**
     * Each case is one instruction for the observing page. Objects are bare signals, and data
     * classes carry the values the page needs to act.
     */
    sealed class RecipeDetailResponse {
        object LoadAdToCache: RecipeDetailResponse()
        object NotifyDataChanged: RecipeDetailResponse()
        data class ApplyRecipeNavigation(val recipePrevious: RecipePreview?, val recipeNext: RecipePreview?): RecipeDetailResponse()
        object AddAllToShoppingList: RecipeDetailResponse()
        data class AddToShoppingList(val ingredient: Ingredient): RecipeDetailResponse()
        data class AddMealPlanDishHint(val date: String): RecipeDetailResponse()
        data class OnTabSelected(val position: Int): RecipeDetailResponse()
        data class ShowHttpError(val message: String): RecipeDetailResponse()
        data class ShowMessage(val message: Int): RecipeDetailResponse()
        data class RefetchRecipeSuccess(val entryPoint: String): RecipeDetailResponse()
        data class LaunchUrl(val url: String): RecipeDetailResponse()
        object LaunchDishes: RecipeDetailResponse()
        data class LaunchDish(val dishId: Int): RecipeDetailResponse()
        object LaunchShoppingList: RecipeDetailResponse()
        data class LaunchCategoryPager(val categoryId: Int, val categoryName: String): RecipeDetailResponse()
        data class LaunchSearchResultPager(val keyword: String, val isSearchRecipe: Boolean): RecipeDetailResponse()
        data class LaunchRecipeDetail(val recipe: Recipe): RecipeDetailResponse()
        data class ShowLoginDialog(val entryPoint: String): RecipeDetailResponse()
        data class OnBtnNotificationClicked(val username: String, val isEnabled: Boolean, val message: Int): RecipeDetailResponse()
        object OnBtnFollowClicked: RecipeDetailResponse()
        data class UpdateFollowingStatus(val username: String, val isFollowing: Boolean): RecipeDetailResponse()
        object ShowFollowAuthorTooltips: RecipeDetailResponse()
        object ShowAddToCollectionTooltips: RecipeDetailResponse()
        object ShowAddToShoppingListTooltips: RecipeDetailResponse()
        object LaunchLikeList: RecipeDetailResponse()
        object LaunchComments: RecipeDetailResponse()
        object LeaveComment: RecipeDetailResponse()
        data class ShowCommentDialog(val parentId: Int?): RecipeDetailResponse()
        object ShowShareBottomSheet: RecipeDetailResponse()
        data class OnBtnLikeClicked(val isLiked: Boolean): RecipeDetailResponse()
        data class LaunchVIPLanding(val vieEntry: String): RecipeDetailResponse()
        object LaunchRecipeEditor: RecipeDetailResponse()
        data class LaunchUserProfile(val imageUrl: String, val username: String, val nickname: String): RecipeDetailResponse()
        object SetView : RecipeDetailResponse()
        object ShowSavedSnackbar : RecipeDetailResponse()
    }

    /**
     * Decides on the IO dispatcher whether to show the follow-author tooltip. It needs
     * pauseScreenTimeEnough to be true and a show count of at least threshold minus 1 (2 by
     * default). On top of that, either the cooldown (5 days by default) has passed since the
     * stored start date, or the tooltip has never been shown.
     */
    fun checkRecipeFollowHintViewCount() {
        CoroutineScope(Dispatchers.IO).launch {
            // Without a loaded recipe, the count is looked up under an empty username and recipe
            // id 1.
            val username = recipe?.user?.username ?: ""
            val showCount = followHintDaoLazy.value.getShowCountFollowupHint(username, recipe?.id ?: 1)
            val hintDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val currentDate = hintDateFormat.format(Date(System.currentTimeMillis()))
            // With no stored date, today is used, so diffDays is 0 and only the never-shown flag
            // can let the tooltip through. For example, with a stored date six days back and
            // cooldown 5, diffDays is 6 and the tooltip shows again.
            val lastShowDate = prefDaemon.preferences.getString("followAuthorTooltipsStartDate", null) ?: SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            val diffDays = ICookUtils.daysBetween(hintDateFormat, lastShowDate, currentDate)

            if (prefDaemon.preferences.getBoolean("pauseScreenTimeEnough", false)) {
                if (showCount >= (followHintGuest?.threshold ?: 3) - 1) {
                    if (diffDays >= (followHintGuest?.cooldownDays ?: 5) ||
                        !prefDaemon.preferences.getBoolean("followAuthorTooltipsShown", false)
                    ) {
                        // The flag and today's date are stored together, which starts a new
                        // cooldown from today. The result is posted because this runs off the main
                        // thread.
                        prefDaemon.preferences.edit()
                            .putBoolean("followAuthorTooltipsShown", true)
                            .apply()
                        prefDaemon.preferences.edit()
                            .putString("followAuthorTooltipsStartDate", currentDate)
                            .apply()
                        event.postValue(RecipeDetailResponse.ShowFollowAuthorTooltips)
                    }
                }
            }
        }
    }

    /**
     * Adds one row to the same DAO that checkRecipeFollowHintViewCount reads its show count from.
     * It uses the current time and the same fallbacks of id 1 and an empty username.
     */
    fun insertRecipeFollowHint() {
        CoroutineScope(Dispatchers.IO).launch {
            followHintDaoLazy.value.insert(
                RecipeFollowHint(
                    Date(),
                    recipe?.id ?: 1,
                    recipe?.user?.username ?: ""
                )
            )
        }
    }
}
