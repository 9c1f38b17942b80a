/*
 * Describes one collection-selector row for an Epoxy list. Chained setters record values and mark
 * which ones were given, addTo requires a name, and bind copies the stored values onto the view's
 * fields. Rendering happens afterwards in handlePostBind, which pushes every field into the bound
 * widgets and styles the row as enabled or locked. equals and hashCode compare the values but
 * treat the click listener only by whether it is present, and the diffing bind follows the same
 * rule.
 */
package com.dalnorix.icook.collections.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

open class CollectionSelectorSingleViewModel_ : EpoxyModel<CollectionSelectorSingleView>(),
    GeneratedModel<CollectionSelectorSingleView> {
  /**
   * One bit per setter, in the order click listener, recipe count, checked, name, enabled; only
   * the name bit is checked when the model is added.
   */
  val assignedAttributes_ = BitSet(5)

  var btnItemClick_OnClickListener: View.OnClickListener? = null

  public var recipeCount_Int: Int = 0

  public var isChecked_Boolean: Boolean = false

  public var isEnabled_Boolean: Boolean = false

  public val name_StringAttributeData: StringAttributeData = StringAttributeData()

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The name is the one required value, so a model added without a call to name() fails here.
    if (!assignedAttributes_.get(3)) {
      throw IllegalStateException("A value is required for name")
    }
  }

  override fun bind(`object`: CollectionSelectorSingleView) {
    super.bind(`object`)
    `object`.setIsEnabled(isEnabled_Boolean)
    `object`.recipeCount = recipeCount_Int
    `object`.name = name_StringAttributeData.toString(`object`.context)
    `object`.setIsChecked(isChecked_Boolean)
    `object`.setBtnItemClick(btnItemClick_OnClickListener)
  }

  /**
   * Pushes only the fields that differ from the previous model of the same type; any other kind of
   * previous model falls back to a full bind.
   */
  override fun bind(`object`: CollectionSelectorSingleView, previousModel: EpoxyModel<*>) {
    if (previousModel !is CollectionSelectorSingleViewModel_) {
      bind(`object`)
      return
    }
    if (isEnabled_Boolean != previousModel.isEnabled_Boolean) {
      `object`.setIsEnabled(isEnabled_Boolean)
    }
    if (recipeCount_Int != previousModel.recipeCount_Int) {
      `object`.recipeCount = recipeCount_Int
    }
    if (name_StringAttributeData != previousModel.name_StringAttributeData) {
      `object`.name = name_StringAttributeData.toString(`object`.context)
    }
    if (isChecked_Boolean != previousModel.isChecked_Boolean) {
      `object`.setIsChecked(isChecked_Boolean)
    }
    // The listener is re-set only when the row switches between having and lacking one, so
    // replacing one non-null listener with another does not re-set it.
    if ((btnItemClick_OnClickListener == null) !=
            (previousModel.btnItemClick_OnClickListener == null)) {
      `object`.setBtnItemClick(btnItemClick_OnClickListener)
    }
  }

  override fun unbind(`object`: CollectionSelectorSingleView) {
    super.unbind(`object`)
    // Clears the click listener so a recycled view does not act for a model it no longer shows.
    `object`.setBtnItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, `object`: CollectionSelectorSingleView) {
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: CollectionSelectorSingleView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, `object`)
  }

  override fun id(id: Long): CollectionSelectorSingleViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Each setter calls onMutation before changing its field, which lets Epoxy detect edits to a
   * model that was already added to a controller.
   */
  fun btnItemClick(btnItemClick: View.OnClickListener?): CollectionSelectorSingleViewModel_ {
    assignedAttributes_.set(0)
    onMutation()
    btnItemClick_OnClickListener = btnItemClick
    return this
  }

  fun recipeCount(recipeCount: Int): CollectionSelectorSingleViewModel_ {
    assignedAttributes_.set(1)
    onMutation()
    recipeCount_Int = recipeCount
    return this
  }

  fun isChecked(isChecked: Boolean): CollectionSelectorSingleViewModel_ {
    assignedAttributes_.set(2)
    onMutation()
    isChecked_Boolean = isChecked
    return this
  }

  fun name(name: CharSequence): CollectionSelectorSingleViewModel_ {
    assignedAttributes_.set(3)
    onMutation()
    name_StringAttributeData.setValue(name)
    return this
  }

  fun isEnabled(isEnabled: Boolean): CollectionSelectorSingleViewModel_ {
    assignedAttributes_.set(4)
    onMutation()
    isEnabled_Boolean = isEnabled
    return this
  }

  override fun getDefaultLayout(): Int = R.layout.model_collection_selector_single

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: CollectionSelectorSingleView,
    position: Int
  ) {
    // Checks that the model was not edited after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(
    `object`: CollectionSelectorSingleView,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Widgets are filled here from the fields that bind just set, so every bind redraws all of
    // them, even when the diffing bind copied only some fields.
    `object`.binding.textListName.setText(`object`.name)
    `object`.binding.radioButtonAddToList.setChecked(`object`.isItemChecked)
    `object`.binding.root.setEnabled(`object`.isItemEnabled)
    `object`.binding.root.setClickable(`object`.isItemEnabled)
    `object`.binding.root.setFocusable(`object`.isItemEnabled)
    // A disabled row cannot be clicked or focused. It also hides the radio button, greys both
    // texts and replaces the count with the locked message.
    if (!`object`.isItemEnabled) {
      `object`.binding.radioButtonAddToListLayout.setVisibility(View.INVISIBLE)
      `object`.binding.textListName.setTextColor(`object`.context.getColor(R.color.ic_light_gray_color_a75))
      `object`.binding.textRecipeCount.setTextColor(`object`.context.getColor(R.color.ic_light_gray_color_a75))
      `object`.binding.textRecipeCount.setText(`object`.context.getString(R.string.text_bookmark_select_locked))
    } else {
      `object`.binding.radioButtonAddToListLayout.setVisibility(View.VISIBLE)
      `object`.binding.textListName.setTextColor(`object`.context.getColor(R.color.ic_black_color))
      `object`.binding.textRecipeCount.setTextColor(`object`.context.getColor(R.color.ic_gray_color))
      // The formatted count is inserted into the string resource, and the result is parsed as
      // HTML, so any markup in that resource becomes styled text.
      `object`.binding.textRecipeCount.setText(Html.fromHtml(`object`.context.getString(
          R.string.user_meta_data_recipe_count, ICookUtils.formatCount(`object`.context,
          `object`.recipeCount))))
    }
  }

  /**
   * Returns the full span count, so the row takes a whole line in a grid; with 3 spans it reports
   * 3.
   */
  public override fun getSpanSize(
    totalSpanCount: Int,
    position: Int,
    itemCount: Int
  ) = totalSpanCount

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CollectionSelectorSingleViewModel_) return false
    if (!super.equals(other)) return false
    // Listeners count as equal whenever both are null or both are non-null, which matches what the
    // diffing bind checks.
    if ((btnItemClick_OnClickListener == null) !=
        (other.btnItemClick_OnClickListener == null)) {
      return false
    }
    if (recipeCount_Int != other.recipeCount_Int) {
      return false
    }
    if (isChecked_Boolean != other.isChecked_Boolean) {
      return false
    }
    if (isEnabled_Boolean != other.isEnabled_Boolean) {
      return false
    }
    if (name_StringAttributeData != other.name_StringAttributeData) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Starting from h = 0 with recipeCount 2, checked true, enabled false, name hash n and no
    // listener, the steps give 2, then 63, then 1953, then 60543 + n, and finally 31 times that.
    // Int math wraps on overflow.
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + recipeCount_Int
    result = 31 * result + if (isChecked_Boolean) 1 else 0
    result = 31 * result + if (isEnabled_Boolean) 1 else 0
    result = 31 * result + name_StringAttributeData.hashCode()
    result = 31 * result + (if (btnItemClick_OnClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "CollectionSelectorSingleViewModel_{" +
        "recipeCount_Int=" + recipeCount_Int +
        ", isChecked_Boolean=" + isChecked_Boolean +
        ", isEnabled_Boolean=" + isEnabled_Boolean +
        ", name_StringAttributeData=" + name_StringAttributeData +
        ", btnItemClick_OnClickListener=" + btnItemClick_OnClickListener +
        "}" +
    super.toString()
  }
}
