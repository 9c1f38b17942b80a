/*
 * Epoxy model for one selectable ingredient row shown by RecipeDetailIngredientSelectionView. bind
 * copies the model's values onto the view, either all of them or, when given a previous model of
 * this type, only those that differ. The view's stored values then drive the checkbox and text in
 * handlePostBind. Both bind hooks check that the model was not altered after being added to the
 * controller.
 */
package com.dalnorix.icook.recipe.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class RecipeDetailIngredientSelectionViewModel_ : EpoxyModel<RecipeDetailIngredientSelectionView>(), GeneratedModel<RecipeDetailIngredientSelectionView> {

  /**
   * addTo requires bit 1 for the name and bit 2 for the quantity.
   */
  val setFlags = BitSet(4)    
  var checked: Boolean = false
  var ingredientName: String? = null
  var ingredientQuantity: String? = null
  var itemClick: View.OnClickListener? = null

  /**
   * Runs after binding: fills the checkbox and the ingredient text from the view's state.
   */
  override fun handlePostBind(holder: RecipeDetailIngredientSelectionView, position: Int) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
      holder.binding.checkboxIsPurchased.isChecked = holder.checked
      val textView = holder.binding.textIngredientInformation
      // The name goes in as the first format argument and the quantity as the second; fromHtml in
      // compact mode turns markup from the resource into styled text.
      val format = holder.context.getString(R.string.shopping_ingredient_information)
      textView.text = Html.fromHtml(String.format(format, holder.ingredientName, holder.ingredientQuantity), Html.FROM_HTML_MODE_COMPACT)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, boundObject: RecipeDetailIngredientSelectionView, position: Int) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Throws unless the name flag is set, so the model cannot stay in the controller without it.
    if (!setFlags.get(1)) {
      throw IllegalStateException("A value is required for ingredientName")
    }
    if (!setFlags.get(2)) {
      throw IllegalStateException("A value is required for ingredientQuantity")
    }
  }

  override fun bind(holder: RecipeDetailIngredientSelectionView) {
    holder.setItemClick(itemClick)
    // The !! makes bind throw if the name is still null, because the view's field is non-null.
    holder.ingredientName = ingredientName!!
    holder.setIsChecked(checked)
    holder.ingredientQuantity = ingredientQuantity!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    
    if (other !is RecipeDetailIngredientSelectionViewModel_) {
      return false
    }

    if (!super.equals(other)) {
      return false
    }

    val that: RecipeDetailIngredientSelectionViewModel_ = other

    if (this.checked != that.checked) {
      return false
    }

    val name: String? = ingredientName
    if (name != null) {
      if (!name.equals(that.ingredientName)) {
        return false
      }
    } else if (that.ingredientName != null) {
      return false
    }

    val quantity: String? = ingredientQuantity
    if (quantity != null) {
      if (!quantity.equals(that.ingredientQuantity)) {
        return false
      }
    } else if (that.ingredientQuantity != null) {
      return false
    }

    // Listeners are compared only by null-ness, so two models that differ only in which non-null
    // listener they hold are equal and hash alike.
    if ((itemClick == null) != (that.itemClick == null)) {
      return false
    }

    return true
  }

  /**
   * Updates only the properties that differ from the previously bound model.
   */
  override fun bind(holder: RecipeDetailIngredientSelectionView, previouslyBoundModel: EpoxyModel<*>) {
    // With no previous model of this type to compare against, every property is bound.
    if (previouslyBoundModel !is RecipeDetailIngredientSelectionViewModel_) {
      bind(holder)
      return
    }
    val that = previouslyBoundModel
    // For the same reason, a non-null listener that replaces another non-null one is not
    // reinstalled here.
    if ((itemClick == null) != (that.itemClick == null)) {
      holder.setItemClick(itemClick)
    }
    if (ingredientName != that.ingredientName) {
      holder.ingredientName = ingredientName!!
    }
    if (checked != that.checked) {
      holder.setIsChecked(checked)
    }
    if (ingredientQuantity != that.ingredientQuantity) {
      holder.ingredientQuantity = ingredientQuantity!!
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_recipe_ingredient_selection}

  override fun hashCode(): Int {
    // Example: with a super hash of 7 and checked true, the result is 28629151*7+1 = 200404058
    // before the other three terms are folded in by factors of 31, and Int overflow wraps.
    var result: Int = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (if (checked) 1 else 0)
    result = 31 * result + (ingredientName?.hashCode() ?: 0)
    result = 31 * result + (ingredientQuantity?.hashCode() ?: 0)
    result = 31 * result + (if (itemClick != null) 1 else 0)
    return result
  }

  /**
   * Always claims the full span count, so with 3 spans the row takes all 3.
   */
  override fun getSpanSize(spanCount: Int, positionInAdapter: Int, itemCount: Int): Int {
    return spanCount
  }

  override fun id(id: Long): EpoxyModel<RecipeDetailIngredientSelectionView> {
    super.id(id)
    return this
  }

  fun p(boundObject: Any) {
  }

  override fun onVisibilityStateChanged(state: Int, boundObject: RecipeDetailIngredientSelectionView) {
  }

  /**
   * Clearing the handler stops a recycled view from firing this row's listener.
   */
  override fun unbind(view: RecipeDetailIngredientSelectionView) {
    view.setItemClick(null)
  }

  override fun toString(): String {
    return "RecipeDetailIngredientSelectionViewModel_{" +
        "isChecked_Boolean=" + checked +
        ", ingredientName_String=" + ingredientName +
        ", ingredientQuantity_String=" + ingredientQuantity +
        ", itemClick_OnClickListener=" + itemClick +
        "}" + super.toString()
  }

  fun withStringId(id: String?): RecipeDetailIngredientSelectionViewModel_ {
    super.id(id)
    return this
  }
}
