/*
 * Epoxy model for one draft-recipe row. It also implements a builder interface whose set-prefixed
 * methods forward to the plain setters. addTo requires a draft. bind copies the draft and click
 * listener into the view, and handlePostBind runs the optional bound listener, then shows the
 * cover (or a placeholder) and the recipe name. The view's draft is assigned in bind, which Epoxy
 * runs before handlePostBind.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class EditorNewRecipeDraftViewModel_ : EpoxyModel<EditorNewRecipeDraftView>(),
  GeneratedModel<EditorNewRecipeDraftView>, EditorNewRecipeDraftViewModelBuilder {

  var draft: Recipe? = null

  val requiredFields = BitSet(2)

  var itemClick: View.OnClickListener? = null

  /**
   * An optional callback run on every post-bind; equals and hashCode consider only whether it is
   * set.
   */
  var bindListener: OnModelBoundListener<EditorNewRecipeDraftViewModel_, EditorNewRecipeDraftView>? = null

  override fun getDefaultLayout(): Int = R.layout.model_editor_new_recipe_draft_view

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Rejects a model whose draft(...) or setRecipe(...) was never called, since bind would fail
    // on draft!!.
    if (!requiredFields[0]) {
      throw IllegalStateException("A value is required for draft")
    }
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    view: EditorNewRecipeDraftView,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: EditorNewRecipeDraftView, position: Int) {
    // The listener runs before the cover and title below are filled, so at that point they still
    // show whatever this view displayed before.
    bindListener?.onModelBound(this, view, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val cover: Cover? = view.draft.cover
    val mediumURL = cover?.mediumURL
    // A null cover, or a cover without a medium URL, takes the else branch and shows the
    // placeholder drawable.
    if (!mediumURL.isNullOrEmpty()) {
      // The blurhash and cover size are passed along with the URL and may be null even when the
      // URL is present.
      FrescoUtils.loadCover(view.binding.coverImage, view.draft.cover?.mediumURL,
        view.draft.cover?.blurhash, view.draft.cover?.coverSize)
    } else {
      // drawable shown when the draft has no cover
      view.binding.coverImage.setActualImageResource(R.drawable.image_user_page_cover_placeholder)
    }
    view.binding.titleText.text = view.draft.name
  }

  override fun bind(holder: EditorNewRecipeDraftView) {
    super.bind(holder)
    holder.setItemClick(itemClick)
    holder.draft = draft!!
  }

  /**
   * If the previous model had this type, the draft is pushed only when it differs by equals, and
   * the listener only when its nullness changed; otherwise a full bind runs.
   */
  override fun bind(holder: EditorNewRecipeDraftView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is EditorNewRecipeDraftViewModel_) {
      super.bind(holder)
      holder.setItemClick(itemClick)
      holder.draft = draft!!
      return
    }
    super.bind(holder)
    if ((itemClick == null) != (previouslyBoundModel.itemClick == null)) {
      holder.setItemClick(itemClick)
    }
    if (draft != previouslyBoundModel.draft) {
      holder.draft = draft!!
    }
  }

  override fun unbind(holder: EditorNewRecipeDraftView) {
    super.unbind(holder)
    // Only the click handler is cleared; draft keeps its last value.
    holder.setItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: EditorNewRecipeDraftView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: EditorNewRecipeDraftView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is EditorNewRecipeDraftViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Only the presence of a bound listener counts, not which one it is.
    if ((bindListener == null) != (other.bindListener == null)) {
      return false
    }
    if (draft != other.draft) {
      return false
    }
    if ((itemClick == null) != (other.itemClick == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // The fields are folded in the same order as equals checks them.
    result = 31 * result + (if (bindListener != null) 1 else 0)
    // 923521 == 31^4
    result = 923521 * result + (draft?.hashCode() ?: 0)
    result = 31 * result + (if (itemClick != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "EditorNewRecipeDraftViewModel_{" +
        "draft_Recipe=" + draft +
        ", itemClick_OnClickListener=" + itemClick +
        "}" +
        super.toString()
  }

  /**
   * Setting bit 0 is what lets addTo accept the model.
   */
  override fun draft(draft: Recipe): EditorNewRecipeDraftViewModel_ {
    requiredFields.set(0)
    onMutation()
    this.draft = draft
    return this
  }

  override fun itemClick(itemClick: View.OnClickListener?): EditorNewRecipeDraftViewModel_ {
    onMutation()
    this.itemClick = itemClick
    return this
  }

  /**
   * A null listener removes the callback; onMutation guards against changing an already-added
   * model.
   */
  override fun onBind(listener: OnModelBoundListener<EditorNewRecipeDraftViewModel_, EditorNewRecipeDraftView>?): EditorNewRecipeDraftViewModel_ {
    onMutation()
    this.bindListener = listener
    return this
  }

  fun id(id: Number): EditorNewRecipeDraftViewModel_ {
    super.id(id)
    return this
  }

  override fun id(id: Long): EditorNewRecipeDraftViewModel_ {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number?): EditorNewRecipeDraftViewModel_ {
    super.id(*ids)
    return this
  }

  /**
   * These overrides map the builder interface's names onto this model's setters. For example,
   * setRecipe(r) is the same as draft(r), so it also marks the draft as set.
   */
  override fun setIds(vararg ids: Number?): EditorNewRecipeDraftViewModel_ = id(*ids)

  override fun setRecipe(recipe: Recipe): EditorNewRecipeDraftViewModel_ = draft(recipe)

  override fun setOnClickListener(onClickListener: View.OnClickListener?): EditorNewRecipeDraftViewModel_ = itemClick(onClickListener)

  /**
   * Casts the wildcard listener to this model's types and stores it through onBind.
   */
  @Suppress("UNCHECKED_CAST")
  override fun setOnModelBoundListener(onModelBoundListener: OnModelBoundListener<*, *>?): EditorNewRecipeDraftViewModel_ =
    onBind(onModelBoundListener as OnModelBoundListener<EditorNewRecipeDraftViewModel_, EditorNewRecipeDraftView>?)
}
