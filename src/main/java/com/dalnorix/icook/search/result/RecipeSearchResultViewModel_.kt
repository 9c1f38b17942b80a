/*
 * Epoxy model for one recipe search result row. It holds the recipe, the sort filter and an
 * optional click listener. addTo checks that the recipe and sort filter were set, and bind pushes
 * the three values onto the view. handlePostBind then fills the nickname, badges, cover, title and
 * metadata counts from the view's own recipe and sort filter, so it depends on bind having run
 * first. equals and hashCode cover all three fields, counting the listener only as set or unset,
 * and Epoxy uses them to diff models and to detect changes after the model is added.
 */
package com.dalnorix.icook.search.result

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet
import kotlin.NoWhenBranchMatchedException

open class RecipeSearchResultViewModel_ : EpoxyModel<RecipeSearchResultView>(), GeneratedModel<RecipeSearchResultView> {
    @JvmField
    val setFlags: BitSet = BitSet(3)
    @JvmField
    var onRecipeClick: View.OnClickListener? = null
    @JvmField
    var sortFilter: SortFilter? = null
    @JvmField
    var recipe: Recipe? = null

    fun recipe(recipe: Recipe): RecipeSearchResultViewModel_ {
        // Recorded so addTo can reject a model built without a recipe. onMutation comes before the
        // write so Epoxy can refuse the change if the model may no longer be altered.
        setFlags.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    fun sortFilter(sortFilter: SortFilter): RecipeSearchResultViewModel_ {
        setFlags.set(1)
        onMutation()
        this.sortFilter = sortFilter
        return this
    }

    /**
     * Optional, so no flag is set; passing null clears any listener.
     */
    fun onRecipeClick(onRecipeClick: View.OnClickListener?): RecipeSearchResultViewModel_ {
        onMutation()
        this.onRecipeClick = onRecipeClick
        return this
    }

    final override fun handlePostBind(view: RecipeSearchResultView, position: Int) {
        // Compares the current hashCode with the one recorded when the model was added, so any
        // setter call made during bind is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Reads from the view, which bind has just updated. Trimming drops leading and trailing
        // spaces and control characters.
        view.binding.textNickname.text = view.recipe.user.nickname.trim { it <= ' ' }
        view.binding.vipBadge.setVisible(view.recipe.vip)
        // The play overlay shows only when the recipe has a video id.
        view.binding.imageSearchResultPlay.setVisible(view.recipe.videoId != null)
        // The cover is optional; with no cover the image view is cleared.
        if (view.recipe.cover != null) {
            FrescoUtils.loadImage(
                view.binding.imgTitle,
                view.recipe.cover!!.mediumURL
            )
        } else {
            view.binding.imgTitle.setImageDrawable(null)
        }
        // A fresh SpannableString is built on each bind, so a margin left by a previous VIP recipe
        // never carries over to a recycled view.
        val title = SpannableString(view.recipe.name.trim { it <= ' ' })
        if (view.recipe.vip) {
            // Indent the first line so the title does not overlap the VIP badge
            title.setSpan(LeadingMarginSpan.Standard(view.sizePx, 0), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.binding.textRecipeName.text = title
        // Which metadata fields are shown, and in which order, depends on the sort filter
        when (view.sortFilter.ordinal) {
            // Each branch binds the counts it shows and sets the rest to GONE, so a recycled row
            // keeps no field from an earlier filter. Ordinals 0, 1 and 3 share one layout showing
            // favorites, saves and time.
            0, 1, 3 -> {
                RecipeSearchResultView.setItemOrders(view, 0, 1, 0, 2, 9)
                view.bindFeatureText(view.recipe.favoritesCount, view.binding.textFeaturesFavorite, R.string.recipe_metadata_favorite_count)
                // A missing save count is shown as 0.
                view.bindFeatureText(view.recipe.savesCount ?: 0, view.binding.textFeaturesSave, R.string.recipe_metadata_save_count)
                view.bindFeatureText(view.recipe.time, view.binding.textFeaturesTime, R.string.recipe_metadata_time)
                view.binding.textFeaturesDish.visibility = View.GONE
                view.binding.textFeaturesView.visibility = View.GONE
            }
            // Ordinal 2 adds the view count to favorites, saves and time, and hides only the dish
            // count.
            2 -> {
                RecipeSearchResultView.setItemOrders(view, 1, 2, 0, 3, 8)
                view.bindFeatureText(view.recipe.viewsCount, view.binding.textFeaturesView, R.string.recipe_metadata_view_count)
                view.bindFeatureText(view.recipe.favoritesCount, view.binding.textFeaturesFavorite, R.string.recipe_metadata_favorite_count)
                view.bindFeatureText(view.recipe.savesCount ?: 0, view.binding.textFeaturesSave, R.string.recipe_metadata_save_count)
                view.bindFeatureText(view.recipe.time, view.binding.textFeaturesTime, R.string.recipe_metadata_time)
                view.binding.textFeaturesDish.visibility = View.GONE
            }
            // Ordinal 4 shows dishes, favorites and time, and hides both the save and view counts.
            4 -> {
                RecipeSearchResultView.setItemOrders(view, 1, 0, 0, 2, 5)
                view.bindFeatureText(view.recipe.dishesCount, view.binding.textFeaturesDish, R.string.recipe_metadata_dish_count)
                view.bindFeatureText(view.recipe.favoritesCount, view.binding.textFeaturesFavorite, R.string.recipe_metadata_favorite_count)
                view.bindFeatureText(view.recipe.time, view.binding.textFeaturesTime, R.string.recipe_metadata_time)
                view.binding.textFeaturesSave.visibility = View.GONE
                view.binding.textFeaturesView.visibility = View.GONE
            }
            // Ordinal 5 shows saves, favorites, dishes and time, and hides only the view count.
            // Any other ordinal falls to the else branch and throws, so each new SortFilter value
            // needs a branch here.
            5 -> {
                RecipeSearchResultView.setItemOrders(view, 1, 0, 2, 3, 1)
                view.bindFeatureText(view.recipe.savesCount ?: 0, view.binding.textFeaturesSave, R.string.recipe_metadata_save_count)
                view.bindFeatureText(view.recipe.favoritesCount, view.binding.textFeaturesFavorite, R.string.recipe_metadata_favorite_count)
                view.bindFeatureText(view.recipe.dishesCount, view.binding.textFeaturesDish, R.string.recipe_metadata_dish_count)
                view.bindFeatureText(view.recipe.time, view.binding.textFeaturesTime, R.string.recipe_metadata_time)
                view.binding.textFeaturesView.visibility = View.GONE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeSearchResultView, position: Int) {
        // This is the same hash check as in handlePostBind, and it catches changes made between
        // addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // The required-field checks run after the model is registered with the controller.
        // sortFilter is checked before recipe, so when both are missing the message names
        // sortFilter.
        addWithDebugValidation(controller)
        if (!setFlags.get(1)) {
            throw IllegalStateException("A value is required for sortFilter")
        }
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    final override fun bind(view: RecipeSearchResultView) {
        // These !! calls rely on addTo having rejected any model without these values.
        view.sortFilter = sortFilter!!
        view.setOnRecipeClick(onRecipeClick)
        view.recipe = recipe!!
    }

    /**
     * Used when a view is rebound with a new model. Only fields that differ from the previous
     * model are pushed to the view, and a previous model of another class gets a full bind.
     */
    final override fun bind(view: RecipeSearchResultView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RecipeSearchResultViewModel_) {
            bind(view)
            return
        }
        if (sortFilter != previouslyBoundModel.sortFilter) {
            view.sortFilter = sortFilter!!
        }
        // Listeners are compared only by being set or unset, matching equals, so replacing one
        // listener with another does not reach the view here.
        if ((onRecipeClick == null) != (previouslyBoundModel.onRecipeClick == null)) {
            view.setOnRecipeClick(onRecipeClick)
        }
        if (recipe != previouslyBoundModel.recipe) {
            view.recipe = recipe!!
        }
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, view: RecipeSearchResultView) {
    }

    final override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RecipeSearchResultView
    ) {
    }

    final override fun unbind(view: RecipeSearchResultView) {
        // Clears the listener so a recycled view does not keep the one from this model.
        view.setOnRecipeClick(null)
    }

    // Always spans the full width of the grid
    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    final override fun id(id: Long): RecipeSearchResultViewModel_ {
        super.id(id)
        return this
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_search_result
    }

    final override fun hashCode(): Int {
        // Mixes in Epoxy's base hash, then the recipe, the sort filter and a 1 or 0 for the
        // listener. The hash stored at addTo is checked against this value during binding.
        var result: Int = super.hashCode() * 28629151
        result += recipe?.hashCode() ?: 0
        result = 31 * result + (sortFilter?.hashCode() ?: 0)
        result = 31 * result + if (onRecipeClick != null) 1 else 0
        return result
    }

    /**
     * Matches hashCode: the listener counts only as present or absent. Two models that differ only
     * in which non-null listener they hold are therefore equal, and Epoxy treats them as
     * unchanged.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RecipeSearchResultViewModel_) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if ((onRecipeClick == null) != (other.onRecipeClick == null)) {
            return false
        }

        if (sortFilter != other.sortFilter) {
            return false
        }

        if (recipe != other.recipe) {
            return false
        }

        return true
    }

    final override fun toString(): String {
        return "RecipeSearchResultViewModel_{" + "recipe_Recipe=" + recipe + ", sortFilter_SortFilter=" + sortFilter + ", onRecipeClick_OnClickListener=" + onRecipeClick + "}" + super.toString()
    }
}
