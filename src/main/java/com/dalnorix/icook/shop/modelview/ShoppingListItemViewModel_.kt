/*
 * An Epoxy model that describes one shopping-list row and pushes its state onto a
 * ShoppingListItemView. Callers fill it through chained setters, and each setter calls onMutation
 * first. addTo then requires that item and shoppingListItemCallbacks were set, which it tracks as
 * bits 3 and 4 of assignedFields. bind copies the model's fields onto the view, and handlePostBind
 * reads them back from the view to set up the checkbox, the text fields, the quantity watcher, the
 * backgrounds and the source-count label. equals and hashCode compare listeners and callbacks only
 * by whether they are null, and that decides when a diff counts as changed.
 */
package com.dalnorix.icook.shop.modelview

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.ShoppingListController
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import app.shop.input.ShoppingEditorActionListener
import app.shop.input.ShoppingItemFocusListener
import java.util.BitSet

/**
 * Represents a row in the shopping list. The row contains a drag handle, a checkbox that marks the
 * item as purchased, inputs for the ingredient's name and quantity, and a delete button.
 */
open class ShoppingListItemViewModel_ : EpoxyModel<ShoppingListItemView>(),
    GeneratedModel<ShoppingListItemView> {

  /**
   * Records which required setters have run. This class sets and checks only bits 3 (item) and 4
   * (shoppingListItemCallbacks).
   */
  val assignedFields = BitSet(8)
  var item: MergedShoppingListItem? = null
  var shoppingListItemCallbacks: ShoppingListController.ShoppingListItemCallbacks? =
      null
  var displayMode: Int = 0
  var isLastItem: Boolean = false
  var onItemClickListener: View.OnClickListener? =
      null
  var onBtnDragClickListener: View.OnClickListener? =
      null
  var onBtnDeleteClickListener: View.OnClickListener? =
      null

  /**
   * Sets bit 3 so that addTo accepts the model. onMutation runs before the assignment, which lets
   * Epoxy reject changes made after the model was added.
   */
  fun item(value: MergedShoppingListItem): ShoppingListItemViewModel_ {
    assignedFields.set(3)
    onMutation()
    this.item = value
    return this
  }

  /**
   * Sets bit 4, the second and last field that addTo insists on.
   */
  fun shoppingListItemCallbacks(value: ShoppingListController.ShoppingListItemCallbacks): ShoppingListItemViewModel_ {
    assignedFields.set(4)
    onMutation()
    this.shoppingListItemCallbacks = value
    return this
  }

  /**
   * Sets no bit, so displayMode is optional. If it is never called, it stays 0, and the drag
   * handle stays hidden.
   */
  fun displayMode(value: Int): ShoppingListItemViewModel_ {
    onMutation()
    this.displayMode = value
    return this
  }

  fun isLastItem(value: Boolean): ShoppingListItemViewModel_ {
    onMutation()
    this.isLastItem = value
    return this
  }

  fun onItemClickListener(value: View.OnClickListener?): ShoppingListItemViewModel_ {
    onMutation()
    this.onItemClickListener = value
    return this
  }

  fun onBtnDeleteClickListener(value: View.OnClickListener?): ShoppingListItemViewModel_ {
    onMutation()
    this.onBtnDeleteClickListener = value
    return this
  }

  /**
   * The required-field checks run after the model is handed to the controller. For example, a
   * model given only id(...) and item(...) passes the bit-3 check and then throws on bit 4.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedFields.get(3)) {
      throw IllegalStateException("A value is required for item")
    }
    if (!assignedFields.get(4)) {
      throw IllegalStateException("A value is required for shoppingListItemCallbacks")
    }
  }

  override fun id(id: Long): ShoppingListItemViewModel_ {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): ShoppingListItemViewModel_ {
    super.id(key)
    return this
  }

  override fun getDefaultLayout(): Int = R.layout.model_shopping_list_item

  /**
   * Runs after bind, so every value here is read from the view, not the model. The view's lateinit
   * item and shoppingListItemCallbacks must already have been set by bind.
   */
  override fun handlePostBind(itemView: ShoppingListItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val binding = itemView.binding
    binding.btnDragHandle.setVisibility(if (itemView.displayMode == 1) View.VISIBLE else View.GONE)
    // Checked state drives several settings below: the checkbox, the name and quantity fields, the
    // cover, and the background.
    binding.checkboxIsPurchased.isChecked = itemView.item.isChecked
    binding.edittextIngredientName.onFocusChangeListener =
        ShoppingItemFocusListener(itemView, 0)

    binding.edittextIngredientName.setOnEditorActionListener(ShoppingEditorActionListener())
    binding.edittextIngredientName.setText(itemView.item.name)
    // A purchased item's name field is neither clickable nor enabled.
    binding.edittextIngredientName.isClickable = !itemView.item.isChecked
    binding.edittextIngredientName.isEnabled = !itemView.item.isChecked
    binding.edittextIngredientQuantity.onFocusChangeListener =
        ShoppingItemFocusListener(itemView, 1)
    (binding.edittextIngredientQuantity.getTag(R.id.edittext_ingredient_quantity) as? TextWatcher)?.let {
      binding.edittextIngredientQuantity.removeTextChangedListener(it)
    }
    val quantityWatcher = object : TextWatcher {
      override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
      ) {
        /* no-op */
      }

      override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
      ) {
        /* no-op */
      }

      override fun afterTextChanged(editable: Editable?) {
        // The watcher is attached before the setText below, so filling in the bound quantity also
        // reports through onQuantityChanged.
        itemView.shoppingListItemCallbacks.onQuantityChanged(editable.toString())
      }
    }
    binding.edittextIngredientQuantity.addTextChangedListener(quantityWatcher)
    // Saved under the field's own id, so the next handlePostBind can find this watcher and remove
    // it.
    binding.edittextIngredientQuantity.setTag(R.id.edittext_ingredient_quantity, quantityWatcher)
    binding.edittextIngredientQuantity.setText(itemView.item.quantity)
    binding.edittextIngredientQuantity.requestLayout()
    // Editable only when the item is calculable, not in drag mode, and not checked. For example,
    // calculable true, drag false and checked true leaves the field disabled.
    binding.edittextIngredientQuantity.isClickable =
      itemView.item.isCalculable && !itemView.isDragMode && !itemView.item.isChecked
    binding.edittextIngredientQuantity.isEnabled =
      itemView.item.isCalculable && !itemView.isDragMode && !itemView.item.isChecked
    // Opacity ignores isChecked, so a checked, calculable item outside drag mode stays at 1.0 even
    // though its field is disabled.
    binding.layoutIngredientQuantity.alpha = if (itemView.item.isCalculable && !itemView.isDragMode) 1.0f else 0.6f
    // The label shows only when two or more sources were merged into this item. A count of 1 or 0
    // hides it.
    if (itemView.item.sourceCount > 1) {
      binding.textSourceCount.visibility = View.VISIBLE
      binding.textSourceCount.text = itemView.context.getString(R.string.shopping_item_source_count, itemView.item.sourceCount)
    } else {
      binding.textSourceCount.visibility = View.GONE
    }
    binding.cover.visibility = if (itemView.item.isChecked) View.VISIBLE else View.GONE
    // Drag mode takes precedence over checked state. Strike-through is changed only in the other
    // two branches, so in drag mode the name keeps whatever paint flags it had before.
    when {
      itemView.isDragMode -> {
        binding.layoutItem
            .setBackgroundResource(R.drawable.background_shopping_list_item_drag_mode)
        binding.checkboxIsPurchased.isEnabled = false
      }
      itemView.item.isChecked -> {
        binding.checkboxIsPurchased.isEnabled = true
        binding.layoutItem
            .setBackgroundResource(R.drawable.background_shopping_list_item_checked)
        // Starts from textIngredientName's flags, not the edit text's own, and adds the
        // strike-through bit.
        binding.edittextIngredientName.paintFlags =
            binding.textIngredientName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      }
      else -> {
        binding.checkboxIsPurchased.isEnabled = true
        binding.layoutItem.setBackgroundResource(
            R.drawable.background_white_and_rounded_corner_border_light_gray_a25_12dp
        )
        // Starts from the same source flags and clears only the strike-through bit.
        binding.edittextIngredientName.paintFlags =
            binding.textIngredientName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
      }
    }
    // The last row gets a background with rounded bottom corners and elevation 2. Every other row
    // gets the flat header color and elevation 0.
    if (itemView.isLastItem) {
      binding.root
          .setBackgroundResource(R.drawable.background_shopping_list_header_rounded_corner_bottom)
      binding.root.elevation = 2f
    } else {
      val color = itemView.resources.getColor(R.color.ic_shopping_list_item_header_color, null)
      binding.root.setBackgroundColor(color)
      binding.root.elevation = 0f
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, itemView: ShoppingListItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * A full bind copies every field. Drag mode is always reset to false here, whatever the view
   * held before.
   */
  override fun bind(view: ShoppingListItemView) {
    // The !! throws if item was never set. The bit-3 check in addTo stops such a model before it
    // is bound.
    view.item = item!!
    view.displayMode = displayMode
    view.setOnBtnDragClickListener(onBtnDragClickListener)
    view.shoppingListItemCallbacks = shoppingListItemCallbacks!!
    view.setOnItemClickListener(onItemClickListener)
    view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
    view.setIsDragMode(false)
    view.setIsLastItem(isLastItem)
  }

  /**
   * When the previous model is of this class, only changed fields are pushed. Listeners and
   * callbacks are re-set only when their nullness differs, so replacing one non-null listener with
   * another leaves the view's existing one in place. isDragMode is not touched here.
   */
  override fun bind(view: ShoppingListItemView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ShoppingListItemViewModel_) {
      bind(view)
      return
    }
    // Uses MergedShoppingListItem's equals, so an item that is equal but a different instance is
    // not pushed again.
    if (item != previouslyBoundModel.item) {
      view.item = item!!
    }
    if (displayMode != previouslyBoundModel.displayMode) {
      view.displayMode = displayMode
    }
    if ((onBtnDragClickListener == null) != (previouslyBoundModel.onBtnDragClickListener == null)) {
      view.setOnBtnDragClickListener(onBtnDragClickListener)
    }
    if ((shoppingListItemCallbacks == null) != (previouslyBoundModel.shoppingListItemCallbacks == null)) {
      view.shoppingListItemCallbacks = shoppingListItemCallbacks!!
    }
    if ((onItemClickListener == null) != (previouslyBoundModel.onItemClickListener == null)) {
      view.setOnItemClickListener(onItemClickListener)
    }
    if ((onBtnDeleteClickListener == null) != (previouslyBoundModel.onBtnDeleteClickListener == null)) {
      view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
    }
    if (isLastItem != previouslyBoundModel.isLastItem) {
      view.setIsLastItem(isLastItem)
    }
  }

  /**
   * Returns the full span count, so the row always takes the whole width of a grid.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

  override fun onVisibilityStateChanged(visibilityState: Int,
      view: ShoppingListItemView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, view: ShoppingListItemView) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  /**
   * Models are equal when super.equals, display mode, last-item flag and item all match. Each
   * listener or callback must also be null in both models or non-null in both.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShoppingListItemViewModel_) return false
    if (!super.equals(other)) return false
    if (displayMode != other.displayMode) return false
    if (isLastItem != other.isLastItem) return false
    if (item != other.item) return false
    if ((shoppingListItemCallbacks == null) != (other.shoppingListItemCallbacks == null)) {
      return false
    }
    if ((onItemClickListener == null) != (other.onItemClickListener == null)) {
      return false
    }
    if ((onBtnDragClickListener == null) != (other.onBtnDragClickListener == null)) {
      return false
    }
    if ((onBtnDeleteClickListener == null) != (other.onBtnDeleteClickListener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5 and 961 == 31^2: the skipped steps add only zero terms
    result = 28629151 * result + displayMode
    result = 961 * result + (if (isLastItem) 1 else 0)
    result = 31 * result + (item?.hashCode() ?: 0)
    result = 31 * result + (if (shoppingListItemCallbacks != null) 1 else 0)
    result = 31 * result + (if (onItemClickListener != null) 1 else 0)
    result = 31 * result + (if (onBtnDragClickListener != null) 1 else 0)
    result = 31 * result + (if (onBtnDeleteClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    // isDragMode is printed as a fixed false, matching the reset in bind.
    return "ShoppingListItemViewModel_{" +
        "displayMode_Int=" + displayMode +
        ", isDragMode_Boolean=false" +
        ", isLastItem_Boolean=" + isLastItem +
        ", item_MergedShoppingListItem=" + item +
        ", shoppingListItemCallbacks_ShoppingListItemCallbacks=" + shoppingListItemCallbacks +
        ", onItemClickListener_OnClickListener=" + onItemClickListener +
        ", onBtnDragClickListener_OnClickListener=" + onBtnDragClickListener +
        ", onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener +
        "}" +
        super.toString()
  }

  /**
   * Clears the three click listeners so a recycled view does not keep this row's handlers. The
   * quantity watcher and callbacks stay until the next handlePostBind replaces them.
   */
  override fun unbind(view: ShoppingListItemView) {
    super.unbind(view)
    view.setOnItemClickListener(null)
    view.setOnBtnDragClickListener(null)
    view.setOnBtnDeleteClickListener(null)
  }
}
