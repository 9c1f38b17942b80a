/*
 * Dispatches on kind to one of several unrelated handlers, each casting target, extra and the
 * incoming value to the types its branch expects. An instance can be called as a plain function or
 * registered as a LiveData Observer, because onChanged simply forwards to invoke. The branches
 * launch a billing flow, update dish comment counts and lists, refresh onboarding selection
 * screens, and record recipe saves and loaded recipe decks. A kind paired with the wrong objects
 * fails with a ClassCastException at the first cast.
 */
package app.callbacks8

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingFlowParams
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.dish.DishCommentDialogFragment
import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.DishComment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.network.DishCommentResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.onboarding.OnboardingGoalController
import com.dalnorix.icook.onboarding.OnboardingGoalFragment
import com.dalnorix.icook.onboarding.OnboardingTagController
import com.dalnorix.icook.onboarding.OnboardingTagFragment
import com.dalnorix.icook.onboarding.OnboardingVM
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.vip.VIPNewUserPromoPurchaser

/**
 * kind picks the branch; target and extra are the two objects that branch works on, and their
 * expected types differ per branch.
 */
class MultiCaseCallback(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : (Any?) -> Any?, Observer<Any?> {
    /**
     * Every value emitted to this observer goes through the same dispatch as a direct call.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Kinds 0 to 3 and 5 to 7 have their own branches; any other kind, 4 included, takes the
        // else branch, which expects an OnboardingVM, an ArrayList<String> and a RecipesResult.
        when (kind) {
            0 -> {
                // Only target is cast nullably, so a missing billing client skips the launch,
                // while extra and o must still be non-null.
                val client = target as BillingClientLifecycle?
                val purchaser = extra as VIPNewUserPromoPurchaser
                val params = o as BillingFlowParams
                if (client != null) {
                    // requireActivity throws if the purchaser's fragment is no longer attached.
                    client.launchBillingFlow2(purchaser.fragment.requireActivity(), params)
                }
            }
            1 -> {
                val dish = target as Dish
                val fragment = extra as DishCommentDialogFragment
                val it = o as DishCommentResult
                // The safe call leaves a null count null instead of making it 1; a count of 4
                // becomes 5.
                dish.commentsCount = dish.commentsCount?.plus(1)
                // resolves the lazily injected bus before posting
                fragment.eventBus
                EventBus.dishBus.post(dish)
            }
            2 -> {
                val vm = target as DishVM
                // extra is the list index of the removed comment; removeAt throws if the list has
                // shrunk below it.
                val position = extra as Int
                val it = o as SimpleResult
                vm.comments.removeAt(position)
                // setValue delivers synchronously and must run on the main thread.
                vm.responses.setValue(DishVM.DishResponse.NotifyDataChanged)
            }
            3 -> {
                val comment = target as DishComment
                val vm = extra as DishVM
                val it = o as CommentResult
                // A response without a comment clears the message to an empty string rather than
                // keeping the old text.
                comment.message = it.comment?.message ?: ""
                vm.targetIndex = -1
                vm.responses.setValue(DishVM.DishResponse.NotifyDataChanged)
            }
            5 -> {
                val fragment = target as OnboardingGoalFragment
                val adapter = extra as OnboardingGoalController
                val it = o as String?
                fragment.binding!!.nextButton.isEnabled = it != null
                adapter.requestModelBuild()
            }
            6 -> {
                val fragment = target as OnboardingTagFragment
                val adapter = extra as OnboardingTagController
                val it = o as Set<String>
                // A set of 3 tags enables next, shows the counter and formats it with 3; an empty
                // set disables next and hides the counter.
                fragment.binding!!.nextButton.isEnabled = it.isNotEmpty()
                fragment.binding!!.selectedCount.isVisible = it.isNotEmpty()
                fragment.binding!!.selectedCount.text = fragment.getString(R.string.text_onboarding_tag_selected_count, it.size)
                adapter.requestModelBuild()
            }
            7 -> {
                val vm = target as OnboardingVM
                val dish = extra as Recipe
                val it = o as BookmarkRepository.DefaultCollectionSaveResult
                vm.deliverCollection = it.collection
                vm.trackSaveClick()
                dish.savedByLoginUser = it.isSaved
                // The count grows by one whatever isSaved says, and a null count is treated as 0,
                // so null becomes 1.
                dish.savesCount = (dish.savesCount ?: 0) + 1
                // resolves the lazily injected bus before posting
                vm.eventBus.value
                EventBus.recipeBus.post(dish)
                // The bus post happens before saveRecipe, so subscribers receive the updated flags
                // first.
                vm.saveRecipe(dish)
            }
            else -> {
                val vm = target as OnboardingVM
                val keywords = extra as ArrayList<String>
                val it = o as RecipesResult
                // Recipes the logged-in user already saved are dropped; 10 results with 3 saved
                // leave 7 pending.
                vm.pendingRecipes = it.recipes.filter { !it.savedByLoginUser }.toMutableList()
                // The manager receives the keywords, the login id as selectedIndex (null without a
                // login result) and a copy of the pending recipes.
                vm.mgr.value.apply {
                    itemList = keywords
                    selectedIndex = prefDaemon.loginResult?.id
                    selectedItems = ArrayList<Any>(vm.pendingRecipes)
                }
                // Posting after the manager is filled means the deck is built from the new items.
                vm.postLoadedDeck()
            }
        }
        // Every branch returns Unit, so callers get no useful result.
        return Unit
    }
}
