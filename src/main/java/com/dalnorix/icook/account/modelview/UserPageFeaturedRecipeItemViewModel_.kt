/*
 * Holds the data for one featured-recipe row on a user page and pushes it into a
 * UserPageFeaturedRecipeItemView through Epoxy's bind cycle. The chained setters record each value
 * after calling onMutation, and the controller takes the model in through addTo. bind then copies
 * every property onto the view, or only the changed ones when a previous model of this type is
 * given. handlePostBind renders from the view's own copies: the cover image, title, author, the
 * two counts and a rank badge. The click listener counts in equality, hashing and diffing only by
 * whether it is null.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

/**
 * Equality, hashing and the diffing bind all cover the same seven properties, so a new property must
 * be added to each of them.
 */
open class UserPageFeaturedRecipeItemViewModel_ : EpoxyModel<UserPageFeaturedRecipeItemView>(), GeneratedModel<UserPageFeaturedRecipeItemView> {

    var cover: String? = null

    var title: String? = null

    var author: String? = null

    var favoriteCount: Int? = null

    var saveCount: Int? = null

    /**
     * Zero-based position in the featured list; handlePostBind shows it plus one, and any negative
     * value means no rank is shown.
     */
    var index: Int = 0

    var onItemClickListener: View.OnClickListener? = null

    final override fun handlePostBind(view: UserPageFeaturedRecipeItemView, position: Int) {
        // Compares the model's current state with the state recorded when it was added, so a
        // setter called during bind is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Binding reads the values already copied onto the view by bind, not this model's
        // fields.
        FrescoUtils.loadImage(view.binding.imgCover, view.cover)
        view.binding.textTitle.text = view.title
        view.binding.textAuthor.text = view.author
        view.bindMetadataCount(view.binding.textMetadataFavorite, view.favoriteCount)
        view.bindMetadataCount(view.binding.textMetadataSave, view.saveCount)
        var rank = view.index
        // A negative index shows an empty gray badge instead of a rank number
        if (rank < 0) {
            view.binding.textIndex.text = ""
            view.binding.textIndex.setBackgroundResource(R.drawable.background_light_gray_circle_32dp)
            return
        }
        // For example, index 0 becomes the label 1 on a red badge, and index 4 becomes 5.
        rank++
        view.binding.textIndex.text = rank.toString()
        view.binding.textIndex.setBackgroundResource(R.drawable.background_red_circle_32dp)
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: UserPageFeaturedRecipeItemView, position: Int) {
        // Same check as after binding, but catching changes made between addTo and the start of
        // the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Lets the later validate calls compare against the state the model had at the moment it
        // joined the controller.
        addWithDebugValidation(controller)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // super.equals covers the base model state, such as the id and layout, before the seven
        // properties are compared.
        if (other !is UserPageFeaturedRecipeItemViewModel_ || !super.equals(other)) {
            return false
        }
        if (cover != other.cover) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (author != other.author) {
            return false
        }
        if (favoriteCount != other.favoriteCount) {
            return false
        }
        if (saveCount != other.saveCount) {
            return false
        }
        if (index != other.index) {
            return false
        }
        // Listeners are compared by presence only, which matches hashCode and the diffing bind.
        if ((onItemClickListener == null) != (other.onItemClickListener == null)) {
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        // Nulls contribute 0, and each following property is folded in with a multiply-by-31 step,
        // so reordering these lines changes every hash.
        var result = super.hashCode() * 28629151
        result += (if (cover != null) cover.hashCode() else 0)
        result = 31 * result + (if (title != null) title.hashCode() else 0)
        result = 31 * result + (if (author != null) author.hashCode() else 0)
        result = 31 * result + (if (favoriteCount != null) favoriteCount.hashCode() else 0)
        result = 31 * result + (if (saveCount != null) saveCount.hashCode() else 0)
        // index is already an Int, so it is added directly without a hashCode call.
        result = 31 * result + index
        result = 31 * result + if (onItemClickListener != null) 1 else 0
        return result
    }

    final override fun toString(): String {
        return "UserPageFeaturedRecipeItemViewModel_{" +
            "cover_String=" + cover +
            ", title_String=" + title +
            ", author_String=" + author +
            ", favoriteCount_Integer=" + favoriteCount +
            ", saveCount_Integer=" + saveCount +
            ", index_Int=" + index +
            ", onItemClickListener_OnClickListener=" + onItemClickListener +
            "}" + super.toString()
    }

    final override fun unbind(view: UserPageFeaturedRecipeItemView) {
        // Only the listener is cleared, so a recycled view keeps no click handler from its last
        // row. The other values stay until the next bind overwrites them.
        view.onItemClickListener = null
    }

    final override fun bind(view: UserPageFeaturedRecipeItemView, previousModel: EpoxyModel<*>) {
        // With no previous model of this type to compare against, it falls back to copying every
        // property.
        if (previousModel !is UserPageFeaturedRecipeItemViewModel_) {
            bind(view)
            return
        }
        // Each property is written only if it differs from the previous model's value. For
        // example, when only saveCount goes from 3 to 4, only view.saveCount is set.
        if (favoriteCount != previousModel.favoriteCount) {
            view.favoriteCount = favoriteCount
        }
        if (author != previousModel.author) {
            view.author = author
        }
        if (cover != previousModel.cover) {
            view.cover = cover
        }
        if (index != previousModel.index) {
            view.index = index
        }
        // A listener is pushed only when exactly one of the two models has none.
        if ((onItemClickListener == null) != (previousModel.onItemClickListener == null)) {
            view.onItemClickListener = onItemClickListener
        }
        if (title != previousModel.title) {
            view.title = title
        }
        if (saveCount != previousModel.saveCount) {
            view.saveCount = saveCount
        }
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spans the full row in a grid, whatever its column count.
        return totalSpanCount
    }

    final override fun id(id: Long): UserPageFeaturedRecipeItemViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Each setter calls onMutation before writing, which lets Epoxy flag a change made after the
     * model was added to a controller, and returns this model for chaining.
     */
    fun cover(cover: String?) = apply { onMutation(); this.cover = cover }

    fun title(title: String?) = apply { onMutation(); this.title = title }

    fun author(author: String?) = apply { onMutation(); this.author = author }

    fun favoriteCount(favoriteCount: Int?) = apply { onMutation(); this.favoriteCount = favoriteCount }

    fun saveCount(saveCount: Int?) = apply { onMutation(); this.saveCount = saveCount }

    fun index(index: Int) = apply { onMutation(); this.index = index }

    fun onItemClickListener(listener: View.OnClickListener?) = apply { onMutation(); this.onItemClickListener = listener }

    final override fun getDefaultLayout(): Int {
        // Layout inflated for this model; its root has to be a UserPageFeaturedRecipeItemView for
        // the bind methods to receive it.
        return R.layout.model_user_page_featured_recipe_item
    }

    /**
     * Copies all seven properties unconditionally, the same set the diffing bind compares.
     */
    final override fun bind(view: UserPageFeaturedRecipeItemView) {
        view.favoriteCount = favoriteCount
        view.author = author
        view.cover = cover
        view.index = index
        view.onItemClickListener = onItemClickListener
        view.title = title
        view.saveCount = saveCount
    }
}
