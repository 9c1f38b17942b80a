/*
 * Epoxy model for CategoryItemView with one required category prop. Setting category records it in
 * a bit set, and addTo throws if the prop was never set, so bind can unwrap it. Binding copies
 * category onto the view, and skips the write when the previous model had an equal value. The
 * post-bind hook then renders the view. equals and hashCode cover category, so Epoxy's diff
 * notices a changed category.
 */
package com.dalnorix.icook.category.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Category
import java.util.BitSet

public class CategoryItemViewModel_ : EpoxyModel<CategoryItemView>(), GeneratedModel<CategoryItemView> {
  /**
   * Bit 0 marks that category has been set.
   */
  private val assignedFields : BitSet = BitSet(1)


  public var category: Category? = null

  fun category(category: Category?): CategoryItemViewModel_ {
    if (category == null) {
      throw IllegalArgumentException("category cannot be null")
    }
    assignedFields.set(0)
    // onMutation runs before the field changes so Epoxy can flag edits to a model it has already
    // taken in.
    onMutation()
    this.category = category
    return this
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)

    if (!assignedFields.get(0)) {
      throw IllegalStateException("A value is required for category")
    }
  }

  override fun bind(`view`: CategoryItemView) {
    super.bind(`view`)
    // Non-null here because the setter rejects null and addTo rejects a model whose category was
    // never set.
    `view`.category =category!!
  }

  override fun bind(`view`: CategoryItemView, previousModel: EpoxyModel<*>) {
    if (previousModel !is CategoryItemViewModel_) {
      super.bind(`view`)
      `view`.category =category!!
      return
    }
    val that = previousModel
    super.bind(`view`)
    // Equal categories skip the assignment, yet handlePostBind still calls useProps on every bind.
    if (category != that.category) {
       `view`.category =category!!
    }
  }

  override fun handlePostBind(`view`: CategoryItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    `view`.useProps()
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    `view`: CategoryItemView,
    position: Int,
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun unbind(`view`: CategoryItemView) {
    super.unbind(`view`)
  }

  override fun getDefaultLayout(): Int = R.layout.category_list_item

  override fun onVisibilityStateChanged(
    visibilityState: Int,
    `view`: CategoryItemView,
  ) {
    super.onVisibilityStateChanged(visibilityState, `view`)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CategoryItemViewModel_) return false
    if (!super.equals(other)) return false
    if (category != other.category) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (category?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "CategoryItemViewModel_{category_Category=" + category + "}" + super.toString()

  override fun id(id: Long): EpoxyModel<CategoryItemView> {
    super.id(id)
    return this
  }
}
