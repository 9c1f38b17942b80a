package com.dalnorix.icook.feed

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.feed.callbacks.FeedResultHandler
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.feed.modelview.FeedAuthorViewModel_
import com.dalnorix.icook.feed.modelview.FeedHeaderViewModel_
import com.dalnorix.icook.feed.modelview.FeedHintViewModel_
import com.dalnorix.icook.feed.modelview.FeedHistoryHeaderViewModel_
import com.dalnorix.icook.feed.modelview.FeedHistoryItemViewModel_
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import com.dalnorix.icook.utils.AspectRatioMatcher
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.WoWoUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Epoxy controller that keeps three mutable lists and rebuilds its models from them: a pool of
 * candidate users not on screen, the users now recommended, and the recipes. Users move between
 * the pool and `recommend` instead of being copied, and most mutators end with requestModelBuild.
 */
class FeedController(
    context: Context,
    recipeSpanCount: Int,
    val recipeItemMgr: RecipeItemMgr,
    val feedVM: FeedVM,
    val historyVM: HistoryVM
) : EpoxyController(), KoinComponent {

    /**
     * Held weakly so the controller does not keep the context alive; once the context is gone,
     * buildModels returns without adding any model.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Setting the column count requests a rebuild, so recipe span sizes pick up the new value.
     */
    var numOfCol = recipeSpanCount
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Read only inside buildModels, and setting it requests no build, so the caller must trigger
     * one for the loading row to appear or disappear.
     */
    var isLoadingMore = false
    /**
     * Set through showHintView, which also requests no build; handleRecommendUser switches it off.
     */
    private var isShowHintView = false
    /**
     * Recomputed at the start of every build; refreshRecommendUsers reuses the value left by the
     * last build.
     */
    private var recommendUserCount: Int = 0

    private val size8dp: Int = WoWoUtil.dpToPx(8, context)
    private val size16dp: Int = WoWoUtil.dpToPx(16, context)
    val remoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Candidate users not shown right now; getRandomUser moves users out of here and into
     * `recommend`.
     */
    private val users = ArrayList<User>()
    private val recipes = ArrayList<Recipe>()
    private val recommend = ArrayList<User>()

    init {
        // Models that repeat an id within one build are dropped instead of breaking the diff. This
        // matters because author ids come from hashCode and recipe ids come from recipe.id.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val context = contextRef.get() ?: return
        // span sizes use the column count at the time the models are built
        val numOfCol = this.numOfCol
        // The hint view appears only when the hint flag is set and there are no recipes; the
        // remote config value then sets how many users to recommend.
        if (isShowHintView && recipes.isEmpty()) {
            recommendUserCount = remoteConfig.getLong("RecommendUserCountWithHint").toInt()

            FeedHintViewModel_()
                .setHintViewId()
                .addTo(this)

        } else {
            // Outside hint mode the section shows two users.
            recommendUserCount = 2
        }
        // This runs during every build and may change `recommend`. Picks beyond the current count
        // go back to the pool. Users are only added while `recommend` is short of the current
        // count, so earlier picks stay put between builds.
        while (recommend.size > recommendUserCount) {
            // Example: the last build showed 4 hint-mode users and the count is now 2, so the last
            // two picks go back to the pool and the first two stay.
            users.add(recommend.removeAt(recommend.size - 1))
        }
        // Tops up only when the pool holds at least `count` users. With count 2, no current picks
        // and one user in the pool, nothing is added and only the header shows.
        getRandomUser(recommendUserCount)

        FeedHeaderViewModel_()
            .id("recommendHeader")
            .title(R.string.feed_header_recommend)
            .moreClick { _ -> refreshRecommendUsers() }
            .addTo(this)

        // Each author's follow button runs ActionClickListener, which is an extension on FeedVM so
        // it can reach the VM's login state and repository.
        recommend.forEach { user ->
            FeedAuthorViewModel_()
                .apply { id(user.hashCode().toLong()) }
                .user(user)
                .btnAuthorClick { _ -> openUserPage(context, user) }
                .btnFollowClick(View.OnClickListener(feedVM.ActionClickListener(user)))
                .addTo(this)
        }

        // The history section is built only when the history list is non-null and non-empty.
        historyVM.items?.also { list ->
            if (list.isNotEmpty()) {

                FeedHistoryHeaderViewModel_()
                    .setHistoryHeaderId()
                    .moreClick { _ ->
                        historyVM.events.value = HistoryEvent.LaunchHistoryActivity
                    }
                    .addTo(this@FeedController)

                // History item models are collected here for the carousel instead of being added
                // to the controller directly.
                val historyList = ArrayList<FeedHistoryItemViewModel_>()

                list.forEach { item ->
                    FeedHistoryItemViewModel_()
                        .id("${item.id}:${item.hashid}")
                        .type(item.type)
                        .cover(item.cover_image)
                        .listCount(item.recipes_count)
                        .authorAvatar(item.user.avatar)
                        .authorName(item.user.nickname)
                        .title(item.name)
                        .description(item.description)
                        .favoriteCount(item.favorites_count)
                        .commentCount(item.comments_count)
                        .dishCount(item.dishes_count)
                        .itemClickListener { _ ->
                            if (item.type == "List") {
                                // Only the "List" and "Recipe" types send an event; a click on any
                                // other type does nothing.
                                historyVM.events.value = HistoryEvent.LaunchCollectionShareList(item.hashid)
                            } else if (item.type == "Recipe") {
                                historyVM.events.value = HistoryEvent.LaunchRecipe(item.id, item.name)
                            }
                        }
                        .apply {
                            historyList.add(this)
                        }
                }

                // The padding is 16dp on all four sides with 8dp between items; the background is
                // set again on every bind through onBind.
                CarouselModel_()
                    .id("carousel_history")
                    .onBind { model, carousel, position -> setCarouselBackground(context, model, carousel, position) }
                    .models(historyList)
                    .padding(Carousel.Padding(size16dp, size16dp, size16dp, size16dp, size8dp))
                    .hasFixedSize(true)
                    .addTo(this@FeedController)
            }
        }

        // The recipe header and its items are added only when there are recipes.
        if (recipes.isNotEmpty()) {
            FeedHeaderViewModel_()
                .id("recipeListHeader")
                .title(R.string.feed_header_list)
                .addTo(this)

            recipes.forEach { recipe ->
                val videoUrl = recipe.videoUrl
                // A recipe with a non-empty video URL always uses the video layout, whatever its
                // cover ratio.
                if (!videoUrl.isNullOrEmpty()) {

                    // The span is at least 2: numOfCol 1 gives 2 and numOfCol 3 gives 3.
                    StoryItemRecipeWithVideoViewModel_()
                        .apply { id(recipe.id.toLong()) }
                        .recipe(recipe)
                        .recipeItemMgr(recipeItemMgr)
                        .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                        .addTo(this)

                } else {
                    // cover ratio buckets in order: 1:1, 3:2, 4:3, 5:4, 16:9, 4:5
                    when (AspectRatioMatcher.parseCoverSize(recipe.cover?.coverSize).ordinal) {
                        // The arms match the enum ordinal, so they follow the ratio order in the
                        // comment above and not the order written here: 2 is 4:3 and 1 is 3:2.
                        0 -> {
                            StoryItemRecipe1x1ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)

                        }
                        2 -> {
                            StoryItemRecipe4x3ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)
                        }
                        1 -> {
                            StoryItemRecipe3x2ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)
                        }
                        3 -> {
                            StoryItemRecipe5x4ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)
                        }
                        4 -> {
                            StoryItemRecipe16x9ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)
                        }
                        5 -> {
                            StoryItemRecipe4x5ViewModel_()
                                .apply { id(recipe.id.toLong()) }
                                .recipe(recipe)
                                .recipeItemMgr(recipeItemMgr)
                                .spanSizeOverride { _, _, _ -> maxOf(2, numOfCol) }
                                .addTo(this)
                        }
                    }
                }
            }
        }

        if (isLoadingMore) {
            // The loading row spans the whole grid row, whatever the total span count is.
            LoadingMoreViewModel_()
                .idLoadingMore()
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    /**
     * Resets all lists and the hint flag. The zero count lasts only until the next build, which
     * recomputes it.
     */
    fun clear() {
        isShowHintView = false
        recommendUserCount = 0
        recipes.clear()
        users.clear()
        recommend.clear()
        requestModelBuild()
    }

    /**
     * Walks the adapter's current models and releases the ad wrapper of each hybrid ad model; no
     * rebuild is requested.
     */
    fun destroyAd() {
        adapter.copyOfModels.forEach { m ->
            if (m is RecipesHybridAdViewModel_) {
                m.adWrapV3?.release()
                Timber.d("destroyAd")
            }
        }
    }

    private fun getRandomUser(count: Int) {
        // Example: count 2, no current picks and 5 users in the pool give two random picks,
        // leaving 3 in the pool.
        if (recommend.size < count && users.size >= count) {
            val r = Random()

            while (recommend.size < count) {
                // The picked user is removed from the pool right away, so one fill cannot pick the
                // same user twice.
                val num = r.nextInt(users.size)
                recommend.add(users[num])
                users.removeAt(num)
            }
        }
    }

    /**
     * All shown users go back to the pool before the new draw, so a refresh can pick some of the
     * same users again.
     */
    fun refreshRecommendUsers() {
        users.addAll(recommend)
        recommend.clear()
        getRandomUser(recommendUserCount)
        requestModelBuild()
    }

    companion object {
        @JvmStatic
        fun setCarouselBackground(context: Context, carouselModel: CarouselModel_, carousel: Carousel, position: Int) {
            carousel.setBackgroundColor(context.getColor(R.color.ic_white_color))
        }

    @JvmStatic
    fun openUserPage(context: Context, user: User) {
        // Opens the user page with no transition animation, passing the avatar URL, username and
        // nickname as extras.
        Intent()
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .apply {
                setClass(context, UserPageActivity::class.java)
                    .putExtra("imageUrl", user.avatarImageUrl)
                    .putExtra("username", user.username)
                    .putExtra("nickname", user.nickname)
                context.startActivity(this)
            }
    }
    }

    /**
     * Written as an extension on FeedVM so the returned lambda can use the VM's prefDaemon,
     * pageData, feedRepository and analyticsDaemon directly; buildModels wraps it as the follow
     * button's click listener.
     */
    private fun FeedVM.ActionClickListener(user: User): (View) -> Unit {
        return { view ->
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            val username = user.username

            // A user who is not logged in gets the login dialog, and no follow request is sent.
            if (!prefDaemon.isLoggedIn) {
                pageData.value = FeedVM.FeedPageData.ShowLoginDialog()

            } else {

                // The request runs on the io scheduler and delivers on the main thread, so
                // pageData can be set directly. SingleDoOnError prints any error before the
                // observer's error consumer handles it.
                val single = SingleDoOnError(
                    feedRepository
                        .service
                        .followUser(username)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    Consumer<Throwable> { it.printStackTrace() }
                )
                // Only the codes "119" and "017" count as a followed user; any other code, and
                // any error, shows the retry toast.
                val observer = ConsumerSingleObserver<UserResult>(
                    Consumer { result ->
                        if (result.code == "119" || result.code == "017") {
                            (analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "user_click_add_follow")
                            // On success, the new following status is posted to the planner bus,
                            // and pageData then carries HandleRecommendUser with the username.
                            EventBus.plannerBus.post(FollowingStatus(username, true))
                            pageData.value = FeedVM.FeedPageData.HandleRecommendUser(username)
                        } else {
                            FeedResultHandler(this, 1)(result)
                        }
                    },
                    Consumer { FeedResultHandler(this, 1)(it) }
                )
                single.subscribe(observer)
            }
        }
    }

    /**
     * Removes a user found by username from `recommend`. If the user was not there and is not in
     * the feed list, the user is removed from the pool instead. Example: a followed user who was
     * recommended leaves `recommend` and the pool stays untouched.
     */
    fun handleRecommendUser(isInFeedList: Boolean, username: String) {
        var isRemoveInRecommend = false

        val user = recommend.firstOrNull { it.username == username }
        if (user != null) {
            recommend.remove(user)
            isRemoveInRecommend = true
        }

        if (!isInFeedList && !isRemoveInRecommend) {
            val u = users.firstOrNull { it.username == username }
            if (u != null) users.remove(u)
        }

        // Leaving hint mode sends FeedFragment's updateRelay a signal once; the flag is cleared
        // first, so later calls do not send it again.
        if (isShowHintView) {
            isShowHintView = false
            FeedFragment.updateRelay.accept(true)
        }

        requestModelBuild()

        // Once the pool falls below six users, loadRelay asks for more users.
        if (users.size < 6) FeedFragment.loadRelay.accept(true)
    }

    /**
     * Replaces the whole recipe list; nothing is appended.
     */
    fun setRecipes(recipes: List<Recipe>) {
        this.recipes.clear()
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    /**
     * Counts only recipes, not users or history items.
     */
    fun size(): Int = recipes.size

    /**
     * Replaces the pool, then removes users already on screen by matching username, so a new list
     * does not show someone twice. The inner loop stops after the first match, because removing
     * while iterating further would throw.
     */
    fun setRecommendUsers(users: List<User>) {
        this.users.clear()
        this.users.addAll(users)

        recommend.forEach { user ->
            for (u in this.users) {
                if (u.username == user.username) {
                    this.users.remove(u)
                    break
                }
            }
        }
        requestModelBuild()
    }

    /**
     * Only stores the flag; the hint view changes at the next build requested elsewhere.
     */
    fun showHintView(isShowHintView: Boolean) {
        this.isShowHintView = isShowHintView
    }
}
