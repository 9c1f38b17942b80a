/*
 * Builds the rows of the suggested-author list from PromoAuthorVM.selectedAuthors. While that list
 * is empty it renders one loading row. Otherwise it renders a header and then one row per author.
 * Each row sends taps back to the view model and logs follow taps to analytics. destroyAd
 * separately walks the adapter's current models to release ad resources.
 */
package com.dalnorix.icook.feed

import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.account.fb_friend.FullContainerLoadingViewModel_
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.feed.modelview.FeedAuthorViewModel_
import com.dalnorix.icook.feed.modelview.PromoAuthorHeaderViewModel_
import com.dalnorix.icook.models.User
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PromoAuthorController(
    private val promoAuthorVM: PromoAuthorVM
) : EpoxyController(), KoinComponent {

    /**
     * This is resolved lazily, so the first follow tap triggers the injection.
     */
    private val analyticsDaemon by inject<AnalyticsDaemon>()

    init {
        // With filtering on, Epoxy drops any later model whose id repeats an earlier one in the
        // same build.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        if (promoAuthorVM.selectedAuthors.isEmpty()) {
            FullContainerLoadingViewModel_()
                .id("loading")
                .addTo(this)

            Timber.d("Loading")
        } else {
            PromoAuthorHeaderViewModel_()
                .id("promoHeader")
                .addTo(this)

            for (user in promoAuthorVM.selectedAuthors) {
                // Row ids come from user.hashCode, so two users with equal hashes collide and only
                // the first row is kept. A follow tap logs "activated" as true when
                // followedByLoginUser is false or null, and false only when it is true.
                FeedAuthorViewModel_()
                    .id(user.hashCode().toLong())
                    .user(user)
                    .btnAuthorClick { _ ->
                        promoAuthorVM.showUserPage(user)
                    }
                    .btnFollowClick { _ ->
                        promoAuthorVM.toggleFollow(user)

                        // "activated" reports the state the follow toggle is switching to
                        (analyticsDaemon as AnalyticDaemonImp).trackEvent(
                            bundleOf(
                                "username" to user.username,
                                "activated" to (user.followedByLoginUser != true)
                            ),
                            "c2_follow_suggested"
                        )
                    }
                    .addTo(this)
            }
        }
    }

    fun destroyAd() {
        // This walks a copy of the adapter's models, so it sees only rows from the last completed
        // build; ad models with a null adWrapV3 are skipped.
        adapter.copyOfModels.forEach { model: EpoxyModel<*> ->
            if (model is RecipesHybridAdViewModel_) {
                model.adWrapV3?.release()

                Timber.d("destroyAd")
            }
        }
    }
}
