/*
 * An Epoxy model that puts one Dish and two click listeners on a DishItemView, laid out from
 * dishes_grid_item and spanning a whole grid row. Each setter marks a bit in assignedFlags and
 * calls onMutation before it stores the value. When the model is added, addTo requires dish to be
 * set. bind copies the model's properties onto the view, and handlePostBind then fills the texts,
 * images and counts from view.dish. unbind clears both listeners.
 */
package com.dalnorix.icook.dish.modelview

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

class DishItemViewModel_ : EpoxyModel<DishItemView>(), GeneratedModel<DishItemView> {

    /**
     * Bit 0 marks dish, bit 1 onImageClick and bit 2 btnUserClick; only bit 0 is ever read, by
     * addTo.
     */
    val assignedFlags = BitSet(3)

    var dish: Dish? = null
    var onImageClick: View.OnClickListener? = null
    var btnUserClick: View.OnClickListener? = null

    /**
     * onMutation runs before the field is written, so Epoxy can reject a change to a model already
     * added to a controller while the old value is still in place.
     */
    fun dish(dish: Dish): DishItemViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.dish = dish
        return this
    }

    fun onImageClick(onImageClick: View.OnClickListener?): DishItemViewModel_ {
        assignedFlags.set(1)
        onMutation()
        this.onImageClick = onImageClick
        return this
    }

    fun btnUserClick(btnUserClick: View.OnClickListener?): DishItemViewModel_ {
        assignedFlags.set(2)
        onMutation()
        this.btnUserClick = btnUserClick
        return this
    }

    /**
     * This reads view.dish, not the model's dish, so it shows what bind just set on the view; for
     * example, recipesCount is formatted by ICookUtils.formatCount and then placed into the
     * user_meta_data_recipe_count string.
     */
    override fun handlePostBind(view: DishItemView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        view.binding.textUserNickname.text = view.dish.user!!.nickname
        view.binding.textDishDescription.text = view.dish.description
        // Both URLs are trimmed so that surrounding whitespace is not passed to the image loader.
        val coverUrl = view.dish.photos.squareURL.trim()
        val avatarUrl = view.dish.user!!.avatarImageUrl.trim()
        FrescoUtils.loadImageWithBlurhash(
            view.binding.imageDishCover,
            coverUrl,
            view.dish.photos.blurhash,
            view.dish.photos.coverSize
        )
        FrescoUtils.loadImage(view.binding.imageDishUser, avatarUrl)
        // Hide the description but keep its space when there is nothing to show
        if (TextUtils.isEmpty(view.binding.textDishDescription.text)) {
            view.binding.textDishDescription.visibility = View.INVISIBLE
        } else {
            view.binding.textDishDescription.visibility = View.VISIBLE
        }
        // formatCount's result is turned into a String before setDisplayText receives it.
        view.binding.textFavoriteCount.setDisplayText(
            ICookUtils.formatCount(view.context, view.dish.favoritesCount).toString()
        )
        view.binding.textCommentCount.setDisplayText(
            ICookUtils.formatCount(view.context, view.dish.commentsCount).toString()
        )
        view.binding.textRecipeCount.setDisplayText(
            view.context.getString(
                R.string.user_meta_data_recipe_count,
                ICookUtils.formatCount(view.context, view.dish.recipesCount)
            )
        )
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DishItemView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a model without dish is registered and then aborts
        // the build with IllegalStateException.
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for dish")
        }
    }

    /**
     * addTo has already rejected any model without dish, so the !! holds for models added through
     * a controller.
     */
    override fun bind(view: DishItemView) {
        view.dish = dish!!
        view.setOnImageClick(onImageClick)
        view.setBtnUserClick(btnUserClick)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DishItemViewModel_ || !super.equals(other)) return false
        // dish is compared by value and the listeners only by nullness,
        // and hashCode matches that.
        if (dish != other.dish) return false
        if ((onImageClick == null) != (other.onImageClick == null)) return false
        if ((btnUserClick == null) != (other.btnUserClick == null)) return false
        return true
    }

    override fun bind(view: DishItemView, model: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare against, so every property is
        // applied as in bind(view).
        if (model !is DishItemViewModel_) {
            view.dish = dish!!
            view.setOnImageClick(onImageClick)
            view.setBtnUserClick(btnUserClick)
            return
        }

        // dish is re-applied when it differs from the previous model's, and each listener when its
        // nullness differs, following the same rule as equals.
        if (dish != model.dish) {
            view.dish = dish!!
        }
        if ((onImageClick == null) != (model.onImageClick == null)) {
            view.setOnImageClick(onImageClick)
        }
        if ((btnUserClick == null) != (model.btnUserClick == null)) {
            view.setBtnUserClick(btnUserClick)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.dishes_grid_item
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (dish?.hashCode() ?: 0)
        // Each listener adds only 1 or 0, so two models with different non-null listeners hash the
        // same.
        result = 31 * result + (if (onImageClick != null) 1 else 0)
        result = 31 * result + (if (btnUserClick != null) 1 else 0)
        return result
    }

    /**
     * Returning spanCount makes the item fill the row; with spanCount 3 the item takes all 3
     * spans.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    /**
     * These overrides return this, so a chained call keeps the DishItemViewModel_ type and the
     * property setters stay reachable.
     */
    override fun id(id: Long): DishItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): DishItemViewModel_ {
        super.id(*ids)
        return this
    }


    override fun onVisibilityStateChanged(i: Int, view: DishItemView) {
    }

    /**
     * The listeners are cleared so that a recycled view does not keep calling the old model's
     * listeners.
     */
    override fun unbind(view: DishItemView) {
        super.unbind(view)
        view.setOnImageClick(null)
        view.setBtnUserClick(null)
    }

    override fun toString(): String {
        return "DishItemViewModel_{" +
            "dish_Dish=" + dish +
            ", onImageClick_OnClickListener=" + onImageClick +
            ", btnUserClick_OnClickListener=" + btnUserClick +
            "}" + super.toString()
    }
}
