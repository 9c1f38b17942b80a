/*
 * Renders the removal screen's state on the activity. With kind 0 it receives each response from
 * the view model and shows a snackbar, a toast, the confirm dialog or the full screen. For any
 * other kind it stores text typed into the reason field in inputText. The SetView branch also
 * attaches every click listener on the screen, each RemoveAccountClickListener with the kind that
 * matches its view, so buttons act only after the view data has arrived.
 */
package app.bindings

import android.text.Html
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.RemoveAccountActivity
import com.dalnorix.icook.identity.RemoveAccountConfirmDialogFragment
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

/**
 * The input is cast without checks, so kind 0 must receive a RemoveAccountResponse and every other
 * kind a CharSequence, or a ClassCastException is thrown.
 */
class RemoveAccountStateHandler(val activity: RemoveAccountActivity, val kind: Int): Function1<Any?, Unit>
{
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val response = it as RemoveAccountVM.RemoveAccountResponse
                when (response) {
                    is RemoveAccountVM.RemoveAccountResponse.ShowSubscriptionLauncherSnackbar -> {
                        // Shown for an auto-renewing subscription; its action uses listener kind
                        // 4, which opens the subscription screen and closes this one.
                        Snackbar.make(activity.binding.layoutRoot, R.string.text_remove_account_alert_subscription, Snackbar.LENGTH_SHORT)
                                .setAction(R.string.menu_subscription, RemoveAccountClickListener(activity, 4))
                                .show()
                    }

                    is RemoveAccountVM.RemoveAccountResponse.ShowSnackbarWithStr -> {
                        Snackbar.make(activity.binding.layoutRoot, response.message, Snackbar.LENGTH_LONG)
                                .show()
                    }

                    is RemoveAccountVM.RemoveAccountResponse.ShowSnackbarWithStrRes -> {
                        Snackbar.make(activity.binding.layoutRoot, R.string.on_error_retry, Snackbar.LENGTH_LONG)
                                .show()
                    }

                    is RemoveAccountVM.RemoveAccountResponse.ShowConfirmDialog -> {
                        // The dialog is added under a fixed tag through the activity's fragment
                        // manager; its own buttons are handled by
                        // RemoveAccountConfirmClickListener.
                        RemoveAccountConfirmDialogFragment().show(activity.supportFragmentManager, "confirm_dialog")
                    }

                    is RemoveAccountVM.RemoveAccountResponse.RemoveAccount -> {
                        Toast.makeText(activity, R.string.text_remove_account_successful, Toast.LENGTH_LONG).show()
                        // The activity closes only in the callback passed to signOut, so the
                        // screen stays open until sign-out calls it.
                        activity.prefs.signOut(activity) { activity.finish() }
                    }

                    is RemoveAccountVM.RemoveAccountResponse.SetView -> {
                        // The content layout replaces the loading layout before any field is
                        // filled in.
                        activity.binding.layoutContent.setVisibility(View.VISIBLE)
                        activity.binding.layoutLoading.setVisibility(View.GONE)

                        FrescoUtils.loadImage(activity.binding.imageUserAvatar, activity.viewModel.loginResult.avatarImageUrl)

                        activity.binding.textUserNickname.text = activity.viewModel.loginResult.nickname

                        // A null count is shown as 0; the formatted number is inserted into a
                        // string resource and parsed as HTML, so that resource may carry markup.
                        activity.binding.textMetadataRecipe.text = Html.fromHtml(activity.getString(R.string.text_remove_account_metadata_recipe, ICookUtils.formatNumber(activity, activity.viewModel.loginResult.recipesCount
                                ?: 0)), Html.FROM_HTML_MODE_LEGACY)
                        activity.binding.textMetadataDish.text = Html.fromHtml(activity.getString(R.string.text_remove_account_metadata_dish, ICookUtils.formatNumber(activity, activity.viewModel.loginResult.dishesCount
                                ?: 0)), Html.FROM_HTML_MODE_LEGACY)
                        activity.binding.textMetadataFan.text = Html.fromHtml(activity.getString(R.string.text_remove_account_metadata_fan, ICookUtils.formatCount(activity, activity.viewModel.loginResult.followersCount
                                ?: 0)), Html.FROM_HTML_MODE_LEGACY)

                        // The wording of the items description depends on the view model's
                        // isDeleting flag, picking one of two string resources.
                        activity.binding.textOwnItemsDescription.text = activity.getString(if (activity.viewModel.isDeleting) R.string.text_remove_account_own_items_description else R.string.text_remove_account_own_items_description_empty)

                        // The VIP block is shown only for VIP users, and its text depends on
                        // whether the subscription channel equals "google"; a null subscription
                        // result also gives the other text.
                        if (activity.prefs.isVip) {
                            activity.binding.layoutOwnItemsVip.setVisibility(View.VISIBLE)

                            if (activity.viewModel.subscriptionResult?.subscriptionChannel == "google")
                                activity.binding.textOwnItemsVip.text = Html.fromHtml(activity.getString(R.string.text_remove_account_own_items_vip_google), Html.FROM_HTML_MODE_LEGACY)
                            else
                                activity.binding.textOwnItemsVip.text = Html.fromHtml(activity.getString(R.string.text_remove_account_own_items_vip_other), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            activity.binding.layoutOwnItemsVip.setVisibility(View.GONE)
                        }

                        activity.binding.buttonSubscription.setOnClickListener(RemoveAccountClickListener(activity, 5))

                        // The counts must not be null here, or the non-null assertion throws; a
                        // row is shown when either of its two counts is above zero, for example 0
                        // recipes and 2 drafts still show the recipe row.
                        if (activity.viewModel.loginResult.recipesCount!! > 0 || activity.viewModel.loginResult.draftedRecipesCount!! > 0) {
                            activity.binding.textOwnItemsRecipe.setVisibility(View.VISIBLE)
                            activity.binding.textOwnItemsRecipe.text = Html.fromHtml(activity.getString(R.string.text_remove_account_own_items_recipe, ICookUtils.formatNumber(activity, activity.viewModel.loginResult.recipesCount
                                    ?: 0), ICookUtils.formatNumber(activity, activity.viewModel.loginResult.draftedRecipesCount
                                    ?: 0)), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            activity.binding.textOwnItemsRecipe.setVisibility(View.GONE)
                        }

                        // Same rule as the recipe row, using the favorites and collected-recipe
                        // counts.
                        if (activity.viewModel.loginResult.favoritesCount!! > 0 || activity.viewModel.loginResult.collectedRecipesCount!! > 0) {
                            activity.binding.textOwnItemsFavorite.setVisibility(View.VISIBLE)
                            activity.binding.textOwnItemsFavorite.text = Html.fromHtml(activity.getString(R.string.text_remove_account_own_items_favorite, ICookUtils.formatNumber(activity, activity.viewModel.loginResult.favoritesCount
                                    ?: 0), ICookUtils.formatNumber(activity, activity.viewModel.loginResult.collectedRecipesCount
                                    ?: 0)), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            activity.binding.textOwnItemsFavorite.setVisibility(View.GONE)
                        }

                        // The fan row depends on the follower count alone, and its number goes
                        // through formatNumber, while the summary at the top uses formatCount for
                        // the same value.
                        if (activity.viewModel.loginResult.followersCount!! > 0) {
                            activity.binding.textOwnItemsFan.setVisibility(View.VISIBLE)
                            activity.binding.textOwnItemsFan.text = Html.fromHtml(activity.getString(R.string.text_remove_account_own_items_fan, ICookUtils.formatNumber(activity, activity.viewModel.loginResult.followersCount
                                    ?: 0)), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            activity.binding.textOwnItemsFan.setVisibility(View.GONE)
                        }

                        // Kind 8 toggles the own-items confirmation and kind 9 the final-call
                        // confirmation; both refresh the remove button.
                        activity.binding.layoutConfirmOwnItems.setOnClickListener(RemoveAccountClickListener(activity, 8))
                        activity.binding.textFinalCallDescription.text = Html.fromHtml(activity.getString(R.string.text_remove_account_final_call_description), Html.FROM_HTML_MODE_LEGACY)
                        activity.binding.layoutConfirmFinalCall.setOnClickListener(RemoveAccountClickListener(activity, 9))
                        // The option kinds map to reason indexes 0 for dispatch, 1 for junk, 2 for
                        // notification, 3 for suggest and 4 for both other and the text field.
                        activity.binding.optionReasonDispatch.setOnClickListener(RemoveAccountClickListener(activity, 10))
                        activity.binding.optionReasonJunk.setOnClickListener(RemoveAccountClickListener(activity, 11))
                        activity.binding.optionReasonNotification.setOnClickListener(RemoveAccountClickListener(activity, 0))
                        activity.binding.optionReasonSuggest.setOnClickListener(RemoveAccountClickListener(activity, 1))
                        activity.binding.optionReasonOther.setOnClickListener(RemoveAccountClickListener(activity, 2))
                        activity.binding.editRemoveAccountReason.setOnClickListener(RemoveAccountClickListener(activity, 3))
                        // textChanges emits the field's current text as soon as it is subscribed,
                        // so skip(1) drops that value and only edits reach inputText; the stream
                        // is bound to the activity lifecycle.
                        activity.binding.editRemoveAccountReason.textChanges().compose(activity.bindToLifecycle<CharSequence>()).skip(1).subscribe(CallbackDispatcher(RemoveAccountStateHandler(activity, 1), 11))
                        // Kind 6 posts either the subscription snackbar or the confirm dialog
                        // event, and kind 7 closes the screen.
                        activity.binding.buttonRemoveAccount.setOnClickListener(RemoveAccountClickListener(activity, 6))
                        activity.binding.buttonCancel.setOnClickListener(RemoveAccountClickListener(activity, 7))
                    }
                }
            }

            else -> activity.viewModel.inputText = (it as CharSequence).toString()
        }
    }
}
