/*
 * Describes one recipe header row for an Epoxy list and pushes its values into a
 * ShoppingListRecipeHeaderView. Chained setters record the title, servings, expansion and four
 * click listeners. bind copies these into the view, either all at once or, against an earlier
 * model of this class, only those that changed. handlePostBind then turns the view's fields into
 * text, icons, background and enablement, so what is drawn reflects the view's accumulated state.
 * equals and hashCode treat listeners only as set or not set, which matches how the partial bind
 * decides whether to reapply them.
 */
package com.dalnorix.icook.shop.modelview

import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R


open class ShoppingListRecipeHeaderViewModel_ : EpoxyModel<ShoppingListRecipeHeaderView>(), GeneratedModel<ShoppingListRecipeHeaderView> {
  var title: String? = null

  /**
   * Defaults to 0, which handlePostBind treats like any value of 1 or less, so the decrease button
   * comes out disabled.
   */
  var servings: Int = 0

  var isExpanded: Boolean = false

  var onItemClickListener: View.OnClickListener? = null

  var onChevronClickListener: View.OnClickListener? = null

  var onBtnDecreaseClickListener: View.OnClickListener? = null

  var onBtnIncreaseClickListener: View.OnClickListener? = null

  /**
   * Each setter calls onMutation before writing, so Epoxy can refuse changes to a model already
   * added to a controller, and then returns this for chaining.
   */
  fun title(value: String?): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.title = value
    return this
  }

  fun servings(value: Int): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.servings = value
    return this
  }

  fun isExpanded(value: Boolean): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.isExpanded = value
    return this
  }

  fun onItemClickListener(value: View.OnClickListener?): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.onItemClickListener = value
    return this
  }

  fun onChevronClickListener(value: View.OnClickListener?): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.onChevronClickListener = value
    return this
  }

  fun onBtnDecreaseClickListener(value: View.OnClickListener?): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.onBtnDecreaseClickListener = value
    return this
  }

  fun onBtnIncreaseClickListener(value: View.OnClickListener?): ShoppingListRecipeHeaderViewModel_ {
    onMutation()
    this.onBtnIncreaseClickListener = value
    return this
  }

  override fun getDefaultLayout(): Int = R.layout.model_shopping_list_recipe_header

  /**
   * An overload rather than an override; it only narrows the return type so chained calls keep
   * this class.
   */
  fun id(id: String): ShoppingListRecipeHeaderViewModel_ {
    super.id(id)
    return this
  }

  override fun id(id: Long): ShoppingListRecipeHeaderViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Adds the model and then turns on Epoxy's debug validation, which the pre- and post-bind checks
   * below depend on.
   */
  override fun addTo(dataBindingModel: EpoxyController) {
    super.addTo(dataBindingModel)
    addWithDebugValidation(dataBindingModel)
  }

  /**
   * Clears only the listeners, so a recycled view keeps none of this model's callbacks; title,
   * servings and expansion keep their last values until the next bind.
   */
  override fun unbind(boundObject: ShoppingListRecipeHeaderView) {
    val castedHolder = boundObject
    castedHolder.setOnItemClickListener(null)
    castedHolder.setOnChevronClickListener(null)
    castedHolder.setOnBtnDecreaseClickListener(null)
    castedHolder.setOnBtnIncreaseClickListener(null)
  }

  /**
   * Against a previous model of this same class, only fields that differ are pushed to the view.
   * Any other previous model gets a full bind.
   */
  override fun bind(castedHolder: ShoppingListRecipeHeaderView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ShoppingListRecipeHeaderViewModel_) {
      bind(castedHolder)
      return
    }
    val that = previouslyBoundModel
    // Listeners are compared by presence only, so replacing one non-null listener with another
    // leaves the earlier one attached to the view.
    if ((this.onBtnIncreaseClickListener == null) !=  (that.onBtnIncreaseClickListener == null)) {
      castedHolder.setOnBtnIncreaseClickListener(this.onBtnIncreaseClickListener)
    }
    if ((this.onBtnDecreaseClickListener == null) !=  (that.onBtnDecreaseClickListener == null)) {
      castedHolder.setOnBtnDecreaseClickListener(this.onBtnDecreaseClickListener)
    }
    if ((this.onItemClickListener == null) !=  (that.onItemClickListener == null)) {
      castedHolder.setOnItemClickListener(this.onItemClickListener)
    }
    // Any field skipped here keeps the value an earlier model wrote, and handlePostBind still
    // reads that value from the view.
    if (this.title != that.title) {
      castedHolder.title = this.title
    }
    if ((this.onChevronClickListener == null) !=  (that.onChevronClickListener == null)) {
      castedHolder.setOnChevronClickListener(this.onChevronClickListener)
    }
    if (this.isExpanded != that.isExpanded) {
      castedHolder.isExpanded = this.isExpanded
    }
    if (this.servings != that.servings) {
      castedHolder.servings = this.servings
    }

  }

  /**
   * Writes every field. showHint has no model field and is always set to false, so under this
   * model the hint stays hidden.
   */
  override fun bind(dataBindingHolder: ShoppingListRecipeHeaderView) {
    dataBindingHolder.setOnBtnIncreaseClickListener(this.onBtnIncreaseClickListener)
    dataBindingHolder.setOnBtnDecreaseClickListener(this.onBtnDecreaseClickListener)
    dataBindingHolder.setOnItemClickListener(this.onItemClickListener)
    dataBindingHolder.title = this.title
    dataBindingHolder.setOnChevronClickListener(this.onChevronClickListener)
    dataBindingHolder.isExpanded = this.isExpanded
    dataBindingHolder.showHint = false
    dataBindingHolder.servings = this.servings
  }

  override fun handlePostBind(dataBindingHolder: ShoppingListRecipeHeaderView, position: Int) {
    // Throws if the model's state differs from what it was when the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val binding = dataBindingHolder.binding
    // A null, empty or whitespace-only title, such as "  ", shows the default recipe label
    // instead.
    if (!dataBindingHolder.title.isNullOrBlank()) {
      binding.textHeaderTitle.text = dataBindingHolder.title
    } else {
      binding.textHeaderTitle.text = dataBindingHolder.context.getString(R.string
          .shopping_list_default_recipe)
    }

    binding.textServings.text = dataBindingHolder.context.getString(R.string.servings, dataBindingHolder.servings)

    // Servings of 1 or less disable the button and dim it to half opacity. For example, 1 gives a
    // disabled button at 0.5, and 2 gives an enabled button at 1.0.
    with(binding.btnDecrease) {
      isEnabled = dataBindingHolder.servings > 1
      alpha = if (dataBindingHolder.servings <= 1) 0.5f else 1f
    }
    // Expanded shows an up caret, a background with only the top corners rounded and no elevation.
    // Collapsed shows a down caret, a fully rounded background and an elevation of 2.
    if (dataBindingHolder.isExpanded) {
      binding.btnChevron.setIcon(R.string.icon_caret_up_solid)
      binding.containerHeader.setBackgroundResource(R.drawable
          .background_shopping_list_header_rounded_corner_top)
      binding.containerHeader.elevation = 0f
    } else {
      binding.btnChevron.setIcon(R.string.icon_caret_down_solid)
      binding.containerHeader.setBackgroundResource(R.drawable
          .background_shopping_list_header_rounded_corner)
      binding.containerHeader.elevation = 2f
    }

    // Visible only when showHint is true, and this model's bind only ever writes false.
    with(binding.textHint) {
      visibility = if (dataBindingHolder.showHint) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
  }

  override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, dataBindingHolder: ShoppingListRecipeHeaderView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun onViewAttachedToWindow(dataBindingHolder: ShoppingListRecipeHeaderView) {
  }

  override fun onVisibilityStateChanged(state: Int, dataBindingHolder: ShoppingListRecipeHeaderView) {
  }

  /**
   * Returns the full span count, so in a grid each header fills its whole row.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

  /**
   * Models match when title, servings, expansion and the presence of each listener match and the
   * base equals agrees; different non-null listener instances still count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShoppingListRecipeHeaderViewModel_ || !super.equals(other)) {
      return false
    }
    return this.title == other.title &&
        this.servings == other.servings &&
        this.isExpanded == other.isExpanded &&
        (this.onItemClickListener == null) == (other.onItemClickListener == null) &&
        (this.onChevronClickListener == null) == (other.onChevronClickListener == null) &&
        (this.onBtnDecreaseClickListener == null) == (other.onBtnDecreaseClickListener == null) &&
        (this.onBtnIncreaseClickListener == null) == (other.onBtnIncreaseClickListener == null)
  }

  /**
   * Mixes the same inputs as equals, in the same order. A null title adds 0, and each true flag or
   * set listener adds 1.
   */
  override fun hashCode(): Int {
    val base = super.hashCode() * 28629151
    return ((((((base + (title?.hashCode() ?: 0)) * 31 + servings) * 31 + (if (isExpanded) 1 else 0)) * 961 +
        (if (onItemClickListener != null) 1 else 0)) * 31 + (if (onChevronClickListener != null) 1 else 0)) * 31 +
        (if (onBtnDecreaseClickListener != null) 1 else 0)) * 31 + (if (onBtnIncreaseClickListener != null) 1 else 0)
  }

  /**
   * Prints showHint as a fixed false, since the model keeps no such field.
   */
  override fun toString(): String {
    return "ShoppingListRecipeHeaderViewModel_{title_String=" + title + ", servings_Int=" + servings +
        ", isExpanded_Boolean=" + isExpanded + ", showHint_Boolean=false, onItemClickListener_OnClickListener=" +
        onItemClickListener + ", onChevronClickListener_OnClickListener=" + onChevronClickListener +
        ", onBtnDecreaseClickListener_OnClickListener=" + onBtnDecreaseClickListener +
        ", onBtnIncreaseClickListener_OnClickListener=" + onBtnIncreaseClickListener + "}" + super.toString()
  }

}
