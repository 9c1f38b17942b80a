/*
 * Builds the Epoxy list for one recipe screen from a Recipe: an optional video header and video, a
 * steps header, one model per step, at most one inline native ad after a configured step, an
 * optional footer ad, and a tips card. Three ad thresholds are read once from Remote Config right
 * after injection. The footer ad is considered only when the inline ad is not allowed, so the two
 * never appear together. destroyAd scans the adapter's models and releases the wrapper held by
 * each ad model.
 */
package com.dalnorix.icook.recipe

import android.content.Context
import android.text.TextUtils
import com.airbnb.epoxy.TypedEpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdHelperV2
import com.dalnorix.icook.ad.AdWrap
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.models.NativeAdViewLargeModel_
import com.dalnorix.icook.views.models.NativeAdViewSmallModel_
import com.dalnorix.icook.views.models.RecipeHeaderModel_
import com.dalnorix.icook.views.models.StepModel_
import com.dalnorix.icook.views.models.TrickModel_
import com.dalnorix.icook.views.models.VideoModel_
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RecipeStepsController(val context: Context) : TypedEpoxyController<Recipe>() {

    private val adInsertPositionOfRecipeSteps: Int
    private val recipeStepCountForEnableInsertAd: Int
    private val recipeImageStepCountForEnableFooterAd: Int
    @Inject lateinit var adHelperV2: AdHelperV2
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject lateinit var prefDaemon: PrefDaemon

    init {
        (context.applicationContext as ICook).appComponent.inject(this)
        // A Remote Config value of -1 turns the inline ad off in isAbleToInsertAd.
        adInsertPositionOfRecipeSteps = firebaseRemoteConfig.getLong("AdInsertPositionOfRecipeSteps").toInt()
        recipeStepCountForEnableInsertAd = firebaseRemoteConfig.getLong("RecipeStepCountForEnableInsertAd").toInt()
        recipeImageStepCountForEnableFooterAd = firebaseRemoteConfig.getLong("RecipeImageStepCountForEnableFooterAd").toInt()
    }

    public override fun buildModels(recipe: Recipe) {
        if (recipe.videoImageUrl?.isNotEmpty() == true) {
            RecipeHeaderModel_().apply {
                titleRes(1)
                id(0L)
            }.addTo(this)
            VideoModel_().id(recipe.videoUrl.hashCode()).context(context).url(recipe.videoImageUrl).addTo(this)
        }
        RecipeHeaderModel_().apply {
            titleRes(0)
            id(1L)
        }.addTo(this)

        val isAbleToInsertAd = isAbleToInsertAd(recipe)
        var imageCount = 0

        // The configured position is 1-based: a value of 3 puts the ad after the step at index 2.
        // A position beyond the step count adds no inline ad.
        recipe.steps.forEachIndexed { index, step ->
            StepModel_().id(step.hashCode()).context(context).step(step).addTo(this)
            // Steps with an image get the large ad layout, others the small one
            if (isAbleToInsertAd && index == adInsertPositionOfRecipeSteps - 1) {
                if (step.cover?.largeURL.isNullOrEmpty()) {
                    applySmallAd("ad:$index")
                } else {
                    applyLargeAd("ad:$index")
                }
            }

            // Any non-null large URL counts here, even an empty one, while the layout choice above
            // treats an empty URL as no image.
            if (step.cover?.largeURL != null) {
                imageCount++
            }
        }

        if (isAbleToShowFooterAd(isAbleToInsertAd, imageCount)) {
            // With no steps, lastStep is null, so the small layout is used.
            val lastStep = recipe.steps.lastOrNull()
            if (lastStep?.cover?.largeURL.isNullOrEmpty()) {
                applySmallAd("ad:footer")
            } else {
                applyLargeAd("ad:footer")
            }
        }

        // A null or empty tips value leaves out the tips card.
        if (!TextUtils.isEmpty(recipe.tips)) {
            TrickModel_().id(recipe.tips.hashCode()).context(context).text(recipe.tips).addTo(this)
        }
    }

    /**
     * Ids such as ad:2 or ad:footer keep the inline and footer ads distinct in the list.
     */
    private fun applySmallAd(idText: String) {
        NativeAdViewSmallModel_()
                .idText(idText)
                .layoutRes(R.layout.native_ad_view_small)
                .adWrap3(AdWrap(adHelperV2, true))
                .addTo(this)
    }

    private fun applyLargeAd(idText: String) {
        NativeAdViewLargeModel_()
                .idText(idText)
                .layoutRes2(R.layout.native_ad_view_large)
                .adWrap2(AdWrap(adHelperV2, true))
                .addTo(this)
    }

    private fun isAbleToInsertAd(recipe: Recipe): Boolean {
        // For example, 8 steps against a threshold of 10 gives no inline ad, which lets
        // isAbleToShowFooterAd consider the footer instead.
        if (recipe.steps.size < recipeStepCountForEnableInsertAd) {
            return false
        }

        val isAdsAllowed = adHelperV2.isAdsAllowed()
        if (!isAdsAllowed) {
            return false
        }

        if (adInsertPositionOfRecipeSteps == -1) {
            return false
        }

        return true
    }

    private fun isAbleToShowFooterAd(isAbleToInsertAd: Boolean, imageCount: Int): Boolean {
        // The footer needs the inline ad to be off and enough image steps, so 4 images against a
        // threshold of 3 passes. Ads-allowed is checked again here because isAbleToInsertAd may
        // have returned before it reached that check.
        if (!isAbleToInsertAd && imageCount >= recipeImageStepCountForEnableFooterAd) {
            val isAdsAllowed = adHelperV2.isAdsAllowed()
            if (!isAdsAllowed) {
                return false
            }

            return true
        }

        return false
    }

    /**
     * Works on a copy of the models taken at call time, filtering and releasing them on an io
     * scheduler thread.
     */
    fun destroyAd() {
        // Releases the ads held by the large and small native ad models
        Observable.fromIterable(adapter.copyOfModels)
                .subscribeOn(Schedulers.io())
                .filter { it is NativeAdViewLargeModel_ || it is NativeAdViewSmallModel_ }
                .subscribe { adModel ->
                    when (adModel) {
                        is NativeAdViewLargeModel_ -> adModel.adWrap2()?.destroyAd()
                        is NativeAdViewSmallModel_ -> adModel.adWrap3()?.destroyAd()
                    }
                }
    }
}
