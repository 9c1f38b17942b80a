/*
 * Epoxy model for one ingredient row shown by RecipeDetailIngredientView. Chained setters store
 * values, and the two for name and quantity mark bits in setFlags that addTo requires. bind copies
 * values onto the view in full, or only where they differ from a previously bound model of this
 * type. handlePostBind then formats the stored name and quantity into the row text, and unbind
 * clears both click handlers.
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

open class RecipeDetailIngredientViewModel_ : EpoxyModel<RecipeDetailIngredientView>(), GeneratedModel<RecipeDetailIngredientView> {

  /**
   * Bit 0 marks the name as given and bit 1 the quantity; the setters set these bits.
   */
  val setFlags = BitSet(4)    
  var ingredientName: String? = null
  var ingredientQuantity: String? = null
  var btnCardClick: View.OnClickListener? = null
  var onBtnAddToShoppingClickListener: View.OnClickListener? = null

  /**
   * Runs after binding: fills the ingredient text from the view's state.
   */
  override fun handlePostBind(holder: RecipeDetailIngredientView, position: Int) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
      val textView = holder.binding.textIngredientInformation
      val format = holder.context.getString(R.string.shopping_ingredient_information)
      // The name is the first format argument and the quantity the second; fromHtml in compact
      // mode renders markup from the resource as styled text.
      textView.text = Html.fromHtml(String.format(format, holder.ingredientName, holder.ingredientQuantity), Html.FROM_HTML_MODE_COMPACT)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailIngredientView, position: Int) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Only the flag is checked, so a name passed as null still gets past this check, and bind
    // later throws on the !!.
    if (!setFlags.get(0)) {
      throw IllegalStateException("A value is required for ingredientName")
    }
    if (!setFlags.get(1)) {
      throw IllegalStateException("A value is required for ingredientQuantity")
    }
  }

  override fun bind(holder: RecipeDetailIngredientView) {
    holder.ingredientName = ingredientName!!
    holder.setOnBtnAddToShoppingClickListener(onBtnAddToShoppingClickListener)
    holder.setBtnCardClick(btnCardClick)
    holder.ingredientQuantity = ingredientQuantity!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is RecipeDetailIngredientViewModel_) {
      return false
    }

    if (!super.equals(other)) {
      return false
    }

    val that: RecipeDetailIngredientViewModel_ = other

    if (ingredientName != that.ingredientName) {
      return false
    }

    if (ingredientQuantity != that.ingredientQuantity) {
      return false
    }

    // Listeners count only by null-ness, so swapping one non-null listener for another keeps the
    // models equal.
    if ((btnCardClick == null) != (that.btnCardClick == null)) {
      return false
    }

    if ((onBtnAddToShoppingClickListener == null) != (that.onBtnAddToShoppingClickListener == null)) {
      return false
    }

    return true
  }

  /**
   * Updates only the properties that differ from the previously bound model.
   */
  override fun bind(holder: RecipeDetailIngredientView, previouslyBoundModel: EpoxyModel<*>) {
    // With no previous model of this type, every property is bound in full.
    if (previouslyBoundModel !is RecipeDetailIngredientViewModel_) {
      bind(holder)
      return
    }
    val that = previouslyBoundModel
    if (ingredientName != that.ingredientName) {
      holder.ingredientName = ingredientName!!
    }
    // A non-null listener replaced by another non-null one is not reapplied, because only
    // null-ness is compared.
    if ((onBtnAddToShoppingClickListener == null) != (that.onBtnAddToShoppingClickListener == null)) {
      holder.setOnBtnAddToShoppingClickListener(onBtnAddToShoppingClickListener)
    }
    if ((btnCardClick == null) != (that.btnCardClick == null)) {
      holder.setBtnCardClick(btnCardClick)
    }
    if (ingredientQuantity != that.ingredientQuantity) {
      holder.ingredientQuantity = ingredientQuantity!!
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_recipe_ingredient}

  override fun hashCode(): Int {
    // Example: a super hash of 2 and a name hash of 5 give 28629151*2+5 = 57258307, before the
    // quantity and both listener flags are folded in by factors of 31; overflow wraps.
    var result: Int = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (ingredientName?.hashCode() ?: 0)
    result = 31 * result + (ingredientQuantity?.hashCode() ?: 0)
    result = 31 * result + (if (btnCardClick != null) 1 else 0)
    result = 31 * result + (if (onBtnAddToShoppingClickListener != null) 1 else 0)
    return result
  }

  /**
   * Returns the whole span count, so in a 2-span grid the row takes both spans.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
    return spanCount
  }

  override fun id(id: Long): RecipeDetailIngredientViewModel_ {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: RecipeDetailIngredientView) {
  }

  override fun onVisibilityStateChanged(state: Int, view: RecipeDetailIngredientView) {
  }

  /**
   * Both handlers are cleared, so a recycled view keeps neither listener.
   */
  override fun unbind(holder: RecipeDetailIngredientView) {
    holder.setBtnCardClick(null)
    holder.setOnBtnAddToShoppingClickListener(null)
  }

  override fun toString(): String {
    return "RecipeDetailIngredientViewModel_{" +
        "ingredientName_String=" + ingredientName +
        ", ingredientQuantity_String=" + ingredientQuantity +
        ", btnCardClick_OnClickListener=" + btnCardClick +
        ", onBtnAddToShoppingClickListener_OnClickListener=" + onBtnAddToShoppingClickListener +
        "}" + super.toString()
  }

    /**
     * Sets the model id from a string key together with a number, and returns this model for
     * chaining.
     */
    fun withId(key: String, id: Long): RecipeDetailIngredientViewModel_ {
        super.id(key, id)
        return this
    }

    fun ingredientName(ingredientName: String?): RecipeDetailIngredientViewModel_ {
        setFlags.set(0)
        // onMutation runs before the field changes, so Epoxy can reject edits to a model already
        // added to a controller.
        onMutation()
        this.ingredientName = ingredientName
        return this
    }

    fun ingredientQuantity(ingredientQuantity: String?): RecipeDetailIngredientViewModel_ {
        setFlags.set(1)
        onMutation()
        this.ingredientQuantity = ingredientQuantity
        return this
    }

    /**
     * The listener setters set no flag, so either listener may stay null.
     */
    fun btnCardClick(btnCardClick: View.OnClickListener?): RecipeDetailIngredientViewModel_ {
        onMutation()
        this.btnCardClick = btnCardClick
        return this
    }

    fun onBtnAddToShoppingClickListener(onBtnAddToShoppingClickListener: View.OnClickListener?): RecipeDetailIngredientViewModel_ {
        onMutation()
        this.onBtnAddToShoppingClickListener = onBtnAddToShoppingClickListener
        return this
    }
}
