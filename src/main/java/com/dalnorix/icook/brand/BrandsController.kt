/*
 * Turns a growing list of brands into Epoxy rows: addBrands appends, clear empties, and each
 * triggers a rebuild that emits one card per brand plus a trailing loading row while isLoadingMore
 * is set. Tapping a card's cover opens the cover recipe's detail screen, and tapping its more
 * button opens the brand's redirect URL.
 */
package com.dalnorix.icook.brand

import android.app.Activity
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.brand.modelview.BrandItemViewModel_
import com.dalnorix.icook.models.Brand
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.utils.ICookUtils
import java.lang.ref.WeakReference

class BrandsController(activity: Activity) : EpoxyController() {

    private val brands = mutableListOf<Brand>()
    /**
     * Held weakly so the controller does not keep the activity alive; once it is collected,
     * buildModels emits no rows at all.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Read only inside buildModels, so a change shows only after the caller requests a model
     * build.
     */
    var isLoadingMore = false

    init {
        // Brands with equal hashCode get the same id, and Epoxy then filters out the repeats
        // instead of failing the build.
        setFilterDuplicates(true)
    }

    fun addBrands(brands: List<Brand>) {
        this.brands.addAll(brands)
        requestModelBuild()
    }

    override fun buildModels() {
        activityRef.get()?.let { activity ->
            brands.forEach {
                BrandItemViewModel_()
                    .id(it.hashCode())
                    .brand(it)
                    .onCoverClick(View.OnClickListener { view -> onDetailClicked(activity, it, view) })
                    .onMoreClick(View.OnClickListener { view -> onRedirectClicked(activity, it, view) })
                    .addTo(this)
            }

            if (isLoadingMore) {
                LoadingMoreViewModel_()
                    .id("loadingMore")
                    .addTo(this)
            }
        }
    }

    fun clear() {
        brands.clear()
        requestModelBuild()
    }

    companion object {
        @JvmStatic
        fun onRedirectClicked(activity: Activity, brand: Brand, view: View) {
            // A brand without a redirect URL ignores the tap.
            brand.redirectUrl?.let { url ->
                with(ICookUtils) { activity.openUrl(url) }
            }
        }

        @JvmStatic
        fun onDetailClicked(activity: Activity, brand: Brand, view: View) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.setClass(activity, RecipeDetailActivity::class.java)
            intent.putExtra("recipe_id", brand.coverRecipeId)
            intent.putExtra("recipe_name", brand.coverRecipeName)
            activity.startActivity(intent)
        }
    }
}
