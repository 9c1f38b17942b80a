package com.dalnorix.icook.shop.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

import app.callbacks6.RemovedListClickListener

import java.util.BitSet

open class ShoppingListRemovedItemViewModel_ : EpoxyModel<ShoppingListRemovedItemView>(), GeneratedModel<ShoppingListRemovedItemView> {
  val assignedFields: BitSet = BitSet(4)

  var ingredientName: String? = null

  var ingredientQuantity: String? = null

  var onBtnUndoClickListener: RemovedListClickListener? = null

  var onBtnDeleteClickListener: RemovedListClickListener? = null

  override fun h(): Int = R.layout.model_shopping_list_removed_item

  fun id(id: String): ShoppingListRemovedItemViewModel_ {
    super.l(id)
    return this
  }

  override fun k(id: Long): EpoxyModel<ShoppingListRemovedItemView> {
    super.k(id)
    return this
  }

  override fun c(dataBindingModel: EpoxyController) {
    dataBindingModel.addInternal(this);
    d(dataBindingModel)
    if (!assignedFields.get(1)) {
      throw IllegalStateException("A value is required for ingredientName")
    }
  }

  /**
   * Drops both click listeners so an unbound view holds no callback from this model.
   */
  override fun s(boundObject: ShoppingListRemovedItemView) {
    val castedHolder = boundObject
    castedHolder.setOnBtnUndoClickListener(null)
    castedHolder.setOnBtnDeleteClickListener(null)
  }

  /**
   * For a previous model of the same class, only changed fields are pushed. Listeners are compared
   * by null-ness alone, so swapping one non-null listener for another is not reapplied.
   */
  override fun f(castedHolder: ShoppingListRemovedItemView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ShoppingListRemovedItemViewModel_) {
      e(castedHolder)
      return
    }
    val that = previouslyBoundModel
    if (this.ingredientQuantity != that.ingredientQuantity) {
      castedHolder.ingredientQuantity = this.ingredientQuantity
    }
    if (this.ingredientName != that.ingredientName) {
      // Throws NullPointerException if ingredientName is null. The view's lateinit field cannot
      // take null.
      castedHolder.ingredientName = this.ingredientName!!
    }
    if ((this.onBtnUndoClickListener == null) !=  (that.onBtnUndoClickListener == null)) {
      castedHolder.setOnBtnUndoClickListener(this.onBtnUndoClickListener)
    }
    if ((this.onBtnDeleteClickListener == null) !=  (that.onBtnDeleteClickListener == null)) {
      castedHolder.setOnBtnDeleteClickListener(this.onBtnDeleteClickListener)
    }

  }

  override fun e(dataBindingHolder: ShoppingListRemovedItemView) {
    // Passes through the view's setter, so null or blank arrives as "".
    dataBindingHolder.ingredientQuantity = this.ingredientQuantity
    // Same non-null requirement as in f; a null ingredientName fails here during a full bind.
    dataBindingHolder.ingredientName = this.ingredientName!!
    dataBindingHolder.setOnBtnUndoClickListener(this.onBtnUndoClickListener)
    dataBindingHolder.setOnBtnDeleteClickListener(this.onBtnDeleteClickListener)
  }

  override fun a(position: Int, dataBindingHolder: ShoppingListRemovedItemView) {
    t(position, "The model was changed during the bind call.")
    val binding = dataBindingHolder.binding
    // Both texts come from the view's fields, so e or f must have copied them first. The quantity
    // shows empty for null or blank input.
    binding.nameText.text = dataBindingHolder.ingredientName
    binding.quantityText.text = dataBindingHolder.ingredientQuantity
  }

  override fun b(position: Int,
      dataBindingHolder: ShoppingListRemovedItemView) {
    t(position, "The model was changed between being added to the controller and being bound.")
  }

  override fun p(dataBindingHolder: ShoppingListRemovedItemView) {
  }

  override fun q(state: Int, dataBindingHolder: ShoppingListRemovedItemView) {
  }

  override fun i(spanCount: Int): Int = spanCount

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShoppingListRemovedItemViewModel_ || !super.equals(other)) {
      return false
    }
    // Listener identity is ignored; two models differing only in which non-null listener they hold
    // compare equal.
    return this.ingredientQuantity == other.ingredientQuantity &&
        this.ingredientName == other.ingredientName &&
        (this.onBtnUndoClickListener == null) == (other.onBtnUndoClickListener == null) &&
        (this.onBtnDeleteClickListener == null) == (other.onBtnDeleteClickListener == null)
  }

  override fun hashCode(): Int {
    val base = super.hashCode() * 28629151
    // Each field folds in with a factor of 31: quantity, then name, then one 0/1 per listener.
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
}
