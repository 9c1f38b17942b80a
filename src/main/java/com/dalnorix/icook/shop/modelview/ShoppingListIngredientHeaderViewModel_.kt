/*
 * Epoxy model that drives ShoppingListIngredientHeaderView. Builder methods record the title, the
 * expanded state and the click listener, and bind copies these onto the view's fields.
 * handlePostBind then turns those fields into the visible title, chevron, background, elevation
 * and alpha. On a rebind against a previous model of the same class, only values that differ are
 * pushed. equals and hashCode cover every field, comparing the listener only by nullness, and the
 * hash is what the debug validation checks to catch changes made after the model is added.
 */
package com.dalnorix.icook.shop.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

open class ShoppingListIngredientHeaderViewModel_ : EpoxyModel<ShoppingListIngredientHeaderView>(),
    GeneratedModel<ShoppingListIngredientHeaderView> {
    @JvmField
    var title: String? = null

    @JvmField
    var isExpanded: Boolean = false

    @JvmField
    var isDragMode: Boolean = false

    @JvmField
    var onItemClickListener_OnClickListener: View.OnClickListener? = null

  fun title(value: String?): ShoppingListIngredientHeaderViewModel_ {
    // onMutation runs before the write, so Epoxy can refuse changes to a model that is already
    // added to a controller.
    onMutation()
    this.title = value
    return this
  }

  fun isExpanded(value: Boolean): ShoppingListIngredientHeaderViewModel_ {
    onMutation()
    this.isExpanded = value
    return this
  }

  fun onItemClickListener(value: View.OnClickListener?): ShoppingListIngredientHeaderViewModel_ {
    onMutation()
    this.onItemClickListener_OnClickListener = value
    return this
  }

    final override fun handlePostBind(view: ShoppingListIngredientHeaderView, position: Int) {
        // This runs after bind and throws if the model's hash no longer matches the one recorded
        // when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textHeaderTitle.text = view.title
        // Expanded and not dragging gives the up caret, the top-only rounded background and zero
        // elevation. Any other combination gives the down caret, the fully rounded background and
        // elevation 2. For example, expanded while in drag mode still gets the down caret.
        if (view.isExpanded && !view.isDragMode) view.binding.btnChevron.setIcon(R.string.icon_caret_up_solid) else view.binding.btnChevron.setIcon(
                R.string.icon_caret_down_solid)
        if (view.isExpanded && !view.isDragMode) view.binding.headerView.setBackgroundResource(R.drawable.background_shopping_list_header_rounded_corner_top) else view.binding.headerView.setBackgroundResource(
                R.drawable.background_shopping_list_header_rounded_corner)
        if (view.isExpanded && !view.isDragMode) view.binding.headerView.elevation = 0f else view.binding.headerView.elevation = 2f
        // Drag mode dims the header to 80% opacity whatever the expanded state is.
        if (view.isDragMode) view.binding.headerView.alpha = 0.8f else view.binding.headerView.alpha = 1f
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, target: ShoppingListIngredientHeaderView, position: Int) {
        // The same check also runs before bind, so a change made between adding and binding is
        // caught before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The model registers itself with the controller first, then validates against it.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    final override fun onVisibilityStateChanged(position: Int, target: ShoppingListIngredientHeaderView) {
    }

    final override fun bind(view: ShoppingListIngredientHeaderView) {
        // The listener is set first, then the three stored fields, which handlePostBind reads
        // afterward to draw the header.
        view.setOnItemClickListener(onItemClickListener_OnClickListener)
        view.setTitle(title)
        view.setIsExpanded(isExpanded)
        view.setIsDragMode(isDragMode)
    }

    final override fun bind(view: ShoppingListIngredientHeaderView, previousModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare, so everything is pushed as in
        // bind(view).
        if (previousModel !is ShoppingListIngredientHeaderViewModel_) {
            view.setOnItemClickListener(onItemClickListener_OnClickListener)
            view.setTitle(title)
            view.setIsExpanded(isExpanded)
            view.setIsDragMode(isDragMode)
            return
        }
        // Listeners are compared only by nullness, so replacing one non-null listener with another
        // does not call setOnItemClickListener here.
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

    final override fun onViewAttachedToWindow(target: ShoppingListIngredientHeaderView) {
    }

    final override fun unbind(view: ShoppingListIngredientHeaderView) {
        // Clearing the listener keeps a recycled view from firing this model's handler.
        view.setOnItemClickListener(null)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShoppingListIngredientHeaderViewModel_) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (isExpanded != other.isExpanded) return false
        if (isDragMode != other.isDragMode) return false
        // Listener nullness is the only listener detail that affects equality, which matches the
        // diffing in bind.
        return (onItemClickListener_OnClickListener == null) ==
            (other.onItemClickListener_OnClickListener == null)
    }

    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // A null title contributes 0. Worked example: with super.hashCode() 0, a null title,
        // expanded true, drag mode false and a listener set, the result goes 0, then 1, then 31,
        // then 962.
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

    final override fun getDefaultLayout(): Int {
        // This is the layout Epoxy inflates when it builds a view for this model.
        return R.layout.model_shopping_list_ingredient_header
    }

    final override fun id(id: Long): ShoppingListIngredientHeaderViewModel_ {
        super.id(id)
        return this
    }

    final override fun getSpanSize(position: Int, p: Int, itemCount: Int): Int {
        // The position argument is returned as the span size.
        return position
    }

    /**
     * Sets a string key as the id and returns this for chaining.
     */
    fun id(key: String): ShoppingListIngredientHeaderViewModel_ {
        // Epoxy derives the numeric id from the string, so equal keys give equal ids.
        super.id(key)
        return this
    }
}
