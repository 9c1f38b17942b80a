/*
 * Routes clicks from many screens through one View.OnClickListener, where the integer kind picks a
 * branch in onClick. The target is usually the owning screen, view or controller, and the payload
 * is the clicked item or an extra object. Most branches hand off to a method on the target or a
 * controller, post an event to a view model, or start an activity. The share branch builds a
 * tracked link from the share sheet's message, logs a click_share event, acts on the chosen
 * channel and then dismisses the sheet. Two branches open a confirmation dialog whose buttons get
 * their own numbered dispatcher objects.
 */
package app.listeners

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kizitonwose.calendarview.model.CalendarDay
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserMenuController
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.market.view.MarketCategoryBannerView
import com.dalnorix.icook.meal.MealPlanFragment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.Sku
import com.dalnorix.icook.recipe.IngredientSelectorController
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipe.model.SelectorIngredientItem
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedKeywordsView
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipesView
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.search.KeywordIngredient
import com.dalnorix.icook.search.KeywordIngredientController
import com.dalnorix.icook.search.SearchProductController
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchSuggestion
import com.dalnorix.icook.search.SuggestionController
import com.dalnorix.icook.search.modelview.KeywordChipsView
import com.dalnorix.icook.search.modelview.KeywordDisplayItem
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareSheetItemListener
import com.dalnorix.icook.share.ShareToStoryDishActivity
import com.dalnorix.icook.share.ShareToStoryRecipeActivity
import com.dalnorix.icook.share.modelview.ShareItemView
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.shop.ShoppingListIngredientCategorySelectorController
import java.net.URLEncoder

// Shared click listener; [kind] selects which handler runs with [target] and [payload].
class ActionClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
  /**
   * Each kind casts target and payload to fixed types, so a listener built with the wrong pair
   * throws ClassCastException only when clicked. A kind not listed does nothing.
   */
  override fun onClick(v: View) {
    when(kind) {
      2 -> {
        val activity = target as EditorRecipeDetailActivity
        val button = payload as View
        // The pending snackbar is dismissed and its reference cleared before the alert opens, so
        // the activity keeps no stale snackbar while the dialog is up.
        activity.keyboardSwitchSnackbar?.dismiss()
        activity.keyboardSwitchSnackbar = null
        AlertDialog.Builder(activity)
          .setTitle(activity.getString(R.string.editor_switch_keyboard_alert_title))
          .setMessage(activity.getString(R.string.editor_switch_keyboard_alert_description))
          .setPositiveButton(R.string.editor_switch_keyboard_alert_label_switch,
            DialogClickDispatcher(0, activity, button))
          .setNeutralButton(android.R.string.cancel, DialogDismissListener(0))
          .show()
      }
      // onIngredientToggled returns a listener rather than acting itself, and that listener is run
      // at once with the same clicked view.
      3 -> (target as IngredientSelectorController).onIngredientToggled(payload as SelectorIngredientItem).onClick(v)
      7 -> {
        val keywordsView = target as RecipeDetailRelatedKeywordsView
        val name = payload as String
        keywordsView.onKeywordClick?.invoke(name)
      }
      8 -> {
        val recipesView = target as RecipeDetailRelatedRecipesView
        val recipe = payload as Recipe
        val vm = recipesView.recipeDetailVM
        (vm.analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "recipe_click_recommend")
        vm.event
            .postValue(RecipeDetailVM.RecipeDetailResponse.LaunchRecipeDetail(recipe))
      }
      10 -> (target as RecipeItemLiveDataHandler).showCollectionSelector(payload as Recipe)
      11 -> {
        val fragment = target as TabRecipesFragment
        val button = payload as View
        // The click time is stored under GracePeriodHintIgnoreTime. apply writes asynchronously,
        // so the button is hidden at once without waiting for the write.
        fragment.prefDaemon.preferences
            .edit().putLong("GracePeriodHintIgnoreTime", System.currentTimeMillis()).apply()
        button.setVisible(false)
      }
      13 -> KeywordIngredientController.onIngredientClick(target as SearchRecipeVM, payload as KeywordIngredient, v)
      14 -> SearchProductController.onProductClick(target as Sku, payload as Context, v)
      15 -> SuggestionController.onSuggestionClick(target as SuggestionController, payload as SearchSuggestion, v)
      16 -> UserMenuController.onVipUpgradeClick(target as Context, payload as AnalyticsDaemon, v)
      19 -> {
        val chipsView = target as KeywordChipsView
        val displayItem = payload as KeywordDisplayItem
        // Only the keyword string reaches the callback, and nothing happens if no callback is set.
        chipsView.keywordClickCallback?.invoke(displayItem.keyword)
      }
      21 -> {
        val view = target as View
        val content = payload as String
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("RecipeBox", content)
        clipboard.setPrimaryClip(clip)
        // The clip label is fixed, and the toast echoes the copied text after a line break.
        Toast.makeText(view.context, "Copied: \n" + content, Toast.LENGTH_SHORT).show()
      }
      22 -> {
        // The cast allows null, and a null target skips the whole branch, including the dismissal
        // at its end.
        val shareItemListener = target as ShareBottomSheetDialogFragment.OnShareItemClickListener?
        val shareItemView = payload as ShareItemView
        if (shareItemListener != null) {
          val channel = shareItemView.item
          // The share listener is cast to ShareSheetItemListener, whose fragment supplies the
          // source type, message, analytics and context used below.
          val listener = (shareItemListener as ShareSheetItemListener).fragment
          val type = listener.sourceType
          val msg = listener.shareEventParams
          // When sourceType is shoppinglist, the raw content is shared. Otherwise utm parameters
          // are appended, then a campaign chosen by msg.type. An unlisted msg.type falls back to
          // the raw content and drops all tracking. For example, content C with channel line and
          // type recipe gives
          // C?utm_source=line&utm_medium=sharev3&openExternalBrowser=1&utm_campaign=recipe-share.
          val content = when (type) {
            "shoppinglist" -> msg.content
            else ->
              "${msg.content}?utm_source=$channel&utm_medium=sharev3".let {
                if (channel == "line") it + "&openExternalBrowser=1"
                else it
              }.let {
                when (msg.type) {
                  "recipe" -> it + "&utm_campaign=recipe-share"
                  "profile" -> it + "&utm_campaign=profile-share"
                  "dish" -> it + "&utm_campaign=dish-share"
                  "list" -> {
                    val utmParam = it + "&utm_campaign=list-share"
                    if (listener.includeInstanceId) {
                      // For list shares, the current time is appended to the instance id. The
                      // result is Base64-encoded without line breaks and then URL-encoded, because
                      // Base64 output can contain +, / and =, which are reserved in a query
                      // string.
                      val instanceId = "${msg.instanceId}_${System.currentTimeMillis()}"
                      utmParam + "&s=" + URLEncoder.encode(Base64.encodeToString(instanceId.toByteArray(), Base64.NO_WRAP), "UTF-8")
                    } else {
                      utmParam
                    }
                  }
                  else -> msg.content
                }
              }
          }
          // content_id prefers contentId, then username, then an empty string; a contentId of 42
          // is sent as "42".
          val id = if (msg.contentId != null) msg.contentId.toString() else if (msg.username != null) msg.username else ""
          (listener.analytics as AnalyticDaemonImp).trackEvent(
              bundleOf("channel" to channel, "type" to msg.type, "content_id" to id),
              "click_share"
          )
          // A channel not listed here does nothing, but the sheet is still dismissed below.
          when (channel) {
            "ig" -> {
              // Story sharing opens the recipe story screen only for source type recipe; every
              // other source type goes to the dish story screen.
              val intent = if (type == "recipe") {
                Intent(listener.context, ShareToStoryRecipeActivity::class.java)
              } else {
                Intent(listener.context, ShareToStoryDishActivity::class.java)
              }
              // share_to is written into the fragment's own arguments bundle, which is then passed
              // whole as the data extra. If arguments is null, the extra is null and share_to is
              // not recorded.
              listener.arguments?.putString("share_to", "ig")
              intent.putExtra("data", listener.arguments)
              listener.startActivity(intent)
            }
            "fb_stories" -> {
              val intent = if (type == "recipe") {
                Intent(listener.context, ShareToStoryRecipeActivity::class.java)
              } else {
                Intent(listener.context, ShareToStoryDishActivity::class.java)
              }
              listener.arguments?.putString("share_to", "fb_stories")
              intent.putExtra("data", listener.arguments)
              listener.startActivity(intent)
            }
            "facebook" -> if (ShareDialog.Companion.canShow(ShareLinkContent::class.java)) {
              val shareContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(content)).build()
              ShareDialog(listener).show(shareContent)
            }
            "line" -> {
              val shareIntent = Intent()
                  .setAction(Intent.ACTION_VIEW)
                  .setData(Uri.parse("https://line.me/R/share?text=" + URLEncoder.encode(content, "UTF-8")))
              // context is read with a safe call, so a detached fragment skips the launch.
              listener.context?.startActivity(shareIntent)
            }
            "copy" -> {
              // requireContext throws if the fragment is no longer attached, unlike the safe call
              // used for the LINE channel.
              val clipboard = listener.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
              val clip = ClipData.newPlainText("RecipeBox", content)
              clipboard.setPrimaryClip(clip)
              Toast.makeText(listener.context, R.string.text_url_copied, Toast.LENGTH_SHORT).show()
              // The optional bottom sheet callback is told of the copy after the toast is shown.
              listener.bottomSheetClickListener?.onCopy()
            }
            "other" ->
              listener.bottomSheetClickListener?.onOther()
          }
          // dismissAllowingStateLoss lets the sheet close even after its host's state has been
          // saved, where a plain dismiss would throw.
          listener.dismissAllowingStateLoss()
        }
      }
      23 -> {
        val fragment = target as ShoppingListIngredientAdderDialogFragment
        val button = payload as View
        // Same flow as kind 2 but for the shopping-list adder fragment, with its own dispatcher
        // and dismiss listener numbers.
        fragment.snackbar?.dismiss()
        fragment.snackbar = null
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.editor_switch_keyboard_alert_title))
            .setMessage(fragment.getString(R.string.editor_switch_keyboard_alert_description))
            .setPositiveButton(R.string.editor_switch_keyboard_alert_label_switch,
                DialogClickDispatcher(1, fragment, button))
            .setNeutralButton(android.R.string.cancel, DialogDismissListener(3))
            .show()
      }
      24 -> {
        val controller = target as ShoppingListIngredientCategorySelectorController
        val category = payload as String
        // onCategoryClicked takes the controller again as its first argument and returns a
        // listener, which is run at once with this view.
        controller.onCategoryClicked(controller, category).onClick(v)
      }
      26 -> {
        val banner = target as MarketCategoryBannerView
        val url = payload as String
        // The url payload is passed to HybridActivity under the url extra and launched from the
        // banner's own context.
        val intent = Intent().setClass(banner.context, HybridActivity::class.java)
        intent.putExtra("url", url)
        banner.context.startActivity(intent)
      }
      // Only the view model's selectedDate changes here.
      28 -> (target as MealPlanFragment).mealPlanViewModel.selectedDate = (payload as CalendarDay).date
    }
  }
}
