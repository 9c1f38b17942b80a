/*
 * Routes values from LiveData observers and function-style call sites to per-screen reactions: the
 * integer index picks which type the target is cast to and which handler runs. Each handler is an
 * extension function on that target type. It builds a lambda that captures the receiver and acts
 * on one view-model response, usually by updating views, rebuilding a controller, committing
 * fragment transactions or starting activities. onChanged and invoke share one path: onChanged
 * calls invoke, invoke casts target and value, calls handler() on the target and applies the
 * returned lambda at once. Handlers read and write fields of their targets, such as loading flags,
 * bindings and view models, so each target must already be set up when a value arrives.
 */
package app.eventhandler

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.ControlledComposition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.UserPageCollectionSelectorBottomDialogFragment
import com.dalnorix.icook.account.UserPageFeaturedRecipeSelectorFragment
import com.dalnorix.icook.account.UserPageFeaturedRecipesActivity
import com.dalnorix.icook.account.UserPageMetadataActivity
import com.dalnorix.icook.account.UserPageSelectionEditorActivity
import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorFeaturedTitleView
import com.dalnorix.icook.activities.AboutActivity
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.collections.CollectionLeaveAlertListener
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.CollectionVoterCampaignLeaveAlertDialogFragment
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.history.HistoryFragment
import com.dalnorix.icook.hybrid.WebCookieSyncManager
import com.dalnorix.icook.identity.LoginActivity
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.identity.LoginDialogSheetFragment
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.LoginWithPhoneActivity
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.identity.SignupActivity
import com.dalnorix.icook.likes.LikeRecipeActivity
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.TabRecipesSingleEvent
import com.dalnorix.icook.recipelist.TabRecipesVM
import com.dalnorix.icook.search.ClearHistoryListener
import com.dalnorix.icook.search.KeywordRecipeFragment
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.search.SearchFavoritesFragment
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetVM
import com.dalnorix.icook.utils.ICookUtils
import app.bundle.MiscUtils
import app.listeners.DialogDismissListener
import app.livedata.ObjectUtils
import java.io.Serializable
import java.nio.charset.StandardCharsets
import okio.ForwardingFileSystem
import okio.Path
import timber.log.Timber

/**
 * Single callback class shared by many call sites; [index] selects which handler runs on [target].
 * As a LiveData observer it hands each value to the same handler.
 */
class UiEventHandler(val target: Any?, val index: Int) : Function1<Any?, Any?>, Observer<Any?> {
  /**
   * The observer path and the function path end in the same branch for a given index. The value
   * that invoke returns is dropped here.
   */
  override fun onChanged(value: Any?) {
    invoke(value)
  }

  /**
   * Both casts happen before any handler code runs, so a target or value whose type does not match
   * the index throws ClassCastException. handler() builds a fresh lambda on every call, and that
   * lambda is applied immediately and not kept.
   */
  override fun invoke(p1: Any?): Any? {

    // Every branch returns its handler's result, so Unit-returning handlers give Unit and the
    // file-system branch gives a value.
    return when (index) {
      1 -> {
        (target as EditorNewRecipeActivity).handler()(p1 as EditorNewRecipeVM.NewRecipeResponse)
      }
      2 -> {
        (target as IngredientSelectorDialogFragment).handler()(p1 as EventWraper<IngredientSelectorVM.IngredientSelectorResponse>)
      }
      // The value is cast to non-null Any, so a null value fails the cast before recordReadOf is
      // reached.
      3 -> {
        (target as ControlledComposition).handler()(p1 as Any)
      }
      // This is the only branch whose handler gives back a value other than Unit: the Path
      // returned by onPathResult.
      5 -> {
        (target as ForwardingFileSystem).handler()(p1 as Path)
      }
      7 -> {
        (target as RecipeItemMgr).handler()(p1 as String)
      }
      // Branch 7 casts to non-null String, while branch 8 accepts null. A null entry point reaches
      // the TabRecipesVM handler and matches none of its cases.
      8 -> {
        (target as TabRecipesVM).handler()(p1 as String?)
      }
      // Branches 9 and 24 ignore the value and only dismiss the target dialog.
      9 -> {
        (target as Dialog).dismiss()
      }
      10 -> {
        (target as KeywordRecipeFragment).handler()(p1 as SearchRecipeVM.KeywordRecipeResponse)
      }
      11 -> {
        (target as SearchCollectionFragment).handler()(p1 as CharSequence)
      }
      12 -> {
        (target as SearchResultPagerActivity).handler()(p1 as AccountPreferences.AccountStatus)
      }
      13 -> {
        (target as HistoryFragment).handler()(p1 as HistoryEvent)
      }
      14 -> {
        (target as UserPageCollectionSelectorBottomDialogFragment).handler()(p1 as UserPageSelectionEditorVM.UserPageSelectionEditorResponse)
      }
      15 -> {
        (target as UserPageFeaturedRecipeSelectorFragment).handler()(p1 as UserPageSelectionEditorVM.UserPageSelectionEditorResponse)
      }
      16 -> {
        (target as UserPageFeaturedRecipesActivity).handler()(p1 as UserPageVM.UserPageResponse)
      }
      17 -> {
        (target as UserPageMetadataActivity).handler()(p1 as Boolean)
      }
      18 -> {
        (target as UserPageSelectionEditorActivity).handler()(p1 as UserPageSelectionEditorVM.UserPageSelectionEditorResponse)
      }
      19 -> {
        (target as WebCookieSyncManager).handler()(p1 as AccountPreferences.AccountStatus)
      }
      20 -> {
        (target as UserPageSelectionEditorFeaturedTitleView).handler()(p1 as CharSequence)
      }
      21 -> {
        (target as LoginActivity).handler()(p1 as LoginVM.LoginResponse)
      }
      22 -> {
        (target as LoginDialogSheetFragment).handler()(p1 as LoginVM.LoginResponse)
      }
      23 -> {
        (target as LoginWithPhoneActivity).handler()(p1 as LoginVM.LoginResponse)
      }
      24 -> {
        (target as MaterialDialog).dismiss()
      }
      // Because of erasure the cast only checks that the value is some List. The element type is
      // not checked.
      26 -> {
        (target as AboutActivity).handler()(p1 as List<*>)
      }
      27 -> {
        (target as IntentActivitiesShareBottomSheetDialogFragment).handler()(p1 as IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse)
      }
      28 -> {
        (target as LikeRecipeActivity).handler()(p1 as ErrorWrap)
      }

      else -> {
        // Any index without its own branch, such as 4, 6 or 25, ends here. The check is by
        // identity. With target L, passing L itself yields "(this Collection)", and any other
        // value yields its toString, so null gives "null".
        return if (p1 === target) {
          "(this Collection)"
        } else {
          p1.toString()
        }
      }
    }
  }

  /**
   * Handles editor responses. The three list-or-error cases all call showRecipeList first, so the
   * list is back on screen before a menu refresh or an error snackbar.
   */
  fun EditorNewRecipeActivity.handler(): (response: EditorNewRecipeVM.NewRecipeResponse) -> Unit {
    val newRecipeResponse = this
    return { response ->
      when(response) {
        is EditorNewRecipeVM.NewRecipeResponse.NotifyDataChanged -> {
          newRecipeResponse.showRecipeList()
          newRecipeResponse.invalidateOptionsMenu()
          // Both the main controller and the draft controller are rebuilt, because one data change
          // can affect either list.
          newRecipeResponse.controller.requestModelBuild()
          newRecipeResponse.draftController.requestModelBuild()
        }
        is EditorNewRecipeVM.NewRecipeResponse.LaunchRecipeEditor -> {
          // Opens EditorRecipeDetailActivity with the recipe_id extra. finish runs only after
          // startActivity and only when isFinishActivity is true, so the new screen is already
          // requested when this one closes.
          val intent = android.content.Intent().setClass(newRecipeResponse, com.dalnorix.icook.editor.EditorRecipeDetailActivity::class.java)
          val extraData = intent.putExtra("recipe_id", response.recipeId)
          newRecipeResponse.startActivity(extraData)
          if (response.isFinishActivity) {
            newRecipeResponse.finish()
          }
        }
        is EditorNewRecipeVM.NewRecipeResponse.ShowCommonError -> {
          newRecipeResponse.showRecipeList()
          // A common error shows a fixed string resource. The HTTP error branch below shows the
          // message carried by the response instead.
          Snackbar.make(newRecipeResponse.binding.root, R.string.network_error_retry, Snackbar.LENGTH_SHORT).show()
        }
        is EditorNewRecipeVM.NewRecipeResponse.ShowHttpError -> {
          newRecipeResponse.showRecipeList()
          Snackbar.make(newRecipeResponse.binding.root, response.message, Snackbar.LENGTH_SHORT).show()
        }
        is EditorNewRecipeVM.NewRecipeResponse.LaunchUrl -> {
          // with(ICookUtils) brings the openUrl extension into scope, so it can be called on the
          // activity.
          with(ICookUtils) { newRecipeResponse.openUrl(response.url) }
        }
      }
    }
  }

  /**
   * Shows or clears an error page. An unhandled error replaces simple_fragment with an
   * ErrorFragment and pushes it onto the back stack as "userHistory". A later handled error pops
   * that entry, but only when the stack holds at least one entry.
   */
  fun LikeRecipeActivity.handler(): (errorWrap: ErrorWrap) -> Unit {
    val errorActivity = this
    return { errorWrap ->
      if (errorWrap.handled) {
        if (errorActivity.supportFragmentManager.getBackStackEntryCount() > 0) {
          errorActivity.supportFragmentManager.popBackStack()
        }
      } else {
        val ft = errorActivity.supportFragmentManager.beginTransaction()
        ft.replace(R.id.simple_fragment, ErrorFragment.newInstance(errorWrap), null)
        ft.addToBackStack("userHistory")
        ft.commit()
      }
    }
  }

  fun IngredientSelectorDialogFragment.handler(): (response: EventWraper<IngredientSelectorVM.IngredientSelectorResponse>) -> Unit {
    val ingredientSelectorFragment = this
    // consume() hands out the wrapped event once. If it returns null, the event was already taken,
    // so nothing runs and a repeated LiveData delivery has no effect.
    return { eventHandler ->
      val event = eventHandler.consume()
      if (event != null) {
        when (event) {
          is IngredientSelectorVM.IngredientSelectorResponse.NotifyDataSetChanged -> {
            val checkedCount = event.checkedCount

            // The add button follows the checked count. With 0 checked it is disabled and grey.
            // With 3 checked it is enabled and red.
            if (checkedCount > 0) {
              ingredientSelectorFragment.binding!!.actionAddToShoppingList.setEnabled(true)
              ingredientSelectorFragment.binding!!.actionAddToShoppingList.setTextColor(ingredientSelectorFragment.requireContext().getColor(R.color.ic_red_color))
            } else {
              ingredientSelectorFragment.binding!!.actionAddToShoppingList.setEnabled(false)
              ingredientSelectorFragment.binding!!.actionAddToShoppingList.setTextColor(ingredientSelectorFragment.requireContext().getColor(R.color.ic_light_gray_color_a50))
            }
            // Select-all and unselect-all swap on exact equality with the ingredient count. With 5
            // ingredients, 5 checked shows only unselect-all and 4 checked shows only select-all.
            // With 0 ingredients and 0 checked, unselect-all is shown.
            if (checkedCount == ingredientSelectorFragment.viewModel.ingredientCount) {
              ingredientSelectorFragment.binding!!.btnSelectAll.setVisibility(View.GONE)
              ingredientSelectorFragment.binding!!.btnUnSelectAll.setVisibility(View.VISIBLE)
            } else {
              ingredientSelectorFragment.binding!!.btnSelectAll.setVisibility(View.VISIBLE)
              ingredientSelectorFragment.binding!!.btnUnSelectAll.setVisibility(View.GONE)
            }
            ingredientSelectorFragment.controller.requestModelBuild()
          }
          is IngredientSelectorVM.IngredientSelectorResponse.AddToShoppingList -> {
            val recipeId = event.id
            val recipeName = event.name
            val coverUrl = event.coverUrl
            val servings = event.servings
            val ingredients = event.ingredients
            // The analytics event is tracked before the items are added, with no bundle and the
            // name "shoppinglist_added".
            ingredientSelectorFragment.analyticsDaemonLazy.value.trackEvent(null, "shoppinglist_added")
            // The recipe id is converted with toLong. A null servings value becomes 1 before it
            // reaches addItemsFromRecipe.
            ingredientSelectorFragment.shoppingListItemVmLazy.value.addItemsFromRecipe(
              recipeId.toLong(),
              recipeName,
              coverUrl,
              servings ?: 1,
              ingredients)

            // The listener is told the dialog is cancelled even on this success path, and this
            // happens before the dialog is dismissed.
            ingredientSelectorFragment.listener?.onCancelled()

            ingredientSelectorFragment.dismissAllowingStateLoss()
            // The empty event is posted to the view model's responseEvent only after dismissal is
            // requested.
            ObjectUtils.postEmptyEvent(ingredientSelectorFragment.viewModel.responseEvent)
          }
        }
      }
    }
  }

  /**
   * Each value that arrives is passed to recordReadOf on the captured composition.
   */
  fun ControlledComposition.handler(): (value: Any) -> Unit {
    val composition = this
    return { composition.recordReadOf(it) }
  }

  /**
   * Each path is passed through onPathResult with the function name "listRecursively", and the
   * returned Path is the result of invoke.
   */
  fun ForwardingFileSystem.handler(): (path: Path) -> Path {
    val fileSystem = this
    return { path -> fileSystem.onPathResult(path, "listRecursively") }
  }

  fun RecipeItemMgr.handler(): (entryPoint: String) -> Unit {
    val recipeItemMgr = this
    // Wraps a ShowSignIn event for the given entry point in an EventWraper, so the observer
    // consumes it once. setValue is LiveData's main-thread setter.
    return { entryPoint ->
      recipeItemMgr.events.setValue(
        EventWraper(
          RecipeItemMgr.RecipeItemViewEvent.ShowSignIn(
            entryPoint)))
    }
  }

  /**
   * Maps three entry-point strings to single events. Any other string, or null, posts nothing. The
   * relay still receives an empty string after every call, matched or not.
   */
  fun TabRecipesVM.handler(): (String?) -> Unit {
    val tabRecipesVM = this
    return { entryPoint ->
      when(entryPoint) {
        "notification_center_show" -> {
          tabRecipesVM.liveEvent.setValue(TabRecipesSingleEvent.LaunchNotification)
        }
        "recipe_add" -> {
          tabRecipesVM.liveEvent.setValue(TabRecipesSingleEvent.NewRecipe)
        }
        "dish_add" -> {
          tabRecipesVM.liveEvent.setValue(TabRecipesSingleEvent.NewDish)
        }
      }
      SignInUpUtils.entryPointRelay.accept("")
    }
  }

  /**
   * Reacts to keyword search responses. A data change rebuilds the controller. A clear request
   * opens a cancelable dialog whose confirm button uses ClearHistoryListener on this fragment and
   * whose cancel button uses DialogDismissListener(1).
   */
  fun KeywordRecipeFragment.handler(): (result: SearchRecipeVM.KeywordRecipeResponse) -> Unit {
    val keywordRecipeFragment = this
    return { result ->
      when (result) {
        is SearchRecipeVM.KeywordRecipeResponse.NotifyDataChanged -> {
          keywordRecipeFragment.controller.requestModelBuild()
        }
        is SearchRecipeVM.KeywordRecipeResponse.ShowClearHistoryDialog -> {
          val context = keywordRecipeFragment.requireContext()
          AlertDialog.Builder(context)
            .setTitle(R.string.dialog_clear_history)
            .setCancelable(true)
            .setPositiveButton(R.string.enter, ClearHistoryListener(keywordRecipeFragment))
            .setNegativeButton(R.string.cancel, DialogDismissListener(1))
            .show()
        }
      }
    }
  }

  fun HistoryFragment.handler(): (HistoryEvent) -> Unit {
    val historyFragment = this
    return { event ->
      when (event) {
        is HistoryEvent.SetItems -> {
          // hasMore is the inverse of dataEnd. A page with dataEnd true stops further loads, and
          // any other page allows them.
          if (event.dataEnd) {
            historyFragment.hasMore = false
          } else {
            historyFragment.hasMore = true
          }
          // Both the fragment's flag and the controller's flag are cleared, so the next scroll can
          // request another page.
          historyFragment.loadingMore = false
          historyFragment.controller.isLoadingMore = false
          historyFragment.binding!!.swipeRefreshLayout.setRefreshing(false)
          // The progress bar is nullable and is hidden only when present. The refresh layout is
          // made visible in either case.
          val progressBar = historyFragment.progressBar
          progressBar?.setVisibility(View.GONE)
          historyFragment.binding!!.swipeRefreshLayout.setVisibility(View.VISIBLE)
          historyFragment.controller.requestModelBuild()
        }
        is HistoryEvent.LaunchRecipe -> {
          // Opens the recipe with its name and id. FLAG_ACTIVITY_NO_ANIMATION suppresses the
          // transition animation.
          val intent = Intent().setClass(historyFragment.requireContext(), RecipeDetailActivity::class.java)
            .putExtra("recipe_name", event.recipeName)
            .putExtra("recipe_id", event.recipeId)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
          historyFragment.startActivity(intent)
        }
        is HistoryEvent.LaunchCollectionShareList -> {
          val intent = Intent().setClass(historyFragment.requireContext(), CollectionShareListActivity::class.java)
            .putExtra("hashId", event.hashId)
          historyFragment.startActivity(intent)
        }
        is HistoryEvent.ShowLoginDialog -> {
          // Opens the login flow on the child fragment manager with "browsing_history_more" as its
          // entry point.
          SignInUpUtils.showLogin(
            historyFragment.requireContext(),
            historyFragment.childFragmentManager,
            "browsing_history_more")
        }
        else -> {
          // Event types with no case here are only logged at debug level.
          Timber.d("Unknown event: $event")
        }
      }
    }
  }

  /**
   * Swaps the favorites results for the current query text. The old fragment, if any, is removed,
   * and a new one with the query in its arguments is added only for non-empty text. For empty text
   * the transaction only removes.
   */
  fun SearchCollectionFragment.handler(): (text: CharSequence) -> Unit {
    val searchCollectionFragment = this
    return { text ->
      val ft = searchCollectionFragment.childFragmentManager.beginTransaction()
      if (searchCollectionFragment.favoritesFragment != null) {
        ft.remove(searchCollectionFragment.favoritesFragment!!)
      }
      if (!TextUtils.isEmpty(text)) {
        val keyword = text.toString()
        val fragment = SearchFavoritesFragment()
        val bundle = Bundle()
        bundle.putString("query", keyword)
        fragment.setArguments(bundle)
        searchCollectionFragment.favoritesFragment = fragment
        ft.add(R.id.simple_fragment, fragment)
      }
      // Removal and addition share one transaction, so the old and new results are swapped in a
      // single commit.
      ft.commit()
    }
  }

  /**
   * Only LoginStatus values matter here. When the activity is at least RESUMED it refreshes at
   * once. Otherwise it sets needsRefreshOnResume so the refresh can happen later. Other status
   * types are ignored.
   */
  fun SearchResultPagerActivity.handler(): (it: AccountPreferences.AccountStatus) -> Unit {
    val searchResultPagerActivity = this
    return { action ->
      if (action is AccountPreferences.AccountStatus.LoginStatus) {
        if (searchResultPagerActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
          searchResultPagerActivity.refreshAfterLogin()
        } else {
          searchResultPagerActivity.needsRefreshOnResume = true
        }
      }
    }
  }

  fun WebCookieSyncManager.handler(): (it: AccountPreferences.AccountStatus) -> Unit {
    val webCookieSyncManager = this
    return { action ->
      if (action is AccountPreferences.AccountStatus.LoginStatus) {
        // A missing login result and a missing token both give null here.
        val accessToken = action.loginResult?.authToken

        // Null and empty tokens both expire the cookies. isNullOrEmpty smart-casts the token, so
        // startSync receives a non-null String.
        if (accessToken.isNullOrEmpty()) {
          webCookieSyncManager.expireCookies()
        } else {
          webCookieSyncManager.startSync(accessToken)
        }
      }
    }
  }

  /**
   * Drives the selection editor screen. The featured recipe selector is added as an inline
   * fragment under a fixed tag, and the dismiss branch finds it by that same tag. The collection
   * selector is shown as a bottom dialog.
   */
  fun UserPageSelectionEditorActivity.handler(): (action: UserPageSelectionEditorVM.UserPageSelectionEditorResponse) -> Unit {
    val activity = this
    return { action ->
      when (action) {
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.FinishActivity -> {
          activity.finish()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.ShowSnackbar -> {
          val message = action.message
          if (message != null) {
            // A snackbar appears only when the response carries a non-null message.
            Snackbar.make(activity.binding.root, message, Snackbar.LENGTH_SHORT).show()
          }
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.LaunchFeaturedRecipeSelector -> {
          val args = Bundle()
          args.putInt("section_index", action.sectionIndex)
          val ft = activity.supportFragmentManager.beginTransaction()
          val fragment = UserPageFeaturedRecipeSelectorFragment()
          fragment.setArguments(args)
          // The tag "FeaturedRecipeSelector" must match the lookup in the dismiss branch.
          // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
          // state is saved.
          ft.add(R.id.simple_fragment, fragment, "FeaturedRecipeSelector")
          ft.commitAllowingStateLoss()
          activity.binding.selectorContainer.setVisibility(View.VISIBLE)
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.DismissFeaturedRecipeSelector -> {
          // The container is hidden and the list rebuilt even when no fragment with that tag is
          // found.
          val fragment = activity.supportFragmentManager.findFragmentByTag("FeaturedRecipeSelector")
          if (fragment != null) {
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
          }
          activity.binding.selectorContainer.setVisibility(View.GONE)
          activity.controller.requestModelBuild()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.LaunchCollectionSelector -> {
          val args = Bundle()
          // The selector receives the section index and the current collection id as arguments and
          // is shown under the tag "CollectionSelector".
          args.putInt("section_index", action.sectionIndex)
          args.putInt("collection_id", action.collectionId)
          val fragment = UserPageCollectionSelectorBottomDialogFragment()
          fragment.setArguments(args)
          fragment.show(activity.supportFragmentManager, "CollectionSelector")
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged -> {
          activity.binding.progressBar.setVisibility(View.GONE)
          // The first number is the used section count and the second the remaining count. With
          // maxSections 5 and remainingSections 2 this formats 3 and 2. The string is parsed as
          // legacy HTML.
          activity.binding.sectionCountText.setText(Html.fromHtml(
            activity.getString(
              R.string.text_user_page_selection_editor_section_count,
              activity.viewModel.maxSections - activity.viewModel.remainingSections,
              activity.viewModel.remainingSections),
            Html.FROM_HTML_MODE_LEGACY))
          // The button's enabled state and its text colour both follow viewModel.isEmpty: full
          // white when it is true and 25 percent white when it is false.
          activity.binding.actionUpdate.setEnabled(activity.viewModel.isEmpty)
          if (activity.viewModel.isEmpty) {
            activity.binding.actionUpdate.setTextColor(activity.getColor(R.color.ic_white_color))
          } else {
            activity.binding.actionUpdate.setTextColor(activity.getColor(R.color.ic_white_color_a25))
          }
          activity.controller.requestModelBuild()
        }
        else -> {
          Timber.d("Unhandled event: $action")
        }
      }
    }
  }

  /**
   * Handles featured recipe selector responses. A page update resets the loading state and reveals
   * the list. A button-layout update restyles clear and submit from the number of chosen sections.
   */
  fun UserPageFeaturedRecipeSelectorFragment.handler(): (action: UserPageSelectionEditorVM.UserPageSelectionEditorResponse) -> Unit {
    val fragment = this
    return { action ->
      when (action) {
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipes -> {
          // When isEnd is true, only canLoadMore is cleared and loadingMore keeps its value. When
          // isEnd is false, both flags allow the next page.
          if (action.isEnd) {
            fragment.canLoadMore = false
          } else {
            fragment.canLoadMore = true
            fragment.loadingMore = false
          }
          fragment.controller.isLoadingMore = false
          fragment.binding.progressBar.setVisibility(View.GONE)
          fragment.binding.featuredRecipeSelectorRecyclerView.setVisibility(View.VISIBLE)
          fragment.controller.requestModelBuild()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout -> {
          // With no chosen sections, both buttons are disabled and greyed, and submit shows the
          // empty label.
          if (fragment.viewModel.sectionsById.isEmpty()) {
            fragment.binding.btnClear.setEnabled(false)
            fragment.binding.btnSubmit.setEnabled(false)
            fragment.binding.btnClear.setTextColor(fragment.requireContext().getColor(R.color.ic_light_gray_color_a50))
            fragment.binding.btnSubmit.setText(fragment.getString(R.string.text_user_page_featured_recipe_selector_btn_submit_empty))
            fragment.binding.btnSubmit.setTextColor(fragment.requireContext().getColor(R.color.ic_shopping_list_sort_disable_text_color))
            fragment.binding.btnSubmit.setBackgroundResource(R.drawable.background_light_gray_a25_rounded_corner_22dp)
          } else {
            fragment.binding.btnClear.setEnabled(true)
            fragment.binding.btnSubmit.setEnabled(true)
            fragment.binding.btnClear.setTextColor(fragment.requireContext().getColor(R.color.ic_black_color))
            // The label carries the section count. With 3 sections it formats 3 into the update
            // string when isUpdating is true, and into the initial string otherwise.
            fragment.binding.btnSubmit.setText(
              if (fragment.isUpdating)
                fragment.getString(R.string.text_user_page_featured_recipe_selector_btn_submit_update, fragment.viewModel.sectionsById.size)
              else
                fragment.getString(R.string.text_user_page_featured_recipe_selector_btn_submit_initial, fragment.viewModel.sectionsById.size))
            fragment.binding.btnSubmit.setTextColor(fragment.requireContext().getColor(R.color.ic_white_color))
            fragment.binding.btnSubmit.setBackgroundResource(R.drawable.background_red_rounded_corner)
          }
          fragment.controller.requestModelBuild()
        }
        else -> {
          Timber.d("Unhandled event: $action")
        }
      }
    }
  }

  /**
   * Handles the collection selector dialog. A page update sets canLoadMore to the inverse of isEnd
   * and clears both loading flags. Submit and cancel both close the dialog with
   * dismissAllowingStateLoss.
   */
  fun UserPageCollectionSelectorBottomDialogFragment.handler(): (action: UserPageSelectionEditorVM.UserPageSelectionEditorResponse) -> Unit {
    val fragment = this
    return { action ->
      when (action) {
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateCollections -> {
          fragment.canLoadMore = !action.isEnd
          fragment.loadingMore = false
          fragment.controller.isLoadingMore = false
          fragment.binding.progressBar.setVisibility(View.GONE)
          fragment.binding.listRecyclerView.setVisibility(View.VISIBLE)
          fragment.controller.requestModelBuild()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifyCollectionDataChanged -> {
          fragment.controller.requestModelBuild()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.SubmitCollection -> {
          fragment.dismissAllowingStateLoss()
        }
        is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.CancelCollectionSelector -> {
          fragment.dismissAllowingStateLoss()
        }
        else -> {
          Timber.d("Unhandled event: $action")
        }
      }
    }
  }

  /**
   * Same paging pattern as the featured recipe selector. An end page only clears canLoadMore, and
   * any other page also clears loadingMore.
   */
  fun UserPageFeaturedRecipesActivity.handler(): (result: UserPageVM.UserPageResponse) -> Unit {
    val userPageFeaturedRecipesActivity = this
    return { result ->
      when (result) {
        is UserPageVM.UserPageResponse.UpdateFeaturedRecipes -> {
          if (result.isEnd) {
            userPageFeaturedRecipesActivity.canLoadMore = false
          } else {
            userPageFeaturedRecipesActivity.canLoadMore = true
            userPageFeaturedRecipesActivity.loadingMore = false
          }
          userPageFeaturedRecipesActivity.controller.isLoadingMore = false
          userPageFeaturedRecipesActivity.binding.progressIndicator.setVisibility(View.GONE)
          userPageFeaturedRecipesActivity.binding.recyclerView.setVisibility(View.VISIBLE)
          userPageFeaturedRecipesActivity.controller.requestModelBuild()
        }
        else -> {
          Timber.d("Unhandled event: $result")
        }
      }
    }
  }

  fun UserPageMetadataActivity.handler(): (showDialog: Boolean) -> Unit {
    val activity = this
    // false does nothing. true shows the promo dialog with a listener bound to this activity and
    // then pushes false into the relay.
    return { showDialog ->
      if (showDialog) {
        val dialog = PhoneVerificationPromoDialogFragment()
        dialog.listener = UserPageMetadataActivity.PhoneVerificationPromoListener(activity)
        dialog.show(activity.supportFragmentManager, "phone_verification_promo")
        SignInUpUtils.phoneVerificationRelay.accept(false)
      }
    }
  }

  /**
   * Handles login results in the full-screen login activity. On success it shows a toast, syncs
   * the shopping list, updates shortcuts and checks the verified login before calling finish last.
   */
  fun LoginActivity.handler(): (LoginVM.LoginResponse) -> Unit {
    val loginActivity = this
    return { event ->
      when (event) {
        is LoginVM.LoginResponse.SignInSuccess -> {
          Toast.makeText(loginActivity, R.string.login_successfully, Toast.LENGTH_SHORT).show()
          loginActivity.shoppingListVM.syncOnLogin()
          loginActivity.updateShortcuts()
          // entry is asserted non-null here, so a success without an entry point throws.
          SignInUpUtils.ensureVerifiedLogin(loginActivity.viewModel.entry!!)
          loginActivity.finish()
        }
        is LoginVM.LoginResponse.SignUp -> {
          val intent = Intent(loginActivity, SignupActivity::class.java)
          val loginType = event.loginType
          // The login result extra is added only when the login type equals the view model's
          // resultLoginType. The Serializable cast fails if that result does not implement
          // Serializable.
          if (loginType == loginActivity.viewModel.resultLoginType) {
            intent.putExtra("loginResult", event.result as Serializable)
          }
          // The token, login type and entry point are always passed to SignupActivity, and this
          // activity finishes right after starting it.
          intent.putExtra("accessToken", event.accessToken)
          intent.putExtra("loginType", loginType)
          intent.putExtra("entry_point", loginActivity.viewModel.entry)
          loginActivity.startActivity(intent)
          loginActivity.finish()
        }
        is LoginVM.LoginResponse.ShowToastWithStrRes -> {
          Toast.makeText(loginActivity, event.res, Toast.LENGTH_SHORT).show()
        }
        is LoginVM.LoginResponse.ShowToastWithStr -> {
          Toast.makeText(loginActivity, event.message, Toast.LENGTH_SHORT).show()
        }
        else -> {
          Timber.d("Unhandled event: $event")
        }
      }
    }
  }

  /**
   * Same login handling as LoginActivity, but from a sheet fragment. Shortcuts update only when
   * the host is a BaseActivity. Instead of finishing, it dismisses the parent, and only when that
   * parent is a LoginDialogMainFragment.
   */
  fun LoginDialogSheetFragment.handler(): (LoginVM.LoginResponse) -> Unit {
    val loginDialogSheetFragment = this
    return { event ->
      when (event) {
        is LoginVM.LoginResponse.SignInSuccess -> {
          Toast.makeText(loginDialogSheetFragment.requireContext(), R.string.login_successfully, Toast.LENGTH_SHORT).show()
          loginDialogSheetFragment.shoppingListItemVM.syncOnLogin()
          (loginDialogSheetFragment.activity as? BaseActivity)?.updateShortcuts()
          SignInUpUtils.ensureVerifiedLogin(loginDialogSheetFragment.loginVM.entry!!)
          (loginDialogSheetFragment.parentFragment as? LoginDialogMainFragment)?.dismissAllowingStateLoss()
        }
        is LoginVM.LoginResponse.SignUp -> {
          val intent = Intent(loginDialogSheetFragment.requireActivity(), SignupActivity::class.java)
          val loginType = event.loginType
          if (loginType == loginDialogSheetFragment.loginVM.resultLoginType) {
            intent.putExtra("loginResult", event.result as Serializable)
          }
          intent.putExtra("accessToken", event.accessToken)
          intent.putExtra("loginType", loginType)
          intent.putExtra("entry_point", loginDialogSheetFragment.loginVM.entry)
          loginDialogSheetFragment.startActivity(intent)
          (loginDialogSheetFragment.parentFragment as? LoginDialogMainFragment)?.dismissAllowingStateLoss()
        }
        is LoginVM.LoginResponse.ShowToastWithStr -> {
          Toast.makeText(loginDialogSheetFragment.requireContext(), event.message, Toast.LENGTH_SHORT).show()
        }
        is LoginVM.LoginResponse.ShowToastWithStrRes -> {
          Toast.makeText(loginDialogSheetFragment.requireContext(), event.res, Toast.LENGTH_SHORT).show()
        }
        else -> {
          Timber.d("Unhandled event: $event")
        }
      }
    }
  }

  /**
   * Steps through the phone login fragments. RemoveFragment reattaches the fragments first, then
   * looks up the target by tag. It applies the view model's removeAction only when a fragment is
   * found, and shows the next fragment either way.
   */
  fun LoginWithPhoneActivity.handler(): (LoginVM.LoginResponse) -> Unit {
    val loginWithPhoneActivity = this
    return { event ->
      when (event) {
        is LoginVM.LoginResponse.ShowFragment -> {
          loginWithPhoneActivity.showFragment(event.tag)
        }
        is LoginVM.LoginResponse.RemoveFragment -> {
          val fragment = event.target
          loginWithPhoneActivity.reattachFragments()
          val rustFragment = loginWithPhoneActivity.supportFragmentManager.findFragmentByTag(fragment)
          if (rustFragment != null) {
            loginWithPhoneActivity.applyTransaction(loginWithPhoneActivity.viewModel.removeAction, rustFragment, fragment)
          }
          loginWithPhoneActivity.showFragment(event.next)
        }
        else -> {
          Timber.d("Unhandled event: $event")
        }
      }
    }
  }

  fun AboutActivity.handler(): (badges: List<*>) -> Unit {
    val aboutActivity = this
    return { badges ->
      val prefDaemon = aboutActivity.prefs
      // Writes the negation of the current isDebugMode under "debugMode" with apply, then shows a
      // toast with isDebugMode read again.
      val debugMode = !aboutActivity.prefs.isDebugMode
      prefDaemon.preferences.edit().putBoolean("debugMode", debugMode).apply()
      Toast.makeText(aboutActivity, "DebugMode = ${aboutActivity.prefs.isDebugMode}", Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Sends share text to the app the user picked. The intent is pinned to that app's component, a
   * channel name is derived from its package, and the shared URL is built with tracking parameters
   * from the view model's share parameters.
   */
  fun IntentActivitiesShareBottomSheetDialogFragment.handler(): (response: IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse) -> Unit {
    val shareBottomSheet = this
    return { response ->
      when (response) {
        is IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse.ClickShareItem -> {
          val activityInfo = response.resolveInfo
          val cn = ComponentName(
            activityInfo.activityInfo.packageName, activityInfo.activityInfo.name)
          val shareIntent = Intent(Intent.ACTION_SEND)
          shareIntent.type = "text/plain"
          // The checks run in order, so a package name containing both "line" and "facebook" maps
          // to "line". A name containing none of the three words maps to "other".
          val channel = when {
            activityInfo.activityInfo.packageName.contains("line") -> "line"
            activityInfo.activityInfo.packageName.contains("facebook") -> "facebook"
            activityInfo.activityInfo.packageName.contains("clipboard") -> "copy"
            else -> "other"
          }
          val param = shareBottomSheet.viewModel.shareEventParams
          // If there are no share parameters, the shared text stays an empty string.
          var content = ""
          if (param != null) {
            // For analytics, content_id is the contentId when present, otherwise the username,
            // otherwise an empty string.
            content = if (param.contentId != null)
              param.contentId.toString()
            else
              param.username ?: ""
            val bundle = MiscUtils.createStringBundle("channel", channel)
            bundle.putString("type", param.type)
            bundle.putString("content_id", content)
            (shareBottomSheet.analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "click_share")
            // The tracked id is then replaced by the URL. For content C on channel line with type
            // recipe, the result is
            // C?utm_source=line&utm_medium=sharev3&openExternalBrowser=1&utm_campaign=recipe-share.
            content = param.content + "?utm_source=" + channel + "&utm_medium=sharev3"
            if (channel == "line") {
              content += "&" + "openExternalBrowser=1"
            }
            when (param.type) {
              "recipe" -> {
                content += "&" + "utm_campaign=recipe-share"
              }
              "profile" -> {
                content += "&" + "utm_campaign=profile-share"
              }
              "dish" -> {
                content += "&" + "utm_campaign=dish-share"
              }
              "shoppinglist" -> {
                // For shoppinglist and for any unlisted type, the text is reset to the bare
                // content, which drops all the appended parameters.
                content = param.content
              }
              "list" -> {
                content += "&" + "utm_campaign=list-share"
                if (shareBottomSheet.shareEventListener != null) {
                  // Only when a share event listener is set does a list share get an s parameter.
                  // Its value is the instance id joined to the current time in milliseconds,
                  // Base64-encoded without line breaks and then URI-encoded.
                  val campaignIdSalted = "${param.instanceId}_${System.currentTimeMillis()}"
                  val encodedParam = Uri.encode(Base64.encodeToString(campaignIdSalted.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP))
                  content += "&" + "s=" + encodedParam
                }
              }
              else -> {
                content = param.content
              }
            }
          }
          shareIntent.putExtra(Intent.EXTRA_TEXT, content)
          shareIntent.component = cn
          // With a listener, the built URL is stored on its activity. Components matching the
          // Facebook alias or the LINE chat activity open a leave alert holding the intent, and
          // any other component is started directly. Without a listener, the intent is started
          // from the fragment's context, and only if the fragment is attached.
          shareBottomSheet.shareEventListener?.let { shareEventListener ->
            shareEventListener.activity.campaignShareUrl = content
            val activityClassName = cn.className
            if (activityClassName == shareEventListener.activity.facebookShareAliasName || activityClassName == shareEventListener.activity.lineChatActivityName) {
              val alertFragment = CollectionVoterCampaignLeaveAlertDialogFragment()
              alertFragment.setListener(CollectionLeaveAlertListener(shareEventListener.activity, shareIntent))
              alertFragment.show(shareEventListener.activity.supportFragmentManager, "alert")
            } else {
              shareEventListener.activity.startActivity(shareIntent)
            }
          } ?: run {
            val context = shareBottomSheet.context
            context?.startActivity(shareIntent)
          }
          // The sheet is dismissed in every path, after the share has been started or the alert
          // shown.
          shareBottomSheet.dialog?.dismiss()
        }
      }
    }
  }

  /**
   * Passes the edited title, as a String, and this view's titleIndex to the change listener.
   * Nothing happens when no listener is set.
   */
  fun UserPageSelectionEditorFeaturedTitleView.handler(): (title: CharSequence) -> Unit {
    val featuredTitleView = this
    return { title ->
      val newTitle = title.toString()
      val listener = featuredTitleView.onUserPageSelectionEditorFeaturedTitleChangeListener
      if (listener != null) {
        listener.onFeaturedTitleChanged(featuredTitleView.titleIndex, newTitle)
      }
    }
  }

}
