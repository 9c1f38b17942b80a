package com.dalnorix.icook.shop.modelview

import android.view.View
import app.callbacks6.ShoppingSectionClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

/**
 * Epoxy model for the section header. equals and hashCode decide whether Epoxy treats two headers
 * as the same item.
 */
open class ShoppingListIngredientHeaderViewModel_ : EpoxyModel<ShoppingListIngredientHeaderView>(),
    GeneratedModel<ShoppingListIngredientHeaderView> {
    @JvmField
    var title: String? = null

    @JvmField
    var isExpanded: Boolean = false

    @JvmField
    var isDragMode: Boolean = false

    @JvmField
    var onItemClickListener_OnClickListener: ShoppingSectionClickListener? = null

    /**
     * Styles from the view's own fields, not this model's. Icon, background and elevation all
     * depend on "expanded and not dragging".
     */
    final override fun a(position: Int, target: Any) {
        val view = target as ShoppingListIngredientHeaderView
        t(position, "The model was changed during the bind call.")
        view.binding.titleText.text = view.title
        if (view.isExpanded && !view.isDragMode) view.binding.iconText.setIcon(R.string.icon_caret_up_solid) else view.binding.iconText.setIcon(
                R.string.icon_caret_down_solid)
        if (view.isExpanded && !view.isDragMode) view.binding.headerView.setBackgroundResource(R.drawable.background_shopping_list_header_rounded_corner_top) else view.binding.headerView.setBackgroundResource(
                R.drawable.background_shopping_list_header_rounded_corner)
        // An expanded, non-dragged header sits flat (0) above its open list. Otherwise it floats
        // at 2.
        if (view.isExpanded && !view.isDragMode) view.binding.headerView.elevation = 0f else view.binding.headerView.elevation = 2f
        // Dragging dims the header to 80% opacity whatever its expanded state.
        if (view.isDragMode) view.binding.headerView.alpha = 0.8f else view.binding.headerView.alpha = 1f
    }

    final override fun b(position: Int, target: Any) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    /**
     * The model registers itself with the controller first, then hands the controller to d.
     */
    final override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
    }

    final override fun q(position: Int, target: Any) {
    }

    /**
     * Pushes all four properties unconditionally.
     */
    final override fun e(target: Any) {
        val view = target as ShoppingListIngredientHeaderView
        view.setOnItemClickListener(onItemClickListener_OnClickListener)
        view.setTitle(title)
        view.setIsExpanded(isExpanded)
        view.setIsDragMode(isDragMode)
    }

    final override fun f(target: Any, previousModel: EpoxyModel<*>) {
        val view = target as ShoppingListIngredientHeaderView
        // A previous model of another type gives nothing to compare, so everything is pushed as in
        // e.
        if (previousModel !is ShoppingListIngredientHeaderViewModel_) {
            view.setOnItemClickListener(onItemClickListener_OnClickListener)
            view.setTitle(title)
            view.setIsExpanded(isExpanded)
            view.setIsDragMode(isDragMode)
            return
        }
        // Listeners are compared only by nullness. Replacing one non-null listener with another
        // does not reach the view here.
        if ((onItemClickListener_OnClickListener == null) != (previousModel.onItemClickListener_OnClickListener == null)) {
            view.setOnItemClickListener(onItemClickListener_OnClickListener)
        }
        if (title != previousModel.title) {
            view.setTitle(title)
        }
        if (isExpanded != previousModel.isExpanded) {
            view.setIsExpanded(isExpanded)
        }
        if (isDragMode != previousModel.isDragMode) {
            view.setIsDragMode(isDragMode)
        }
    }

    final override fun p(target: Any) {
    }

    /**
     * Clearing the listener keeps a recycled view from holding this model's callback.
     */
    final override fun s(view: View) {
        (view as ShoppingListIngredientHeaderView).setOnItemClickListener(null)
    }

    /**
     * The listener counts only as present or absent, matching hashCode, so equal models always
     * hash alike.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShoppingListIngredientHeaderViewModel_) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (isExpanded != other.isExpanded) return false
        if (isDragMode != other.isDragMode) return false
        return (onItemClickListener_OnClickListener == null) ==
            (other.onItemClickListener_OnClickListener == null)
    }

    /**
     * Example: super hash 0, title null, expanded, not dragging, listener set gives 0, then 1, 31,
     * 962. Int arithmetic wraps on overflow without error.
     */
    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result += (title?.hashCode() ?: 0)
        result = 31 * result + (if (isExpanded) 1 else 0)
        result = 31 * result + (if (isDragMode) 1 else 0)
        result = 31 * result + (if (onItemClickListener_OnClickListener != null) 1 else 0)
        return result
    }

    final override fun toString(): String {
        return "ShoppingListIngredientHeaderViewModel_{" +
            "title_String=" + title +
            ", isExpanded_Boolean=" + isExpanded +
            ", isDragMode_Boolean=" + isDragMode +
            ", onItemClickListener_OnClickListener=" + onItemClickListener_OnClickListener +
            "}" +
            super.toString()
    }

    final override fun h(): Int {
        return R.layout.model_shopping_list_ingredient_header
    }

    final override fun k(id: Long): EpoxyModel<ShoppingListIngredientHeaderView> {
        super.k(id)
        return this
    }

    final override fun i(position: Int): Int {
        return position
    }

    /**
     * Sets a string key as the id through l and returns this for chaining.
     */
    fun id(key: String): ShoppingListIngredientHeaderViewModel_ {
        super.l(key)
        return this
    }
}
