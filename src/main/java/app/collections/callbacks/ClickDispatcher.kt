/*
 * Routes every click to one handler chosen by the integer action code, casting the untyped target
 * and payload to the types that branch expects. Branch 0 reads a name from the collection name
 * dialog and sends a create or update request to the bookmark API. It wires success and error
 * consumers into a ConsumerSingleObserver, hands that observer to the view model, then dismisses
 * the dialog. The other branches open links, show a dialog, show a sign-in help fragment, post
 * responses to a dish view model, or call static controller methods with the clicked view. Each
 * action code must be paired with its matching target and payload types, because a mismatch throws
 * ClassCastException only when the click happens.
 */
package app.collections.callbacks

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.category.callbacks.ActionDispatcher
import app.common.ErrorConsumer
import app.compose.layout.ResultHandler
import app.text.SingleHelper
import com.firebase.ui.auth.ui.AppCompatBase
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.email.EmailLinkFragment
import com.firebase.ui.auth.ui.email.TroubleSigningInFragment
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.gson.Gson
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.collections.CollectionNameEditorDialogFragment
import com.dalnorix.icook.collections.CollectionProductController
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorController
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.CollectionShareListActivityInitData1
import com.dalnorix.icook.collections.CollectionShareListActivityInitData2
import com.dalnorix.icook.collections.CollectionVoterCampaignPromptDialogFragment
import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignView
import com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.DishController
import com.dalnorix.icook.dish.DishControllerBuildModels211
import com.dalnorix.icook.dish.DishControllerBuildModels212
import com.dalnorix.icook.dish.DishEditorController
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.dish.DishesController
import com.dalnorix.icook.dish.OnAvatarClickListener
import com.dalnorix.icook.dish.OnCommentMoreActionClickListener
import com.dalnorix.icook.dish.ReferenceRecipeSelectorController
import com.dalnorix.icook.dish.modelview.DishCommentView
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.CollectionsField
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.WixCampaign
import com.dalnorix.icook.note.NoteListController
import com.dalnorix.icook.onboarding.OnboardingGoalController
import com.dalnorix.icook.onboarding.OnboardingTagController
import com.dalnorix.icook.onboarding.model.OnboardingConfig
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.adapters.MarketHeroPagerAdapter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// Shared click listener; [action] selects which handler runs with [target] and [payload].
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val payload: Any?) : View.OnClickListener {
    /**
     * Makes one pass through the when on action with no shared state between branches, so each
     * click is handled by exactly one branch.
     */
    override fun onClick(view: View) {
        when (action) {
            // Target is a nullable Int mode and payload is the name editor dialog. In every mode
            // the entered text is read from the binding before dismiss is called.
            0 -> {
                // target is the editor mode: 0 creates from the list, 1 creates from the selector, 2 renames
                val mode = target as Int?
                val fragment = payload as CollectionNameEditorDialogFragment
                // A null mode, or any value other than 0, 1 or 2, matches no branch, so the click
                // does nothing and the dialog stays open.
                when (mode) {
                    0 -> {
                        val vm: CollectionListVM = fragment.collectionListVM
                        // The !! throws NullPointerException if the dialog's binding is null when
                        // the button is clicked.
                        val collectionName = fragment.binding!!.nameInput.text.toString()
                        val single = SingleHelper.observeOn(
                            vm.bookmarkRepository.apiService.createCollection(collectionName).h(Schedulers.c),
                            "observeOn(...)"
                        )
                        // Successful results go to CollectionListCallback built with the list view
                        // model, and failures go to ErrorConsumer; both are wrapped in
                        // ResultHandler.
                        val observer = ConsumerSingleObserver<Any>(
                            ResultHandler(CollectionListCallback(vm, 5), 23),
                            ResultHandler(ErrorConsumer(14), 25)
                        )
                        single.f(observer)
                        // The observer passed to the request is the same object given to the view
                        // model's addDisposable. The view model therefore keeps a reference to it
                        // after the dialog is gone.
                        vm.addDisposable(observer)
                        fragment.dismiss()
                    }
                    1 -> {
                        // Follows the same create flow as mode 0 but through the selector view
                        // model, using ConsumerAdapter wrappers and CollectionSelectorCallback.
                        val vm: CollectionSelectorVM = fragment.collectionSelectorVM
                        val collectionName = fragment.binding!!.nameInput.text.toString()
                        val single = SingleHelper.observeOn(
                            vm.bookmarkRepository.apiService.createCollection(collectionName).h(Schedulers.c),
                            "observeOn(...)"
                        )
                        val observer = ConsumerSingleObserver<Any>(
                            ConsumerAdapter(CollectionSelectorCallback(vm, 1), 27),
                            ConsumerAdapter(ErrorConsumer(28), 28)
                        )
                        single.f(observer)
                        vm.addDisposable(observer)
                        fragment.dismiss()
                    }
                    2 -> {
                        val vm: CollectionRecipeVM = fragment.collectionRecipeVM
                        val name = fragment.binding!!.nameInput.text.toString()
                        // The new name is written into the view model before the request is built,
                        // so the view model holds it even if the update later fails.
                        vm.collectionName = name
                        val list = ArrayList<CollectionField>()
                        // Pairs the existing collection id with the new name. For example, id 42
                        // renamed to "Soups" produces a one-element list holding
                        // CollectionField(42, "Soups").
                        val field = CollectionField(vm.collectionId, vm.collectionName)
                        list.add(field)
                        val collectionsField = CollectionsField(list)
                        // Gson turns the CollectionsField wrapper into a JSON string, which
                        // becomes the request body with a UTF-8 JSON media type.
                        val body = Gson().toJson(collectionsField)
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val single = SingleHelper.observeOn(
                            vm.bookmarkRepository.apiService.updateCollections(body).h(Schedulers.c),
                            "observeOn(...)"
                        )
                        // On success, ActionDispatcher receives the view model and the edited
                        // field. On failure, CollectionRecipeCallback runs instead.
                        val observer = ConsumerSingleObserver<Any>(
                            ConsumerAdapter(ActionDispatcher(11, vm, field), 17),
                            ConsumerAdapter(CollectionRecipeCallback(vm, 2), 18)
                        )
                        single.f(observer)
                        vm.addDisposable(observer)
                        fragment.dismiss()
                    }
                }
            }
            // Action codes 1 and 2 hand target, payload and the clicked view to static controller
            // methods.
            1 -> CollectionProductController.openProductLink(target as Product, payload as Context, view)
            2 -> CollectionRecipeBatchEditorController.toggleRecipeSelection(target as CollectionRecipeBatchEditorVM, payload as Recipe, view)
            3 -> {
                val activity = target as CollectionShareListActivity
                val campaign = payload as WixCampaign
                // The campaign banner is hidden before the link opens. The URL is the activity's
                // prefix with the slug appended, so prefix "P/" and slug "summer" give "P/summer".
                activity.binding.campaignBanner.visibility = View.GONE
                val slug = campaign.slug
                ICookUtils.openLink(activity, activity.campaignUrlPrefix + slug)
            }
            4 -> {
                val fragment = target as CollectionVoterCampaignPromptDialogFragment
                val link = payload as String
                // The link is opened from the dialog's host activity before the dialog is
                // dismissed. requireActivity throws IllegalStateException if the fragment is not
                // attached.
                ICookUtils.openLink(fragment.requireActivity(), link)
                fragment.dismiss()
            }
            5 -> {
                val fragment = target as EmailLinkFragment
                val email = payload as String
                // The cast to EmailActivity throws if the fragment's g is any other type.
                val activity: AppCompatBase = fragment.g as EmailActivity
                val troubleSigningInFragment = TroubleSigningInFragment()
                val bundle = Bundle()
                // The email travels to the new fragment as a string argument under the key
                // "extra_email".
                bundle.putString("extra_email", email)
                troubleSigningInFragment.arguments = bundle
                // Passes the fragment to the activity's u with the tag "TroubleSigningInFragment"
                // and two true flags.
                activity.u(troubleSigningInFragment, "TroubleSigningInFragment", true, true)
            }
            6 -> {
                val listener = target as CollectionShareListActivity.ListCampaignClickListener?
                val campaignView = payload as CollectionShareListCampaignView
                // A null listener makes the click a no-op. Otherwise the listener is cast to
                // CollectionShareListActivityInitData2 to reach its activity and URL prefix.
                if (listener != null) {
                    val slug = campaignView.slug
                    val activity = (listener as CollectionShareListActivityInitData2).activity
                    ICookUtils.openLink(activity, activity.campaignUrlPrefix + slug)
                }
            }
            7 -> {
                val listener = target as CollectionShareListActivity.MoreActionClickListener?
                val itemView = payload as CollectionShareListRecipeItemView
                // A null listener skips the dialog. Otherwise the listener is cast to
                // CollectionShareListActivityInitData1 to reach the activity.
                if (listener != null) {
                    val id = itemView.recipe.id
                    val name = itemView.recipe.name
                    val url = itemView.recipe.url
                    // The !! throws if the recipe has no cover. A missing large URL becomes an
                    // empty string, so the action listener always receives a non-null cover URL.
                    val cover = itemView.recipe.cover!!
                    val coverUrl = cover.largeURL ?: ""
                    val nickname = itemView.recipe.user.nickname
                    val activity = (listener as CollectionShareListActivityInitData1).activity
                    // Shows a list dialog titled with the recipe name, with one item per entry in
                    // activity.moreActions. ShareListItemActionListener handles the chosen item
                    // using the recipe's id, url, cover URL, name and author nickname.
                    AlertDialog.Builder(activity).setTitle(name)
                        .setItems(
                            activity.moreActions.toTypedArray(),
                            ShareListItemActionListener(activity, id, url, coverUrl, name, nickname)
                        ).show()
                }
            }
            8 -> {
                val prompt = target as WelcomeBackIdpPrompt
                val provider = payload as String
                // Passes the provider string and the prompt itself into members of the prompt;
                // nothing else happens in this branch.
                prompt.d.f(prompt.r().b, prompt, provider)
            }
            9 -> {
                val adapter = target as MarketHeroPagerAdapter
                val link = payload as String
                // Throws ClassCastException unless the adapter's context is a MainActivity.
                ICookUtils.openLink(adapter.context as MainActivity, link)
            }
            // Action codes 10 to 15 delegate to static controller methods, each given the typed
            // target, the typed payload and the clicked view.
            10 -> NoteListController.handleNoteClick(target as NoteListController, payload as Recipe, view)
            11 -> DishController.onMoreActionClick(target as DishVM, payload as PrefDaemon, view)
            12 -> DishEditorController.onRecipeReferenceSelected(target as DishEditorVM, payload as Recipe, view)
            13 -> DishesController.openDishDetail(target as Context, payload as Dish, view)
            14 -> DishesController.openUserProfileOf(target as DishesController, payload as Dish, view)
            15 -> ReferenceRecipeSelectorController.onRecipeClicked(target as ReferenceRecipeSelectorController, payload as Recipe, view)
            16 -> {
                val listener = target as OnCommentMoreActionClickListener?
                val commentView = payload as DishCommentView
                // A null listener makes the click a no-op. Otherwise the listener is cast to
                // DishControllerBuildModels212 to reach the view model and the stored username.
                if (listener != null) {
                    val commentAuthorUsername = commentView.commentAuthorUsername
                    val commentId = commentView.commentId
                    val callback = listener as DishControllerBuildModels212
                    val vm = callback.dishVM
                    // The comment counts as the user's own only when the stored username equals
                    // the comment author's. For example, "ann" against "ann" gives true, and "ann"
                    // against "bob" gives false.
                    val isOwnComment = callback.prefDaemon.username == commentAuthorUsername
                    // Posts ShowActionMenu with the ownership flag, a fixed false and the comment
                    // id to the view model's dishResponse.
                    vm.dishResponse.j(DishVM.DishResponse.ShowActionMenu(isOwnComment, false, commentId))
                }
            }
            17 -> {
                val listener = target as OnAvatarClickListener?
                val commentView = payload as DishCommentView
                // A null listener makes the click a no-op. Otherwise the listener is cast to
                // DishControllerBuildModels211 to reach the view model that receives
                // LaunchUserProfile.
                if (listener != null) {
                    val commentAuthorAvatarUrl = commentView.commentAuthorAvatarUrl
                    val commentAuthorUsername = commentView.commentAuthorUsername
                    val commentAuthorNickname = commentView.commentAuthorNickname
                    val vm = (listener as DishControllerBuildModels211).dishVM
                    vm.dishResponse.j(
                        DishVM.DishResponse.LaunchUserProfile(
                            commentAuthorAvatarUrl,
                            commentAuthorUsername,
                            commentAuthorNickname
                        )
                    )
                }
            }
            // Action code 18 handles goal clicks. Every code not matched above, including negative
            // values and anything over 18, falls to the else branch as a tag click, which throws
            // ClassCastException if the target is not an OnboardingTagController.
            18 -> OnboardingGoalController.onGoalClicked(target as OnboardingGoalController, payload as OnboardingConfig.Purpose, view)
            else -> OnboardingTagController.onTagClicked(target as OnboardingTagController, payload as OnboardingConfig.Category, view)
        }
    }
}
