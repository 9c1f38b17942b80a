/*
 * Turns a list of favourite recipes into Epoxy models, one FavModel_ per recipe, with ad cards
 * placed between them at positions set by AdHelper. The injected fields are filled from the ICook
 * application component during construction, so the context must belong to that application. The
 * context must also be a FavTabActivity, because building an ad casts it to report that the ad was
 * shown.
 */
package com.dalnorix.icook.views.controllers

import android.content.Context
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.fav.FavTabActivity
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.AdHelper
import com.dalnorix.icook.views.CardAdViewModel_
import com.dalnorix.icook.views.models.FavModel_
import com.dalnorix.icook.vip.VIPDialogFragment
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import javax.inject.Inject

class FavController(val context: Context) : TypedEpoxyController<List<Recipe>>() {

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var analyticsDaemon: AnalyticsDaemon

    val adHelper = AdHelper(context)

    init {
        (context.applicationContext as ICook).component().inject(this)
    }

    override fun buildModels(data: List<Recipe>) {
        val isAdsEnabled = adHelper.isAdsEnabled()
        val insertNumber = adHelper.getInsertNumber()
        val paddingNumber = adHelper.getPaddingNumber()

        // Worked example with insertNumber 3 and paddingNumber 5: ads go before the recipes at
        // indices 2, 7 and 12, because (7 - 3) % 5 and (12 - 3) % 5 both equal 4.
        data.forEachIndexed { index, recipe ->
            // First ad goes at insertNumber - 1, then one more every paddingNumber items
            if (isAdsEnabled && ((index == insertNumber - 1) || ( (index - insertNumber) % paddingNumber == (paddingNumber - 1) ))) {
                // A null ad adds nothing and skips onAdShown. The ad model is added before the
                // recipe at the same index, so it appears above that recipe.
                adHelper.getAd(index)?.let { ad ->
                    CardAdViewModel_()
                            .id(index)
                            .setAd(ad)
                            .setOnClickClose(View.OnClickListener {
                                analyticsDaemon.logRemoveAdsClick(4)
                                val vipDialogFragment = VIPDialogFragment.newNoAdInstance("search_result_and_favorites_list")
                                vipDialogFragment.show((context as RxAppCompatActivity).supportFragmentManager, "VIPSearch")
                            })
                            .addTo(this)
                    (context as FavTabActivity).onAdShown()
                }
            }
            FavModel_()
                    .setContext(context)
                    .setRecipe(recipe)
                    .id(recipe.id)
                    .addTo(this)
        }
    }
}
