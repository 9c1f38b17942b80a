/*
 * Builds the Epoxy rows for a dish screen from DishVM: one information row, one row per comment,
 * then an optional loading-more row, and nothing at all while the dish is null. Clicks never
 * navigate here; they post DishVM.DishResponse values into dishVM.responses for its observer to
 * act on. The view model and isLoadingMore must be updated before a rebuild, since buildModels
 * reads them on each pass.
 */
package com.dalnorix.icook.dish

import app.dish.DishClickListener
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.daemons.PrefDaemon
import android.view.View
import com.dalnorix.icook.dish.modelview.DishCommentViewModel_
import com.dalnorix.icook.dish.modelview.DishInformationViewModel_
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class DishController(private val dishVM: DishVM) : EpoxyController(), KoinComponent {

    /**
     * Resolved from Koin on first use and then reused; buildModels compares its username with the
     * dish author's.
     */
    private val prefDaemon: PrefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PrefDaemon>() }
    /**
     * Read only inside buildModels, so changing it shows or hides the loading row only after the
     * next rebuild.
     */
    var isLoadingMore = false

    init {
        // With duplicate filtering on, Epoxy removes a model whose id was already added in the
        // same build instead of failing.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        dishVM.dish?.let { dish ->
            val comments = dishVM.comments
            DishInformationViewModel_().apply {
                id("dishInformation")
                createdAt = dish.createdAt
                description = dish.description
                // If dishVM.user is null the left side is null, so this is true only when the
                // stored username is also null.
                isDishAuthor = dishVM.user?.username == prefDaemon.getUsername
                appliedCampaign = dish.appliedCampaign
                dishFavoriteCount = dish.favoritesCount
                referencedRecipeCount = dish.recipesCount
                dishCommentCount = comments.size
                // Throws when the dish is loaded but user is still null, so user must be set no
                // later than dish.
                user = dishVM.user!!
                recipe = dishVM.recipe
                campaign = dishVM.campaign
                isShowTargetRecipe = dishVM.recipe != null
                onTargetRecipeClick = DishClickListener(dishVM, 1)
                onCampaignClick = View.OnClickListener { _ ->
                    dishVM.dish?.let {
                        val response = when {
                            it.appliedCampaign -> DishVM.DishResponse.LaunchCampaignActivity
                            else -> DishVM.DishResponse.StartCampaignFlow
                        }

                        dishVM.responses.value = response
                    }
                }
                onAvatarClick = DishClickListener(dishVM, 0)
                onMoreClick = DishClickListener(dishVM, 4)
                onItemClick = View.OnClickListener { _ ->
                    dishVM.responses.value = DishVM.DishResponse.HideSystemIme
                }
            }.addTo(this@DishController)

            comments.forEachIndexed { i, comment ->
                DishCommentViewModel_().apply {
                    // Ids come from list position, so a comment inserted above shifts the ids of
                    // every comment below it.
                    id("comment$i")
                    index = i
                    message = comment.message
                    createdAt = comment.createdAt
                    commentAuthorAvatarUrl = comment.user?.avatarImageUrl
                    commentAuthorUsername = comment.user?.username
                    commentAuthorNickname = comment.user?.nickname
                    isRecipeAuthor = comment.user?.username == dishVM.recipe?.user?.username
                    // Highlights the comment whose position equals targetIndex; for example,
                    // targetIndex 2 marks the third comment.
                    isHighlight = i == dishVM.targetIndex
                    onAvatarClick = DishControllerBuildModels211(dishVM)
                    onMoreClick = DishControllerBuildModels212(dishVM, prefDaemon)
                    onItemClick = View.OnClickListener { _ ->
                        dishVM.responses.value = DishVM.DishResponse.HideSystemIme
                    }
                }.addTo(this@DishController)
            }

            if (isLoadingMore) {
                LoadingMoreViewModel_().apply {
                    id("loadingMore")
                }.addTo(this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onUserClick(dishVM: DishVM, view: View) {
            with(dishVM) {
                // Throws if user is null when the click arrives.
                with(user!!) {
                    responses.value = DishVM.DishResponse.LaunchUserProfile(avatarImageUrl, username, nickname)
                }
            }
        }

        @JvmStatic
        fun onRecipeClick(dishVM: DishVM, view: View) {
            dishVM.responses.value = DishVM.DishResponse.LaunchTargetRecipe
        }

        @JvmStatic
        fun onMoreClick(dishVM: DishVM, view: View) {
            // Fetched from the global Koin context because this static function has no controller
            // instance to ask.
            val isDishAuthor = GlobalContext.get().get<PrefDaemon>().getUsername == dishVM.user?.username
            dishVM.responses.value = DishVM.DishResponse.ShowActionMenu(isDishAuthor, true, null)
        }
    }
}
