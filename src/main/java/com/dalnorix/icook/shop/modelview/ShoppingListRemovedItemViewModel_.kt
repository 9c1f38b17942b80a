/*
 * Describes one removed-ingredient row for an Epoxy list and copies its values into a
 * ShoppingListRemovedItemView. ingredientName is required: its setter marks a bit in
 * assignedFields, and addTo throws if that bit is unset. bind writes every field or, against an
 * earlier model of this class, only the fields that changed. handlePostBind then puts the view's
 * stored name and quantity into its text views. Listeners count only by presence in equals,
 * hashCode and the partial bind.
 */
package com.dalnorix.icook.shop.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

import android.view.View

import java.util.BitSet

open class ShoppingListRemovedItemViewModel_ : EpoxyModel<ShoppingListRemovedItemView>(), GeneratedModel<ShoppingListRemovedItemView>, ShoppingListRemovedItemViewModelBuilder {
  /**
   * Bit 1 records that ingredientName has been set.
   */
  val assignedFields: BitSet = BitSet(4)

  var ingredientName: String? = null

  var ingredientQuantity: String? = null

  var onBtnUndoClickListener: View.OnClickListener? = null

  var onBtnDeleteClickListener: View.OnClickListener? = null

  override fun getDefaultLayout(): Int = R.layout.model_shopping_list_removed_item

  fun id(id: String): ShoppingListRemovedItemViewModel_ {
    super.id(id)
    return this
  }

  override fun id(id: Long): ShoppingListRemovedItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * The parameter is non-null, so once this has run, the !! in both binds holds.
   */
  override fun ingredientName(value: String): ShoppingListRemovedItemViewModel_ {
    assignedFields.set(1)
    onMutation()
    ingredientName = value
    return this
  }

  /**
   * Records no bit and accepts null; the view turns null or blank values into an empty string.
   */
  override fun ingredientQuantity(value: String?): ShoppingListRemovedItemViewModel_ {
    onMutation()
    ingredientQuantity = value
    return this
  }

  override fun onBtnUndoClickListener(value: View.OnClickListener?): ShoppingListRemovedItemViewModel_ {
    onMutation()
    onBtnUndoClickListener = value
    return this
  }

  override fun onBtnDeleteClickListener(value: View.OnClickListener?): ShoppingListRemovedItemViewModel_ {
    onMutation()
    onBtnDeleteClickListener = value
    return this
  }

  /**
   * The required-field check runs after the model has been added, and a missing ingredientName
   * makes addTo throw.
   */
  override fun addTo(dataBindingModel: EpoxyController) {
    super.addTo(dataBindingModel)
    addWithDebugValidation(dataBindingModel)
    if (!assignedFields.get(1)) {
      throw IllegalStateException("A value is required for ingredientName")
    }
  }

  /**
   * Detaches both listeners so a recycled view keeps none of this model's callbacks; the name and
   * quantity are left as they are.
   */
  override fun unbind(boundObject: ShoppingListRemovedItemView) {
    val castedHolder = boundObject
    castedHolder.setOnBtnUndoClickListener(null)
    castedHolder.setOnBtnDeleteClickListener(null)
  }

  override fun bind(castedHolder: ShoppingListRemovedItemView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ShoppingListRemovedItemViewModel_) {
      bind(castedHolder)
      return
    }
    val that = previouslyBoundModel
    // Compares the raw model values. For example, null against "" counts as a change, even though
    // the view stores "" in both cases.
    if (this.ingredientQuantity != that.ingredientQuantity) {
      castedHolder.ingredientQuantity = this.ingredientQuantity
    }
    if (this.ingredientName != that.ingredientName) {
      castedHolder.ingredientName = this.ingredientName!!
    }
    // A swap between two non-null listeners is not pushed to the view, because only presence is
    // compared.
    if ((this.onBtnUndoClickListener == null) !=  (that.onBtnUndoClickListener == null)) {
      castedHolder.setOnBtnUndoClickListener(this.onBtnUndoClickListener)
    }
    if ((this.onBtnDeleteClickListener == null) !=  (that.onBtnDeleteClickListener == null)) {
      castedHolder.setOnBtnDeleteClickListener(this.onBtnDeleteClickListener)
    }

  }

  override fun bind(dataBindingHolder: ShoppingListRemovedItemView) {
    dataBindingHolder.ingredientQuantity = this.ingredientQuantity
    // Same non-null requirement as in the other bind; a null ingredientName fails here during a full bind.
    dataBindingHolder.ingredientName = this.ingredientName!!
    dataBindingHolder.setOnBtnUndoClickListener(this.onBtnUndoClickListener)
    dataBindingHolder.setOnBtnDeleteClickListener(this.onBtnDeleteClickListener)
  }

  override fun handlePostBind(dataBindingHolder: ShoppingListRemovedItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Reads the view's fields, so after a partial bind any unchanged values come from the earlier
    // model.
    val binding = dataBindingHolder.binding
    binding.textIngredientName.text = dataBindingHolder.ingredientName
    binding.textIngredientQuantity.text = dataBindingHolder.ingredientQuantity
  }

  override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, dataBindingHolder: ShoppingListRemovedItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun onViewAttachedToWindow(dataBindingHolder: ShoppingListRemovedItemView) {
  }

  override fun onVisibilityStateChanged(state: Int, dataBindingHolder: ShoppingListRemovedItemView) {
  }

  /**
   * Full span, so the row takes the whole width of a grid.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

  /**
   * Models are equal when quantity, name and listener presence match and the base equals agrees;
   * distinct non-null listeners do not break equality.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShoppingListRemovedItemViewModel_ || !super.equals(other)) {
      return false
    }
    return this.ingredientQuantity == other.ingredientQuantity &&
        this.ingredientName == other.ingredientName &&
        (this.onBtnUndoClickListener == null) == (other.onBtnUndoClickListener == null) &&
        (this.onBtnDeleteClickListener == null) == (other.onBtnDeleteClickListener == null)
  }

  /**
   * Folds the same inputs as equals, in the same order. A null string adds 0, and each set
   * listener adds 1.
   */
  override fun hashCode(): Int {
    val base = super.hashCode() * 28629151
    val withQuantity = (base + (ingredientQuantity?.hashCode() ?: 0)) * 31
    return ((withQuantity + (ingredientName?.hashCode() ?: 0)) * 31 + (if (onBtnUndoClickListener != null) 1 else 0)) * 31 +
        (if (onBtnDeleteClickListener != null) 1 else 0)
  }

  override fun toString(): String {
    return "ShoppingListRemovedItemViewModel_{ingredientQuantity_String=" + ingredientQuantity +
        ", ingredientName_String=" + ingredientName +
        ", onBtnUndoClickListener_OnClickListener=" + onBtnUndoClickListener +
        ", onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener + "}" + super.toString()
  }

  /**
   * Overrides the CharSequence id only to narrow the return type for chaining.
   */
  override fun id(key: CharSequence?): ShoppingListRemovedItemViewModel_ {
    super.id(key)
    return this
  }
}
