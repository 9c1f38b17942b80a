/*
 * Turns recipe-card view events into screen actions: opening the recipe detail or user page
 * activity, showing sign-in, showing snackbars and opening the collection selector dialog. Every
 * action reaches the host through the provider, which is cast to RecipeItemLiveDataProvider to get
 * a context, view or fragment. The provider passed in must therefore implement that interface, or
 * the cast throws ClassCastException. Save and unsave changes edit the Recipe object in place and
 * post it on EventBus.dishBus, so other screens holding the same recipe can update.
 */
package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bundle.MiscUtils
import app.listeners.ClickDispatcher
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.RecipeItemLiveDataProvider
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.EventBus
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class RecipeItemLiveDataHandler(val provider: RecipeItemLiveDataHandler.Provider) : KoinComponent {
    interface Provider {
    }

    /**
     * Resolved lazily from Koin on first use. The save path casts it to AnalyticDaemonImp, so the
     * bound implementation must be that class.
     */
    private val analyticsDaemon: AnalyticsDaemon by inject()

    /**
     * Each event subtype maps to exactly one branch. recipeListType may be null and is read only
     * by the recipe detail branch.
     */
    fun handleViewEvent(viewEvent: RecipeItemMgr.RecipeItemViewEvent, recipeListType: RecipeListType?) {
        when (viewEvent) {
            is RecipeItemMgr.RecipeItemViewEvent.ShowCollectionSelector -> showCollectionSelector(viewEvent.recipe)
            is RecipeItemMgr.RecipeItemViewEvent.ShowRecipeDetail -> {
                val recipe = viewEvent.recipe
                val positionMs = viewEvent.positionMs
                // Always false here, yet still sent, so the detail screen gets an explicit value
                // for this extra.
                val forceAutoPlay: Boolean? = false
                val context = (provider as RecipeItemLiveDataProvider).provideContext()
                val intent = Intent(context, RecipeDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("recipe_name", recipe.name)
                intent.putExtra("recipe_id", recipe.id)
                intent.putExtra("positionMs", positionMs)
                intent.putExtra("isForceAutoPlay", forceAutoPlay)
                // The "dc" extra is added only when the recipe has a creative. Otherwise the
                // detail intent carries no such key.
                recipe.creative?.run {
                    intent.putExtra("dc", uuid)
                }
                // Added only when the caller supplies a list type.
                recipeListType?.run {
                    intent.putExtra("recipeListType", this)
                }
                val context2 = (provider as RecipeItemLiveDataProvider).provideContext()
                context2.startActivity(intent)
            }
            is RecipeItemMgr.RecipeItemViewEvent.ShowSignIn -> {
                val context1 = (provider as RecipeItemLiveDataProvider).provideContext()
                // The login UI is shown through the parent fragment manager of the provided
                // fragment, not the fragment's own child manager.
                val fm = (provider as RecipeItemLiveDataProvider).provideFragment().parentFragmentManager
                SignInUpUtils.showLogin(context1, fm, viewEvent.entryPoint)
            }
            is RecipeItemMgr.RecipeItemViewEvent.ShowUserPager -> {
                val recipe = viewEvent.recipe
                val imageUrl = recipe.user.avatarImageUrl
                val userName = recipe.user.username
                val nickname = recipe.user.nickname

                val context = (provider as RecipeItemLiveDataProvider).provideContext()
                // The user page gets the avatar URL, username and nickname as extras, taken from
                // the recipe's user.
                val pagerIntent = Intent()
                    .setClass((provider as RecipeItemLiveDataProvider).provideContext(), UserPageActivity::class.java)
                    .putExtra("imageUrl", imageUrl)
                    .putExtra("username", userName)
                    .putExtra("nickname", nickname)
                context.startActivity(pagerIntent)
            }
            is RecipeItemMgr.RecipeItemViewEvent.LikeSuccess -> {
                val info = viewEvent.message
                Snackbar.make((provider as RecipeItemLiveDataProvider).provideView(), info, Snackbar.LENGTH_LONG).show()
            }
            is RecipeItemMgr.RecipeItemViewEvent.UnlikeSuccess -> {
                // Pushes the unliked recipe into LikeRecipeFragment's shared relay so the likes
                // list can react to the removal.
                LikeRecipeFragment.likeRelay.accept(viewEvent.recipe)
                Snackbar.make((provider as RecipeItemLiveDataProvider).provideView(), com.dalnorix.icook.R.string.remove_success, Snackbar.LENGTH_LONG).show()
            }
            is RecipeItemMgr.RecipeItemViewEvent.Snackbar -> Snackbar.make((provider as RecipeItemLiveDataProvider).provideView(), com.dalnorix.icook.R.string.error_retry_later, Snackbar.LENGTH_LONG).show()
            is RecipeItemMgr.RecipeItemViewEvent.ShowSavedSnackbar -> {
                val recipe = viewEvent.recipe
                // The recipe is posted on the bus before the snackbar appears, whether or not the
                // user taps its action.
                EventBus.dishBus.post(recipe)
                val stringId = com.dalnorix.icook.R.string.text_recipe_add_to_collection_snackbar_message
                val snackbar = Snackbar
                    .make((provider as RecipeItemLiveDataProvider).provideView(), stringId, Snackbar.LENGTH_LONG)
                    .setAction(com.dalnorix.icook.R.string.text_recipe_add_to_collection_snackbar_action,
                        View.OnClickListener {
                            // This selector uses the same bundle keys as showCollectionSelector.
                            // Its listener only copies the checked state onto the recipe: no save
                            // count change, analytics, bus post or refresh.
                            val bundle = Bundle()
                            bundle.putInt("recipeId", recipe.id)
                            bundle.putBoolean("savedByLoginUser", recipe.savedByLoginUser)
                            bundle.putInt("type", 1)
                            val collectionSelectorFragment = CollectionSelectorBottomDialogFragment.newInstance(bundle)
                            collectionSelectorFragment.setOnCollectionSelectedListener(
                                object : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
                                    override fun onSelectionDone() {
                                    }

                                    override fun onSelectionChanged(checked: Boolean) {
                                        recipe.savedByLoginUser = checked
                                    }
                                }
                            )
                            val fm = (provider as RecipeItemLiveDataProvider).provideFragment().parentFragmentManager
                            collectionSelectorFragment.show(fm, "dialog")
                        }
                    )
                snackbar.show()
            }
        }
    }

    /**
     * Opens the collection selector for one recipe. The listener below keeps the recipe's saved
     * flag and savesCount in step with what the user picks in the dialog.
     */
    fun showCollectionSelector(recipe: Recipe) {
        val bundle = Bundle()
        bundle.putInt("recipeId", recipe.id)
        bundle.putBoolean("savedByLoginUser", recipe.savedByLoginUser)
        bundle.putInt("type", 1)
        val collectionSelectorFragment = CollectionSelectorBottomDialogFragment.newInstance(bundle)
        collectionSelectorFragment.setOnCollectionSelectedListener(
            object : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
                override fun onSelectionChanged(checked: Boolean) {
                    // Compared before the flag is overwritten; after the assignment the two values
                    // would always match.
                    val changed = recipe.savedByLoginUser != checked
                    recipe.savedByLoginUser = checked
                    if (checked) {
                        (analyticsDaemon as AnalyticDaemonImp).run {
                            trackEvent(
                                MiscUtils.createStringBundle("from", "card"),
                                "recipe_click_save"
                            )
                        }
                        // only count a save once, when the recipe was not saved before
                        if (changed) {
                            // A null count counts as 0. For example, savesCount null saved for the
                            // first time becomes 1, and savesCount 4 becomes 5. Re-checking an
                            // already saved recipe leaves the count alone.
                            val count = (recipe.savesCount ?: 0) + 1
                            recipe.savesCount = if (count >= 0) count else 0
                        }
                        Snackbar
                            .make((provider as RecipeItemLiveDataProvider).provideView(), com.dalnorix.icook.R.string.text_bookmark_save_success, Snackbar.LENGTH_LONG)
                            .setAction(
                                com.dalnorix.icook.R.string.text_bookmark_save_success_action,
                                ClickDispatcher(this@RecipeItemLiveDataHandler, 11)
                            )
                            .show()
                    } else {
                        // Every uncheck lowers the count by one, floored at 0. For example, null
                        // or 0 gives -1, which is stored as 0.
                        val count = (recipe.savesCount ?: 0) - 1
                        recipe.savesCount = if (count >= 0) count else 0
                        Snackbar.make((provider as RecipeItemLiveDataProvider).provideView(), com.dalnorix.icook.R.string.remove_success, Snackbar.LENGTH_LONG).show()
                    }
                    // Posted in both branches so subscribers see the updated flag and count.
                    EventBus.dishBus.post(recipe)
                }

                // Runs when the dialog finishes, refreshing the host fragment after any selection
                // changes.
                override fun onSelectionDone() {
                    (provider as RecipeItemLiveDataProvider).provideFragment().refresh()
                }
            }
        )
        val fm = (provider as RecipeItemLiveDataProvider).provideFragment().parentFragmentManager
        // Shown on the parent fragment manager under the tag "dialog", the same tag the
        // snackbar-action dialog uses.
        collectionSelectorFragment.show(fm, "dialog")
    }

    /**
     * Makes every inject() in this class resolve from the global Koin instance, so Koin must be
     * started before the first dependency is used.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
