/*
 * Turns each response event from RecipeDetailVM into UI work on the owning RecipeDetailActivity:
 * rebinding content, showing snackbars, dialogs and tooltips, starting other screens, or calling
 * back into the view model. The handler keeps no state of its own. Everything it reads or changes
 * lives on the activity (binding, prefs, recipeDetailVm, recipeDetailController, needsRefresh) or
 * in shared relays and EventBus buses. Many branches end with requestModelBuild so the controller
 * redraws from the view model's current data. Several branches set needsRefresh before moving to
 * another screen or opening the comment editor.
 */
package com.dalnorix.icook.recipe

import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.vip.VIPLandingActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.comment.CommentsActivity
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.shop.ShoppingListActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.ICookUtils.openUrl
import com.dalnorix.icook.utils.RmpAppiraterUtils
import app.recipe.handlers.MiscClickListener
import app.recipe.handlers.RecipeDetailClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing Function1 lets an instance be passed anywhere a (RecipeDetailResponse) -> Unit
 * callback is expected, for example as an observer of the view model's response stream; invoke is
 * the single entry point.
 */
class RecipeDetailResponseHandler(private val activity: RecipeDetailActivity) :
    Function1<RecipeDetailVM.RecipeDetailResponse, Unit> {
    override fun invoke(event: RecipeDetailVM.RecipeDetailResponse) {
        // Read once before the when, so the three tooltip branches attach the same listener to the
        // dialogs they create.
        val featurePromoTooltipsListener = activity.featurePromoTooltipsListener
        when (event) {
            is RecipeDetailVM.RecipeDetailResponse.SetView -> {
                // Content is bound before the permission dialog or the logged-out follow hint work
                // starts.
                activity.bindRecipeContent()

                // The flag is cleared before the dialog is shown, so a later SetView event on the
                // same activity does not show the post-recipe permission dialog again.
                if (activity.isNewRecipe) {
                    activity.isNewRecipe = false
                    activity.showPermissionDialog(NotificationPermissionEntry.POST_RECIPE)
                }
                if (!activity.prefs.isLoggedIn) {
                    // Runs on the IO dispatcher inside the view model's scope, so the check is
                    // cancelled together with the view model rather than with this handler.
                    activity.recipeDetailVm.viewModelScope.launch(Dispatchers.IO) {
                        activity.recipeDetailVm.checkRecipeFollowHintViewCount()
                    }
                    // countdownTimer is nullable; with no timer the start is skipped. It is only
                    // started for logged-out users.
                    activity.countdownTimer?.start()
                }
            }
            is RecipeDetailVM.RecipeDetailResponse.LeaveComment -> {
                activity.showPermissionDialog(NotificationPermissionEntry.REPLY_COMMENT)
                // Signals other listeners that this recipe changed, then posts the recipe itself
                // (possibly null) on the dish bus.
                RecipeDetailActivity.recipeChangeRelay.accept(true)
                EventBus.dishBus.post(activity.recipeDetailVm.recipe)
            }
            is RecipeDetailVM.RecipeDetailResponse.OnBtnLikeClicked -> {
                // isLiked is the state after the toggle: true shows the liked hint, false shows
                // the removal message.
                if (event.isLiked) {
                    // The liked hint is a format string whose placeholder is filled with the view
                    // model's likedHintName.
                    Snackbar.make(
                        activity.binding.coordinatorLayout,
                        String.format(
                            activity.likeStringUtils.getLikedHintText(),
                            activity.recipeDetailVm.likedHintName
                        ),
                        Snackbar.LENGTH_LONG
                    ).show()

                    // A null recipe or favoritesCount counts as 0. With 9 favorites nothing plays;
                    // with 10 or more the Lottie view is made visible and the animation starts.
                    if ((activity.recipeDetailVm.recipe?.favoritesCount ?: 0) >= 10) {
                        activity.binding.lottieAnimation.visibility =
                            View.VISIBLE
                        activity.binding.lottieAnimation.playAnimation()
                    }
                    // Reading appRaterLazy.value creates the rater on first use and records a
                    // Favorite significant event.
                    activity.appRaterLazy.value.onSignificantEvent(RmpAppiraterUtils.SignificantType.Favorite)
                } else {
                    Snackbar.make(
                        activity.binding.coordinatorLayout,
                        activity.binding.coordinatorLayout.resources.getText(R.string.remove_success),
                        Snackbar.LENGTH_LONG
                    ).show()
                    // The !! requires a loaded recipe on unlike; a null recipe throws here before
                    // the button update below.
                    LikeRecipeFragment.likeRelay.accept(activity.recipeDetailVm.recipe!!)
                }
                // Both the like and unlike paths refresh the button, notify the dish bus and
                // rebuild the list.
                activity.updateLikeButton()
                EventBus.dishBus.post(activity.recipeDetailVm.recipe)
                activity.recipeDetailController.requestModelBuild()
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowShareBottomSheet -> {
                // Both recipeId and the recipe must be loaded; either being null throws before the
                // share sheet opens.
                val id = activity.recipeDetailVm.recipeId!!
                val params =
                    ShareEventParams("recipe", id, activity.recipeDetailVm.recipe!!.url)
                activity.showShareSheet(params)
            }
            is RecipeDetailVM.RecipeDetailResponse.LoadAdToCache -> {
                // Preloads the bottom and middle ad units, each looked up by its config key, so
                // they can be shown without a network wait.
                activity.getAdLoader()
                    .loadAdToCache(activity.getAdLoader().getPosition(configKey = "Ad_V2_RecipeBottomDFPadunit").getAdUnitId())
                activity.getAdLoader()
                    .loadAdToCache(activity.getAdLoader().getPosition(configKey = "Ad_V2_RecipeMiddleDFPadunit").getAdUnitId())
            }
            is RecipeDetailVM.RecipeDetailResponse.OnTabSelected -> {
                val tabIndex = event.position
                // Collapse the app bar, then jump to the section of the selected tab
                activity.linearLayoutManager.scrollToPositionWithOffset(0, 0)
                activity.binding.appBarLayout.setExpanded(false, true)
                // The section key is the tab index times 10; for example, tab 2 looks up
                // getSectionIndex(20). The list is reset to the top and the app bar is collapsed
                // with animation before the jump, so the section lands under the collapsed bar.
                activity.linearLayoutManager.scrollToPositionWithOffset(
                    activity.recipeDetailController.getSectionIndex(tabIndex.toLong() * 10),
                    0
                )
                // Stored before the rebuild so the redrawn tabs reflect the selection.
                activity.recipeDetailVm.tabPosition = tabIndex
                activity.recipeDetailController.requestModelBuild()
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchUserProfile -> {
                // Opens the author's page without a transition animation, passing imageUrl,
                // username and nickname as extras.
                val intent =
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.setClass(
                    activity,
                    UserPageActivity::class.java
                ).putExtra("imageUrl", event.imageUrl).putExtra("username", event.username)
                    .putExtra("nickname", event.nickname)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.OnBtnFollowClicked -> {
                // A logged-out tap opens login with entry point "user_add_follow". That same
                // string is matched in RefetchRecipeSuccess, which calls toggleFollow(true),
                // whereas a direct tap here passes false.
                if (!activity.prefs.isLoggedIn) {
                    SignInUpUtils.showLogin(
                        activity,
                        activity.supportFragmentManager,
                        "user_add_follow"
                    )
                } else {
                    activity.recipeDetailVm.toggleFollow(false)
                }
            }

            is RecipeDetailVM.RecipeDetailResponse.UpdateFollowingStatus -> {
                val isFollowing = event.isFollowing
                // The follow-author permission prompt appears only when the new state is
                // following. Unfollowing just rebuilds and broadcasts.
                if (isFollowing) {
                    activity.showPermissionDialog(
                        NotificationPermissionEntry.FOLLOW_AUTHOR
                    )
                }
                activity.recipeDetailController.requestModelBuild()
                // Publishes the author's new following state on the planner bus, keyed by
                // username.
                EventBus.plannerBus.post(
                    FollowingStatus(
                        event.username,
                        isFollowing
                    )
                )
            }

            is RecipeDetailVM.RecipeDetailResponse.OnBtnNotificationClicked -> {
                // Rebuilds, broadcasts the author's notification setting on the user bus, then
                // shows event.message, which is a string resource id resolved here.
                activity.recipeDetailController.requestModelBuild()
                EventBus.userBus.post(
                    FollowingNotificationStatus(
                        event.username,
                        event.isEnabled
                    )
                )
                Snackbar.make(
                    activity.binding.coordinatorLayout,
                    activity.binding.coordinatorLayout.resources.getText(event.message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            is RecipeDetailVM.RecipeDetailResponse.ApplyRecipeNavigation -> {
                // The controller always receives both neighbours. The two header icons are handled
                // separately below: previous uses iconTextFourteenth and next uses
                // iconTextThirteenth.
                val next = event.recipeNext
                val previous = event.recipePrevious
                activity.recipeDetailController.setNavigation(
                    previous,
                    next,
                    activity.navigationClickListener
                )
                // A missing neighbour hides its icon. A present one gets a click listener that
                // opens a new RecipeDetailActivity with that recipe's name and id.
                if (previous == null) {
                    activity.binding.iconTextFourteenth.visibility =
                        View.GONE
                } else {
                    activity.binding.iconTextFourteenth.setOnClickListener {
                        activity.startActivity(
                            Intent(
                                activity,
                                RecipeDetailActivity::class.java
                            ).putExtra(
                                "recipe_name",
                                previous.name
                            ).putExtra("recipe_id", previous.id)
                        )
                    }
                }
                if (next == null) {
                    activity.binding.iconTextThirteenth.visibility =
                        View.GONE
                } else {
                    activity.binding.iconTextThirteenth.setOnClickListener {
                        activity.startActivity(
                            Intent(
                                activity,
                                RecipeDetailActivity::class.java
                            ).putExtra(
                                "recipe_name",
                                next.name
                            ).putExtra("recipe_id", next.id)
                        )
                    }
                }
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchRecipeEditor -> {
                // needsRefresh is set and the editor is started with the current recipe id.
                // finish() then removes this detail screen, so leaving the editor does not return
                // to it.
                activity.needsRefresh = true
                val callIntent = Intent()
                callIntent.putExtra("recipe_id", activity.recipeDetailVm.recipeId)
                callIntent.setClass(activity, EditorRecipeDetailActivity::class.java)
                activity.startActivity(callIntent)
                activity.finish()
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchUrl -> activity.openUrl(event.url)
            is RecipeDetailVM.RecipeDetailResponse.LaunchCategoryPager -> {
                // Opens the category pager with the category id and name as extras.
                val intent =
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setClass(activity, com.dalnorix.icook.category.CategoryPagerActivity::class.java)
                        .putExtra("id", event.categoryId).putExtra("name", event.categoryName)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchSearchResultPager -> {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.setClass(activity, com.dalnorix.icook.search.SearchResultPagerActivity::class.java)
                val query = event.keyword
                // Exactly one of the two query extras is set: "recipeQuery" for a recipe search,
                // "ingredientsQuery" otherwise, both carrying the same keyword.
                if (event.isSearchRecipe) {
                    intent.putExtra(
                        "recipeQuery",
                        query
                    )
                } else {
                    intent.putExtra(
                        "ingredientsQuery",
                        query
                    )
                }
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.AddAllToShoppingList -> activity.addIngredientsToShoppingList()
            is RecipeDetailVM.RecipeDetailResponse.LaunchLikeList -> {
                // Opens the list of users who liked this recipe, identified only by its id.
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.setClass(
                    activity,
                    RecipeLikesActivity::class.java
                ).putExtra("id", activity.recipeDetailVm.recipeId)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchDishes -> {
                activity.needsRefresh = true
                // Passes both the recipe id and the full recipe object, which may be null, to the
                // dishes screen.
                val intent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra("id", activity.recipeDetailVm.recipeId)
                    .putExtra("recipe", activity.recipeDetailVm.recipe)
                intent.setClass(activity, DishesActivity::class.java)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchDish -> {
                // Opens a single dish by the id carried in the event, not by the recipe id.
                activity.needsRefresh = true
                val intent =
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("id", event.dishId)
                intent.setClass(activity, DishActivity::class.java)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchComments -> {
                // Opens the comment list for the current recipe id.
                activity.needsRefresh = true
                val intent =
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra(
                        "id",
                        activity.recipeDetailVm.recipeId
                    )
                intent.setClass(activity, CommentsActivity::class.java)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchRecipeDetail -> {
                // Starts another detail screen for the recipe in the event. Unlike most launches
                // here, it sets no no-animation flag.
                val recipe = event.recipe
                activity.startActivity(
                    Intent(
                        activity,
                        RecipeDetailActivity::class.java
                    ).putExtra("recipe_name", recipe.name)
                        .putExtra("recipe_id", recipe.id)
                )
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowCommentDialog -> {
                activity.needsRefresh = true
                // The event's parentId is passed through to the comment editor.
                activity.launchCommentEditor(event.parentId)
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchVIPLanding -> {
                activity.needsRefresh = true
                val intent = Intent(activity, VIPLandingActivity::class.java)
                // The VIP entry value from the event is forwarded under the "VIPEntry" extra.
                intent.putExtra("VIPEntry", event.vieEntry)
                activity.startActivity(intent)
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowLoginDialog ->
                SignInUpUtils.showLogin(
                    activity,
                    activity.supportFragmentManager,
                    event.entryPoint
                )
            is RecipeDetailVM.RecipeDetailResponse.NotifyDataChanged ->
                activity.recipeDetailController.requestModelBuild()
            is RecipeDetailVM.RecipeDetailResponse.AddMealPlanDishHint -> {
                // The hint is always added to the meal plan view model for the event date. The
                // confirmation snackbar is shown only when a recipe is loaded.
                activity.mealPlanVmLazy.value.addMealPlanDishHint(event.date)
                if (activity.recipeDetailVm.recipe != null) {
                    val snackbar = Snackbar.make(
                        activity.binding.secondaryLayout,
                        activity.getString(R.string.text_recipe_detail_meal_plan_course_added),
                        Snackbar.LENGTH_LONG
                    )
                    // The action colour is applied by casting the snackbar view's first child to
                    // SnackbarContentLayout. A different snackbar layout would make this cast
                    // throw.
                    val redColor =
                        activity.getColor(R.color.ic_snackbar_action_color)
                    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
                        .actionView.setTextColor(redColor)
                    snackbar.setAction(
                        R.string.text_recipe_detail_check_meal_plan,
                        MiscClickListener(0)
                    )
                    // The callback is attached before show(), so the snackbar's lifecycle events
                    // reach MealPlanRedirectionCallback.
                    snackbar.addCallback(MealPlanRedirectionCallback(activity))
                    snackbar.show()
                }
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowHttpError -> Snackbar.make(
                activity.binding.coordinatorLayout,
                event.message,
                Snackbar.LENGTH_SHORT
            ).show()
            is RecipeDetailVM.RecipeDetailResponse.ShowMessage -> Snackbar.make(
                activity.binding.coordinatorLayout,
                activity.binding.coordinatorLayout.resources.getText(event.message),
                Snackbar.LENGTH_SHORT
            ).show()
            is RecipeDetailVM.RecipeDetailResponse.ShowAddToCollectionTooltips -> {
                // The three tooltip branches differ only in the argument to newInstance: 0 for
                // add-to-collection, 1 for shopping list, 2 for follow author. All three share the
                // listener and the "dialog" tag.
                val featurePromoTooltipsBottomDialogFragment =
                    FeaturePromoTooltipsBottomDialogFragment.newInstance(0)
                featurePromoTooltipsBottomDialogFragment.listener =
                    featurePromoTooltipsListener
                featurePromoTooltipsBottomDialogFragment.show(
                    activity.supportFragmentManager,
                    "dialog"
                )
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowAddToShoppingListTooltips -> {
                val promoTooltipsBottomDialogFragment =
                    FeaturePromoTooltipsBottomDialogFragment.newInstance(1)
                promoTooltipsBottomDialogFragment.listener =
                    featurePromoTooltipsListener
                promoTooltipsBottomDialogFragment.show(
                    activity.supportFragmentManager,
                    "dialog"
                )
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowFollowAuthorTooltips -> {
                val promoTooltipsBottomDialogFragment =
                    FeaturePromoTooltipsBottomDialogFragment.newInstance(2)
                promoTooltipsBottomDialogFragment.listener =
                    featurePromoTooltipsListener
                promoTooltipsBottomDialogFragment.show(
                    activity.supportFragmentManager,
                    "dialog"
                )
            }
            is RecipeDetailVM.RecipeDetailResponse.ShowSavedSnackbar -> {
                // Anchored to secondaryLayout rather than the coordinator layout. Its action goes
                // through RecipeDetailClickListener with the activity and 3.
                val snackbar = Snackbar.make(
                    activity.binding.secondaryLayout,
                    R.string.text_recipe_add_to_collection_snackbar_message,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(
                    R.string.text_recipe_add_to_collection_snackbar_action,
                    RecipeDetailClickListener(activity, 3)
                )
                snackbar.show()
                // Runs right after the snackbar is shown, so the save button reflects the new
                // state.
                activity.updateSaveButton()
            }
            is RecipeDetailVM.RecipeDetailResponse.RefetchRecipeSuccess -> {
                // After a refetch, the content is rebound and the action the user started before
                // logging in is resumed, chosen by entryPoint. Any other entry point only rebinds.
                activity.bindRecipeContent()
                when (event.entryPoint) {
                    "recipe_save" -> if (activity.recipeDetailVm.recipe?.savedByLoginUser == true) {
                        activity.showCollectionSelector()
                    } else {
                        activity.recipeDetailVm.toggleSave()
                    }
                    "recipe_like" -> activity.recipeDetailVm.toggleLike(true)
                    "user_add_follow" -> activity.recipeDetailVm.toggleFollow(true)
                }
            }
            is RecipeDetailVM.RecipeDetailResponse.LaunchShoppingList -> activity.startActivity(
                Intent(activity, ShoppingListActivity::class.java)
            )
            is RecipeDetailVM.RecipeDetailResponse.AddToShoppingList -> {
                // The ingredient's name and quantity are added with null as the third argument.
                // The recipe id (as Long), name, cover URL and servings come from the loaded
                // recipe and are all null if none is loaded.
                activity.shoppingListVM.addItem(
                    event.ingredient.name,
                    event.ingredient.quantity,
                    null,
                    activity.recipeDetailVm.recipe?.id?.toLong(),
                    activity.recipeDetailVm.recipe?.name,
                    activity.recipeDetailVm.recipe?.coverUrl,
                    activity.recipeDetailVm.recipe?.servings
                )
            }
        }
    }
}
