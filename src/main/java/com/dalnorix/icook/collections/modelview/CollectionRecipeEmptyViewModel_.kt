/*
 * Epoxy model that binds an empty-state view for a recipe collection and picks its icon, title,
 * subtitle and browse button. bind copies the model's hasRecipeInLater and click listener onto the
 * view and always sets isLater and hasCollection to false. Epoxy then calls handlePostBind, which
 * reads those view flags to choose the texts. Builder setters call onMutation before changing
 * fields, and addTo records state that handlePreBind and handlePostBind check, so the model must
 * not change once it is added to a controller.
 */
package com.dalnorix.icook.collections.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

@Suppress("DEPRECATION", "MissingPermission", "OverrideDeprecatedMigration", "MemberVisibilityCanBePrivate")
open class CollectionRecipeEmptyViewModel_ : EpoxyModel<CollectionRecipeEmptyView>(), GeneratedModel<CollectionRecipeEmptyView>, CollectionRecipeEmptyViewModelBuilder {
  /**
   * Bind stores this on the view, and handlePostBind reads it only when the view's isLater is
   * true.
   */
  var hasRecipeInLater: Boolean = false
  /**
   * Only whether this is null counts in equals, hashCode and the diffing bind, so replacing one
   * non-null listener with another is not seen as a change.
   */
  var onBtnBrowsingRecipeClick: View.OnClickListener? = null

  override fun handlePostBind(view: CollectionRecipeEmptyView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // There are three outcomes: later with saved recipes (success icon, button hidden), later
    // without saved recipes (empty icon, browse button), and the non-later case below. After this
    // model's own bind, isLater and hasCollection are both false, so the last branch runs and
    // shows the browse text with the later subtitle.
    if (view.isLater) {
      if (view.hasRecipeInLater) {
        view.binding.textIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_collection_recipe_empty_success, 0, 0, 0)
        view.binding.btnBrowse.visibility = View.GONE
        view.binding.textTitle.setText(R.string.text_bookmark_empty_success)
        view.binding.textSubtitle.setText(R.string.text_bookmark_empty_success_subtitle)
        return
      }
      view.binding.textIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_collection_recipe_empty, 0, 0, 0)
      // Visibility is set in every branch because a recycled view may still have the button hidden
      // from an earlier success bind.
      view.binding.btnBrowse.visibility = View.VISIBLE
      view.binding.btnBrowse.setText(R.string.text_bookmark_empty_action_browse)
      view.binding.textTitle.setText(R.string.text_bookmark_empty)
      view.binding.textSubtitle.setText(R.string.text_bookmark_empty_later)
      return
    }
    view.binding.textIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_collection_recipe_empty, 0, 0, 0)
    view.binding.btnBrowse.visibility = View.VISIBLE
    view.binding.textTitle.setText(R.string.text_bookmark_empty)
    if (view.hasCollection) {
      view.binding.btnBrowse.setText(R.string.text_bookmark_empty_action_add)
      view.binding.textSubtitle.setText(R.string.text_bookmark_empty_others)
      return
    }
    view.binding.btnBrowse.setText(R.string.text_bookmark_empty_action_browse)
    view.binding.textSubtitle.setText(R.string.text_bookmark_empty_later)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: CollectionRecipeEmptyView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // This records the model's state so the later validate calls can detect a mutation made after
    // adding.
    addWithDebugValidation(controller)
  }

  override fun bind(view: CollectionRecipeEmptyView) {
    view.hasCollection = false
    view.isLater = false
    view.hasRecipeInLater = hasRecipeInLater
    view.setOnBtnBrowsingRecipeClick(onBtnBrowsingRecipeClick)
  }

  override fun bind(view: CollectionRecipeEmptyView, previouslyBoundModel: EpoxyModel<*>) {
    // If the view last showed a different model type, every property is set as in the plain bind;
    // otherwise only changed values are pushed.
    if (previouslyBoundModel !is CollectionRecipeEmptyViewModel_) {
      view.hasCollection = false
      view.isLater = false
      view.hasRecipeInLater = hasRecipeInLater
      view.setOnBtnBrowsingRecipeClick(onBtnBrowsingRecipeClick)
      return
    }
    if (hasRecipeInLater != previouslyBoundModel.hasRecipeInLater) {
      view.hasRecipeInLater = hasRecipeInLater
    }
    // A listener swapped for another non-null one is not set again, so the view keeps the earlier
    // listener.
    if ((onBtnBrowsingRecipeClick == null) != (previouslyBoundModel.onBtnBrowsingRecipeClick == null)) {
      view.setOnBtnBrowsingRecipeClick(onBtnBrowsingRecipeClick)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionRecipeEmptyViewModel_) return false
    if (!super.equals(other)) return false
    if (hasRecipeInLater != other.hasRecipeInLater) return false
    if ((onBtnBrowsingRecipeClick == null) != (other.onBtnBrowsingRecipeClick == null)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // The boolean adds 1 or 0 and the listener adds only whether it is present, matching equals so
    // that equal models share a hash.
    result = 1742810335 * result + (if (hasRecipeInLater) 1 else 0)
    result = 31 * result + (if (onBtnBrowsingRecipeClick != null) 1 else 0)
    return result
  }

  /**
   * The view spans every column, for example 2 of 2 in a two-column grid, so it fills the row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun hasRecipeInLater(hasRecipeInLater: Boolean): CollectionRecipeEmptyViewModel_ {
    onMutation()
    this.hasRecipeInLater = hasRecipeInLater
    return this
  }

  override fun onBtnBrowsingRecipeClick(listener: View.OnClickListener?): CollectionRecipeEmptyViewModel_ {
    onMutation()
    this.onBtnBrowsingRecipeClick = listener
    return this
  }

  override fun id(key: CharSequence?): CollectionRecipeEmptyViewModel_ {
    super.id(key)
    return this
  }

  override fun id(id: Long): CollectionRecipeEmptyViewModel_ {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: CollectionRecipeEmptyView
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: CollectionRecipeEmptyView) {
  }

  /**
   * Clearing the listener stops a recycled view from keeping this model's callback.
   */
  override fun unbind(view: CollectionRecipeEmptyView) {
    view.setOnBtnBrowsingRecipeClick(null)
  }

  override fun toString(): String {
    // isLater and hasCollection print as false, the values bind always writes.
    return "CollectionRecipeEmptyViewModel_{" +
        "isLater_Boolean=" + false +
        ", hasCollection_Boolean=" + false +
        ", hasRecipeInLater_Boolean=" + hasRecipeInLater +
        ", onBtnBrowsingRecipeClick_OnClickListener=" + onBtnBrowsingRecipeClick +
        "}" + super.toString()
  }

  override fun getDefaultLayout(): Int = R.layout.model_collection_recipe_empty_view

  /**
   * The id is a fixed string, so two of these models in one controller build would share an id.
   */
  fun idNoRecipeEmptyView(): CollectionRecipeEmptyViewModel_ {
    super.id("noRecipeEmptyView")
    return this
  }

  /**
   * Builder alias that forwards to onBtnBrowsingRecipeClick.
   */
  override fun onButtonClick(onButtonClick: View.OnClickListener?): CollectionRecipeEmptyViewModel_ =
    onBtnBrowsingRecipeClick(onButtonClick)

  /** The view picks its own text, icon and button from hasRecipeInLater. */
  override fun message(message: CharSequence?): CollectionRecipeEmptyViewModel_ =
    throw UnsupportedOperationException("CollectionRecipeEmptyView has no message to set")

  /**
   * Like message, each of these builder flags throws UnsupportedOperationException on every call,
   * so callers must not use them for this model.
   */
  override fun showButton(showButton: Boolean): CollectionRecipeEmptyViewModel_ =
    throw UnsupportedOperationException("CollectionRecipeEmptyView has no button flag")

  override fun showIcon(showIcon: Boolean): CollectionRecipeEmptyViewModel_ =
    throw UnsupportedOperationException("CollectionRecipeEmptyView has no icon flag")

  override fun showTitle(showTitle: Boolean): CollectionRecipeEmptyViewModel_ =
    throw UnsupportedOperationException("CollectionRecipeEmptyView has no title flag")
}
