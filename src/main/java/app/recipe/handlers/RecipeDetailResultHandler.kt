/*
 * Turns the results and errors of the recipe detail view model's requests into view model state
 * and response events, with one branch for each type. A success branch casts param to its expected
 * result, copies it into view model fields or lists, and then posts a response event for the
 * screen. Most error branches log the Throwable and pass it to handleError. The follow, unfollow
 * and navigation errors instead post their own message or a reset. The recipe-load branch (type 1)
 * also starts the loads for dishes, comments, related recipes and navigation.
 */
package app.recipe.handlers

import android.os.SystemClock
import app.bundle.MiscUtils
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.meal.model.MealPlan
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.network.CommentsResult
import com.dalnorix.icook.network.DishesResult
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.recipe.RecipeDetailVM
import timber.log.Timber

// type selects which result or error callback of the recipe detail view model this handles
class RecipeDetailResultHandler(
  val viewModel: RecipeDetailVM,
  val type: Int
) : ConsumerCallback {

  /**
   * Success types cast param to their result type and error types cast it to Throwable, so a
   * mismatched param throws ClassCastException. Only the fallback returns a value; every other type
   * returns Unit (type 0 opens the search for a tapped keyword).
   */
  override fun invoke(param: Any?): Any {
    when (type) {
      0 -> {
        // Uses postValue on event, while the other branches call setValue on responseEvent.
        viewModel.event.postValue(RecipeDetailVM.RecipeDetailResponse.LaunchSearchResultPager(param as String, true))
      }
      1 -> {
        param as RecipeResult
        SystemClock.currentThreadTimeMillis()
        // The list is cleared first so that a reload replaces the earlier users instead of adding
        // to them. A null or empty list from the server leaves it empty.
        viewModel.favoritedUsers.clear()
        if (param.favoritedUsers != null && param.favoritedUsers!!.isNotEmpty()) {
          viewModel.favoritedUsers.addAll(param.favoritedUsers!!)
        }
        viewModel.recipe = param.recipe
        viewModel.user = param.user
        // This reads viewModel.recipe, which was assigned just above, so the name comes from the
        // new result.
        viewModel.recipeName = viewModel.recipe?.name
        viewModel.noteContent = param.recipe.note?.content
        viewModel.noteUpdatedAt = param.recipe.note?.updatedAt
        viewModel.hasVideo = !viewModel.recipe?.videoUrl.isNullOrEmpty()
        viewModel.hasCalories = viewModel.recipe?.calories != null
        // A null recipe or a null count also differs from 0, so in those cases the load still
        // starts. It is skipped only when the count is exactly 0.
        if (viewModel.recipe?.dishesCount != 0) {
          viewModel.loadDishes()
        }
        if (viewModel.recipe?.commentsCount != 0) {
          viewModel.loadComments()
        }

        viewModel.loadRelated()
        viewModel.loadNavigation()

        // SetView is posted after the follow-on loads have been started.
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.SetView)
      }
      2 -> {
        param as Recipe
        viewModel.recipe?.savedByLoginUser = true
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.ShowSavedSnackbar)
      }
      3 -> {
        param as RecipesResult
        viewModel.relatedRecipes.clear()
        // At most the first 4 related recipes are kept. With 10 returned, the list holds 4.
        viewModel.relatedRecipes.addAll(param.recipes.take(4))
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.NotifyDataChanged)
      }
      4 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }
      5 -> {
        param as RecipeResult
        viewModel.analyticsDaemon.trackEvent(MiscUtils.createStringBundle("from", "bottom_bar"), "recipe_click_like")
        viewModel.recipe?.favoritedByLoginUser = "yes"
        if (viewModel.recipe != null) {
          // favoritesCount must be non-null when a recipe is present. A count of 7 becomes 8 after
          // a successful like.
          viewModel.recipe!!.favoritesCount = viewModel.recipe!!.favoritesCount!! + 1
        }
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.OnBtnLikeClicked(true))
      }
      6 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }
      7 -> {
        param as RecipeResult
        viewModel.recipe?.favoritedByLoginUser = "no"
        if (viewModel.recipe != null) {
          // This is the reverse of type 5: a count of 8 becomes 7 after a successful unlike, and
          // the same non-null requirement applies.
          viewModel.recipe!!.favoritesCount = viewModel.recipe!!.favoritesCount!! - 1
        }
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.OnBtnLikeClicked(false))
      }
      8 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }
      9 -> {
        param as CommentsResult
        // A missing count is stored as 0. Only the first 3 comments are kept for display.
        viewModel.commentsCount = param.commentsCount ?: 0
        viewModel.comments.clear()
        viewModel.comments.addAll(param.comments.take(3))
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.NotifyDataChanged)
      }
      10, 11 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }
      12 -> {
        param as Throwable
        Timber.d(param)
        // A navigation error does not go to handleError; it posts empty navigation instead.
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.ApplyRecipeNavigation(null, null))
      }
      13 -> {
        param as BookmarkRepository.DefaultCollectionSaveResult
        viewModel.analyticsDaemon.trackEvent(MiscUtils.createStringBundle("from", "bottom_bar"), "recipe_click_save")

        viewModel.recipe?.let {
          // The count rises only on a change from unsaved to saved. For example, an unsaved recipe
          // with a null savesCount becomes 1, and an already saved recipe keeps its count. The
          // saved flag always follows param.isSaved.
          if (!it.savedByLoginUser && param.isSaved)
            it.savesCount = (it.savesCount ?: 0) + 1
          it.savedByLoginUser = param.isSaved
        }

        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.ShowSavedSnackbar)
      }
      14 -> {
        param as DishesResult
        viewModel.dishesCount = param.dishesCount ?: 0
        viewModel.dishes.clear()
        // A missing count is stored as 0. Only the first 5 dishes are kept.
        viewModel.dishes.addAll(param.dishes.take(5))
        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.NotifyDataChanged)
      }
      15, 16 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }
      17 -> {
        val result = param as UserResult
        // Only the two listed codes count as success. Any other code shows the retry message and
        // leaves the follow state unchanged.
        if (result.code != "119" && result.code != "017") {
          viewModel.responseEvent.setValue(
            RecipeDetailVM.RecipeDetailResponse.ShowMessage(R.string.subscribe_error_please_retry)
          )
        } else {
          viewModel.analyticsDaemon.trackEvent(null, "user_click_add_follow")

          viewModel.recipe?.user?.followedByLoginUser = true
          viewModel.recipe?.user?.enableNotification = true
          // On success the recipe's user must have a non-null username, or the !! throws.
          viewModel.responseEvent.setValue(
            RecipeDetailVM.RecipeDetailResponse.UpdateFollowingStatus(viewModel.recipe?.user?.username!!, true)
          )
        }
      }
      18 -> {
        param as Throwable
        Timber.d(param)
        viewModel.responseEvent.setValue(
          RecipeDetailVM.RecipeDetailResponse.ShowMessage(R.string.subscribe_error_please_retry)
        )
      }
      19 -> {
        val result = param as UserResult
        // As in type 17, only the two listed codes count as success, and on success the username
        // must be non-null.
        if (result.code != "120" && result.code != "018") {
          viewModel.responseEvent.setValue(
            RecipeDetailVM.RecipeDetailResponse.ShowMessage(R.string.unsubscribe_error_please_retry)
          )
        } else {
          viewModel.recipe?.user?.followedByLoginUser = false
          viewModel.responseEvent.setValue(
            RecipeDetailVM.RecipeDetailResponse.UpdateFollowingStatus(viewModel.recipe?.user?.username!!, false)
          )
        }
      }
      20 -> {
        param as Throwable
        Timber.d(param)
        viewModel.responseEvent.setValue(
          RecipeDetailVM.RecipeDetailResponse.ShowMessage(R.string.unsubscribe_error_please_retry)
        )
      }
      21 -> {
        param as CommentResult?
        if (param?.comment != null) {
          viewModel.recipe?.commentsCount = viewModel.recipe!!.commentsCount!! + 1

          viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.LeaveComment)
        }
      }

      22 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }

      23 -> {
        param as MealPlan

        val plannerPreference = viewModel.plannerPreference.value
        // The updated flag, the plan id and the plan date are each written with their own edit and
        // apply, in this order, before the hint event is posted with the plan date.
        plannerPreference.sharedPreferences.edit().putBoolean("isMealPlanUpdated", true).apply()
        plannerPreference.sharedPreferences.edit().putInt("planId", param.id).apply()

        plannerPreference.sharedPreferences.edit().putString("planDate", param.date).apply()

        viewModel.responseEvent.setValue(RecipeDetailVM.RecipeDetailResponse.AddMealPlanDishHint(param.date))

      }

      24 -> {
        param as Throwable
        Timber.d(param)
        viewModel.handleError(param)
      }

      else -> return (param as Recipe).id == viewModel.recipeId
    }
    return Unit
  }
}
