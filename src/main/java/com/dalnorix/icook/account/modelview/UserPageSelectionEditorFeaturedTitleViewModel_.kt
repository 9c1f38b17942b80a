/*
 * Epoxy model that carries a featured title's index, text, a has-recipes flag and a change
 * listener into a UserPageSelectionEditorFeaturedTitleView. The controller sets these through the
 * chainable setters, each guarded by onMutation, before addTo records the model. Epoxy then calls
 * handlePreBind, one of the bind overloads, and handlePostBind, in that order. bind copies the
 * fields onto the view, and handlePostBind reads the view's title and hasRecipes to fill the edit
 * text, show an error for a blank title and subscribe to text changes. The subscription is kept in
 * view.disposable, which handlePostBind and unbind both dispose, so a rebound or recycled view
 * does not keep an old one.
 */
package com.dalnorix.icook.account.modelview

import app.account.ui.CallbackAdapter
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.account.listener.OnUserPageSelectionEditorFeaturedTitleChangeListener
import com.dalnorix.icook.setTextIfChanged
import app.callbacks3.FocusDispatcher
import app.eventhandler.UiEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Open so it can be subclassed, while the final overrides keep the binding, equality and
 * validation logic fixed.
 */
open class UserPageSelectionEditorFeaturedTitleViewModel_ : EpoxyModel<UserPageSelectionEditorFeaturedTitleView>(), GeneratedModel<UserPageSelectionEditorFeaturedTitleView> {
  /**
   * Position of this title, pushed to view.titleIndex in bind and compared in equals and hashCode.
   */
  @JvmField
  var titleIndex_Int: Int = 0

  /**
   * Title text, which may be null; a null title adds 0 to hashCode.
   */
  @JvmField
  var title_String: String? = null

  /**
   * When true, a blank title gets the error message in handlePostBind.
   */
  @JvmField
  var hasRecipes_Boolean: Boolean = false

  /**
   * Only whether this is null counts in equals, hashCode and the diffing bind, so replacing one
   * non-null listener with another is not seen as a change.
   */
  @JvmField
  var onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener: OnUserPageSelectionEditorFeaturedTitleChangeListener? = null

  /**
   * Runs after bind, so view.title and view.hasRecipes already hold this model's values. Any
   * earlier subscription is disposed first, or two subscriptions would deliver events for the same
   * field.
   */
  final override fun handlePostBind(view: UserPageSelectionEditorFeaturedTitleView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val disposable = view.disposable
    if (disposable != null) {
      disposable.dispose()
      view.disposable = null
    }
    // The text is filled before it is read on the next lines, so the error check sees the bound
    // title.
    view.binding.editText.setTextIfChanged(view.title)
    view.binding.editText.setOnFocusChangeListener(FocusDispatcher(view, 3))
    val text = view.binding.editText.text
    // Example: the title "  " with hasRecipes true shows the error, while the same title with
    // hasRecipes false, or any non-blank title, sets the error back to null.
    view.binding.inputLayout.error = if (text != null && text.isBlank() && view.hasRecipes) view.context.getString(R.string.text_user_page_selection_editor_featured_title_error) else null
    // textChanges emits the current text when subscribed; skip(1) drops that first value so only
    // later edits reach the handler, and distinctUntilChanged drops a repeat of the same text.
    val observable = view.binding.editText.textChanges().skip(1L).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    // Kept on the view so unbind or the next call to this method can dispose it.
    view.disposable = observable.subscribe(CallbackAdapter(UiEventHandler(view, 20), 14))
  }

  /**
   * Fails under debug validation if a setter changed the model after addTo recorded its state.
   */
  final override fun handlePreBind(holder: EpoxyViewHolder, view: UserPageSelectionEditorFeaturedTitleView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Disposes the text subscription so the recycled view stops reporting edits for this model.
   */
  final override fun unbind(view: UserPageSelectionEditorFeaturedTitleView) {
    super.unbind(view)
    val disposable = view.disposable
    if (disposable != null) {
      disposable.dispose()
      view.disposable = null
    }
  }

  /**
   * addWithDebugValidation stores the state that the validate calls in handlePreBind and
   * handlePostBind compare against.
   */
  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  final override fun bind(view: UserPageSelectionEditorFeaturedTitleView) {
    view.hasRecipes = (hasRecipes_Boolean)
    view.titleIndex = (titleIndex_Int)
    view.onUserPageSelectionEditorFeaturedTitleChangeListener = (onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener)
    view.title = (title_String)
  }

  /**
   * Diffing bind pushes only the fields that differ from the previous model, so unchanged values
   * are not reassigned; a previous model of another type gets a full bind.
   */
  final override fun bind(view: UserPageSelectionEditorFeaturedTitleView, previousModel: EpoxyModel<*>) {
    if (previousModel !is UserPageSelectionEditorFeaturedTitleViewModel_) {
      bind(view)
      return
    }
    val that = previousModel
    if (hasRecipes_Boolean != that.hasRecipes_Boolean) {
      view.hasRecipes = (hasRecipes_Boolean)
    }
    if (titleIndex_Int != that.titleIndex_Int) {
      view.titleIndex = (titleIndex_Int)
    }
    if ((onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener == null) != (that.onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener == null)) {
      view.onUserPageSelectionEditorFeaturedTitleChangeListener = (onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener)
    }
    if (title_String != that.title_String) {
      view.title = (title_String)
    }
  }

  public final override fun getDefaultLayout(): Int {
    return R.layout.model_user_page_selection_editor_featured_title
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserPageSelectionEditorFeaturedTitleViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that = other
    if (titleIndex_Int != that.titleIndex_Int) {
      return false
    }
    if (title_String != that.title_String) {
      return false
    }
    if (hasRecipes_Boolean != that.hasRecipes_Boolean) {
      return false
    }
    if ((onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener == null) != (that.onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener == null)) {
      return false
    }
    return true
  }

  final override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151 + titleIndex_Int
    result = 31 * result + (title_String?.hashCode() ?: 0)
    result = 31 * result + (if (hasRecipes_Boolean) 1 else 0)
    result = 31 * result + (if (onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener != null) 1 else 0)
    return result
  }

  /**
   * Spans every column, so in a grid the title fills its own row.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  final override fun id(id: CharSequence?): UserPageSelectionEditorFeaturedTitleViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Each setter calls onMutation first, which throws if the model was already added, then returns
   * this for chaining.
   */
  fun titleIndex(titleIndex: Int): UserPageSelectionEditorFeaturedTitleViewModel_ {
    onMutation()
    titleIndex_Int = titleIndex
    return this
  }

  fun hasRecipes(hasRecipes: Boolean): UserPageSelectionEditorFeaturedTitleViewModel_ {
    onMutation()
    hasRecipes_Boolean = hasRecipes
    return this
  }

  fun changeListener(listener: OnUserPageSelectionEditorFeaturedTitleChangeListener?): UserPageSelectionEditorFeaturedTitleViewModel_ {
    onMutation()
    onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener = listener
    return this
  }

  final override fun toString(): String {
    return ("UserPageSelectionEditorFeaturedTitleViewModel_{"
        + "titleIndex_Int=" + titleIndex_Int
        + ", title_String=" + title_String
        + ", hasRecipes_Boolean=" + hasRecipes_Boolean
        + ", onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener=" + onUserPageSelectionEditorFeaturedTitleChangeListener_OnUserPageSelectionEditorFeaturedTitleChangeListener
        + "}"
        + super.toString())
  }

  fun title(title: String?): UserPageSelectionEditorFeaturedTitleViewModel_ {
    onMutation()
    title_String = title
    return this
  }
}
