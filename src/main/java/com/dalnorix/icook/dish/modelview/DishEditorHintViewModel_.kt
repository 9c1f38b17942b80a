/*
 * Binds the editor hint row, three flags and an edit-click listener, to a DishEditorHintView as an
 * Epoxy model. Each fluent setter calls onMutation before changing its field. bind copies the
 * values onto the view, either all of them or only those that differ from the previous model, and
 * handlePostBind reads them back from the view to pick the texts and visibility. No prop is
 * required, so addTo only registers the model. equals and hashCode cover the flags and whether the
 * listener is null.
 */
package com.dalnorix.icook.dish.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

class DishEditorHintViewModel_ : EpoxyModel<DishEditorHintView>(), GeneratedModel<DishEditorHintView> {

  /**
   * These three flags decide which hint texts and whether the edit icon show; none is checked in
   * addTo.
   */
  var isEditMode: Boolean = false

  var hasReference: Boolean = false

  var hasHistory: Boolean = false

  var onEditClick: View.OnClickListener? = null

  fun isEditMode(isEditMode: Boolean): DishEditorHintViewModel_ {
    // onMutation lets Epoxy reject a change to a model that was already added to a controller, so
    // set props before addTo.
    onMutation()
    this.isEditMode = isEditMode
    return this
  }

  fun hasReference(hasReference: Boolean): DishEditorHintViewModel_ {
    onMutation()
    this.hasReference = hasReference
    return this
  }

  fun hasHistory(hasHistory: Boolean): DishEditorHintViewModel_ {
    onMutation()
    this.hasHistory = hasHistory
    return this
  }

  fun onEditClick(listener: View.OnClickListener?): DishEditorHintViewModel_ {
    onMutation()
    this.onEditClick = listener
    return this
  }

  /**
   * No prop is required, so registering with debug validation is all addTo does.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Throws under Epoxy's debug validation if a prop was set after the model was added.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DishEditorHintView, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  // Applies the bound props to the view's layout.
  override fun handlePostBind(view: DishEditorHintView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // With a reference, the edit button shows only outside edit mode. This branch always shows
    // the title and subtitle.
    if (view.hasReference) {
      view.binding.titleText.setText(R.string.text_dish_editor_recipe_reference_title_true)
      view.binding.subtitleText.setText(R.string.text_dish_editor_recipe_reference_subtitle_true)
      view.binding.titleText.visibility = View.VISIBLE
      view.binding.subtitleText.visibility = View.VISIBLE
      view.binding.iconText.visibility = if (view.isEditMode) View.GONE else View.VISIBLE
      return
    }
    // Without a reference the icon is always hidden. For example, hasHistory true with isEditMode
    // false shows both texts, while edit mode hides both.
    view.binding.titleText.setText(R.string.text_dish_editor_recipe_reference_title_false)
    view.binding.subtitleText.setText(R.string.text_dish_editor_recipe_reference_subtitle_false)
    view.binding.iconText.visibility = View.GONE
    view.binding.titleText.visibility = if (!view.isEditMode) View.VISIBLE else View.GONE
    // The subtitle needs history and no edit mode, so either hasHistory false or isEditMode true
    // hides it.
    view.binding.subtitleText.visibility = if (!view.hasHistory || view.isEditMode) View.GONE else View.VISIBLE
  }

  /**
   * A fixed string id keeps this row's identity the same across rebuilds, so the diff updates it
   * in place; two such models in one build would share that id.
   */
  fun withDishEditorHintId(): DishEditorHintViewModel_ {
    id("dishEditorHintView")
    return this
  }

  override fun id(id: Long): EpoxyModel<DishEditorHintView> {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int = R.layout.model_dish_editor_hint

  /**
   * Returning the full span count makes the row fill the width of a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun bind(view: DishEditorHintView) {
    view.setOnEditClick(onEditClick)
    view.hasHistory = hasHistory
    view.hasReference = hasReference
    view.isEditMode = isEditMode
  }

  /**
   * Diff bind: only changed flags are pushed, and the listener is set again only when it changes
   * between null and non-null.
   */
  override fun bind(view: DishEditorHintView, previousModel: EpoxyModel<*>) {
    if (previousModel !is DishEditorHintViewModel_) {
      bind(view)
      return
    }
    val that = previousModel
    if ((onEditClick == null) != (that.onEditClick == null)) {
      view.setOnEditClick(onEditClick)
    }
    if (hasHistory != that.hasHistory) {
      view.hasHistory = hasHistory
    }
    if (hasReference != that.hasReference) {
      view.hasReference = hasReference
    }
    if (isEditMode != that.isEditMode) {
      view.isEditMode = isEditMode
    }
  }

  /**
   * Clears the edit listener so a recycled view keeps no callback from this row.
   */
  override fun unbind(view: DishEditorHintView) {
    super.unbind(view)
    view.setOnEditClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: DishEditorHintView) {
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      view: DishEditorHintView
  ) {
  }

  /**
   * Listeners count only by nullness here, which matches hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DishEditorHintViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (isEditMode != other.isEditMode) {
      return false
    }
    if (hasReference != other.hasReference) {
      return false
    }
    if (hasHistory != other.hasHistory) {
      return false
    }
    if ((onEditClick == null) != (other.onEditClick == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5: four always-empty listener slots precede isEditMode.
    result = 28629151 * result + (if (isEditMode) 1 else 0)
    result = 31 * result + (if (hasReference) 1 else 0)
    result = 31 * result + (if (hasHistory) 1 else 0)
    result = 31 * result + (if (onEditClick != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "DishEditorHintViewModel_{" +
        "isEditMode_Boolean=" + isEditMode +
        ", hasReference_Boolean=" + hasReference +
        ", hasHistory_Boolean=" + hasHistory +
        ", onEditClick_OnClickListener=" + onEditClick +
        "}" +
        super.toString()
  }
}
