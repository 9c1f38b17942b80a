/*
 * An Epoxy model that carries a recipe and an item click listener for the featured-recipe grid
 * cell. Each setter records its field in a bitset, and adding the model to a controller fails
 * unless the recipe was set. Binding copies the recipe and listener onto the view, skipping values
 * that match a previously bound model of this type. The post-bind hook then fills the image,
 * texts, counts and video marker from the view's recipe. Unbinding clears only the click listener.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class UserPageFeaturedRecipeItemGridViewModel_ :
    EpoxyModel<UserPageFeaturedRecipeItemGridView>(),
    GeneratedModel<UserPageFeaturedRecipeItemGridView> {

    /**
     * Bit 0 marks recipe as given and bit 1 marks onItemClick; only bit 0 is checked, in addTo.
     */
    val assignedFields: BitSet = BitSet(2)

    var recipe: Recipe? = null

    var onItemClick: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields[0]) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun bind(view: UserPageFeaturedRecipeItemGridView) {
        view.recipe = recipe!!
        view.setOnItemClick(onItemClick)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is UserPageFeaturedRecipeItemGridViewModel_) {
            return false
        }
        if (!super.equals(other))
            return false
        if (recipe != other.recipe) return false
        // Listeners are compared only by nullness, so two models with different non-null listeners
        // count as equal.
        if ((onItemClick == null) != (other.onItemClick == null)) {
            return false
        }
        return true
    }
    /**
     * Updates only what differs from the previous model: if the previous listener was A and this
     * one is B, both non-null, the view keeps A.
     */
    override fun bind(view: UserPageFeaturedRecipeItemGridView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is UserPageFeaturedRecipeItemGridViewModel_) {
            view.recipe = recipe!!
            view.setOnItemClick(onItemClick)
            return
        }
        if (recipe != previouslyBoundModel.recipe)
            view.recipe = recipe!!
        if ((onItemClick == null) != (previouslyBoundModel.onItemClick == null)) {
            view.setOnItemClick(onItemClick)
        }
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        result = result + (recipe?.hashCode() ?: 0)
        // Adds 1 or 0 for the listener, matching equals, which only checks whether it is null.
        result = 31 * result + if (onItemClick != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "UserPageFeaturedRecipeItemGridViewModel_{" +
                "recipe_Recipe=" + recipe +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString()
    }

    override fun handlePostBind(
        view: UserPageFeaturedRecipeItemGridView,
        position: Int
    ) {
        // Runs after bind, so view.recipe is already assigned when the lines below read it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        FrescoUtils.loadCover(
                view.binding.imageCover,
                view.recipe.cover?.largeURL,
                view.recipe.cover?.blurhash,
                view.recipe.cover?.coverSize
        )

        // Trimming with it <= ' ' strips spaces and control characters from both ends.
        view.binding.textRecipeName.text = view.recipe.name.trim { it <= ' ' }
        view.binding.textRecipeDescription.text = view.recipe.description?.trim { it <= ' ' }
        view.showCount(view.binding.textMetadataFavorite, view.recipe.favoritesCount)
        view.showCount(view.binding.textMetadataComment, view.recipe.commentsCount)
        // A missing save count becomes 0, which hides its label.
        view.showCount(view.binding.textMetadataSave, view.recipe.savesCount ?: 0)
        view.binding.layoutMarker.setVisible(view.recipe.videoId != null)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: UserPageFeaturedRecipeItemGridView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun id(id: Long): UserPageFeaturedRecipeItemGridViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): UserPageFeaturedRecipeItemGridViewModel_ {
        super.id(*ids)
        return this
    }

    fun recipe(recipe: Recipe): UserPageFeaturedRecipeItemGridViewModel_ {
        // Marks recipe as given so addTo accepts the model; onMutation lets Epoxy detect changes
        // made after the model was added.
        assignedFields.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    fun onItemClick(onItemClick: View.OnClickListener?): UserPageFeaturedRecipeItemGridViewModel_ {
        assignedFields.set(1)
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_user_page_featured_recipe_item_grid;
    }

    /**
     * The recipe stays on the view until the next bind replaces it.
     */
    override fun unbind(view: UserPageFeaturedRecipeItemGridView) {
        view.setOnItemClick(null)
    }
}
