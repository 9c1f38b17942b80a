/*
 * Builds the dish feed list from the dishes held by DishFeedVM, one model per dish sized to the
 * current column count, plus a full-width loading row while more is loading. Clicks on a dish
 * either post a DishFeedResponse to the view model's responses or, for likes, call the repository
 * service and pass the result to FavoriteResultHandler. Like and comment need a logged-in user and
 * otherwise ask for a login dialog.
 */
package com.dalnorix.icook.dish

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.dish.FavoriteResultHandler
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishFeedDishItemViewModel_
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

// support multi-column
class DishFeedController(val context: Context, dishSpanCount: Int, private val dishFeedVM: DishFeedVM) : EpoxyController(), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    // region epoxy stuff
    init {
        // Models that share an id are dropped after the first, so a dish listed twice is shown
        // once.
        setFilterDuplicates(true)
    }

    /**
     * Changing the column count triggers a rebuild so every dish's span size is worked out again.
     */
    var numOfCol: Int = dishSpanCount
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Setting this does not rebuild by itself; the caller must request a model build for the
     * loading row to appear or vanish.
     */
    var isLoadingMore = false

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * With 6 total spans and 2 columns each dish takes 3 spans; with 4 total spans and 5 columns
     * the division gives 0, so max raises it to 1.
     */
    override fun buildModels() {
        // column count as of this build, captured by the span size callbacks
        val columnCount = numOfCol
        dishFeedVM.dishes.forEach { dish ->
            DishFeedDishItemViewModel_()
                .id(dish.id)
                .spanSizeOverride { totalSpanCount, _, _ -> Math.max(1, totalSpanCount / columnCount) }
                .dish(dish)
                .onClickLikeListener(onLikeClick(dish, prefDaemon, dishFeedVM))
                .onClickCommentListener(onCommentClick(dish, prefDaemon, dishFeedVM))
                .onClickShareListener(onShareClick(dish, dishFeedVM))
                .onDishImageClickListener(onDishClick(dish, dishFeedVM))
                .onRecipeTitleClickListener(onRecipeTitleClick(dish, dishFeedVM))
                .addTo(this)
        }

        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }

    // region epoxy helper
    companion object {
        private fun onLikeClick(dish: Dish, prefDaemon: PrefDaemon, vm: DishFeedVM): View.OnClickListener {
            return View.OnClickListener { onLikeClick(prefDaemon, vm, dish, it) }
        }

        /**
         * The public overloads are static for Java callers; the clicked view is taken but not
         * used.
         */
        @JvmStatic
        fun onLikeClick(prefDaemon: PrefDaemon, vm: DishFeedVM, dish: Dish, view: View) {
            // An already favorited dish is unliked, otherwise liked; the call runs on the io
            // scheduler and its result is handled on the main thread. The subscription is added to
            // vm.observers, and errors go to the view model's handleError.
            if (prefDaemon.isLoggedIn) {
                vm.observers.apply {
                    vm.dishRepository.apply {
                        add(
                            if (dish.favoritedByLoginUser) {
                                service.unlikeDish(dish.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ result ->
                                        FavoriteResultHandler(0, vm, dish).invoke(result) },
                                            vm::handleError)

                            } else {
                                service.likeDish(dish.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ result ->
                                        FavoriteResultHandler(1, vm, dish).invoke(result) },
                                        vm::handleError)
                            }
                        )
                    }
                }
            } else {
                // The string passed with the login dialog names which action asked for login, here
                // a like.
                vm.responses.value = DishFeedVM.DishFeedResponse.ShowLoginDialog("dish_like")
            }
        }

        private fun onCommentClick(dish: Dish, prefDaemon: PrefDaemon, vm: DishFeedVM): View.OnClickListener {
            return View.OnClickListener { onCommentClick(prefDaemon, vm, dish, it) }
        }

        @JvmStatic
        fun onCommentClick(prefDaemon: PrefDaemon, vm: DishFeedVM, dish: Dish, view: View) {
            if (prefDaemon.isLoggedIn) {
                vm.responses.value = DishFeedVM.DishFeedResponse.ShowCommentDialog(dish)
            } else {
                // Same login prompt as for likes, tagged with the comment action instead.
                vm.responses.value = DishFeedVM.DishFeedResponse.ShowLoginDialog("dish_add_comment")
            }
        }

        private fun onShareClick(dish: Dish, vm: DishFeedVM): View.OnClickListener {
            return View.OnClickListener {
                vm.responses.value = DishFeedVM.DishFeedResponse.ShowShareBottomSheet(dish)
            }
        }

        private fun onDishClick(dish: Dish, vm: DishFeedVM): View.OnClickListener {
            return View.OnClickListener { onDishClick(vm, dish, it) }
        }

        @JvmStatic
        fun onDishClick(vm: DishFeedVM, dish: Dish, view: View) {
            vm.responses.value = DishFeedVM.DishFeedResponse.LaunchDishActivity(dish)
        }

        private fun onRecipeTitleClick(dish: Dish, vm: DishFeedVM): View.OnClickListener? {
            return View.OnClickListener { onRecipeClick(vm, dish, it) }
        }

        @JvmStatic
        fun onRecipeClick(vm: DishFeedVM, dish: Dish, view: View) {
            // A dish without a recipe ignores the click; a recipe with no name is launched with an
            // empty name.
            dish.recipe?.let { recipe ->
                vm.responses.value = DishFeedVM.DishFeedResponse.LaunchRecipeDetailActivity(recipe.id, recipe.name.orEmpty())
            }
        }
    }
    // endregion
}
