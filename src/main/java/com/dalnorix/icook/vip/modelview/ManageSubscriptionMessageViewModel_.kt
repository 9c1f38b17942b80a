/*
 * An Epoxy model for ManageSubscriptionMessageView that holds a channel name and a click listener,
 * set through chained builder calls that each call onMutation before writing. Binding copies both
 * props onto the view. Rebinding over an earlier model of the same class pushes only the props
 * that differ, and handlePostBind then fills the issue-report text from an HTML string resource.
 * Equality and hashing compare the channel name by value but the listener only by whether it is
 * set. Builder calls belong before addTo, because the pre-bind and post-bind checks fail if the
 * state changed after the model was added.
 */
package com.dalnorix.icook.vip.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.dalnorix.icook.R

public open class ManageSubscriptionMessageViewModel_ : EpoxyModel<ManageSubscriptionMessageView>(), GeneratedModel<ManageSubscriptionMessageView>, ManageSubscriptionMessageViewModelBuilder {
  /**
   * Stays null until channelName() is called; both bind paths dereference it with !!, so
   * channelName() must be called before the model is bound.
   */
  @JvmField
  public var channelName: StringAttributeData? = null

  /**
   * Compared only by nullness in equals, hashCode and the partial bind, never by identity.
   */
  @JvmField
  public var action: View.OnClickListener? = null

  /**
   * Runs after either bind path, on every bind. Legacy-mode HTML parsing turns markup in the
   * resource into styled text, independent of this model's props.
   */
  public override fun handlePostBind(view: ManageSubscriptionMessageView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The issue report text is filled in after all props are bound.
    view.binding.textIssueReport.text =
        Html.fromHtml(view.context.getString(R.string.subscription_report_message_not_invitation), Html.FROM_HTML_MODE_LEGACY)
  }

  public override fun handlePreBind(holder: EpoxyViewHolder, view: ManageSubscriptionMessageView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public open override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Enables the state-change checks made later in handlePreBind and handlePostBind.
    addWithDebugValidation(controller)
  }

  public override fun getDefaultLayout(): Int = R.layout.model_manage_subscription_message_view

  public open override fun bind(view: ManageSubscriptionMessageView) {
    super.bind(view)
    // Resolved to text with the view's context before it is handed to the view.
    view.setChannelName(channelName!!.toString(view.context))
    view.setAction(action)
  }

  public open override fun bind(view: ManageSubscriptionMessageView, previouslyBoundModel:
      EpoxyModel<*>) {
    // A different model class last used this view, so no prop can be reused and every prop is set.
    if (previouslyBoundModel !is ManageSubscriptionMessageViewModel_) {
      bind(view)
      return
    }
    // StringAttributeData equality decides: rebinding "Cooking" over "Cooking" skips the setter.
    if (channelName != previouslyBoundModel.channelName) {
      view.setChannelName(channelName!!.toString(view.context))
    }
    // Only a switch between set and unset reaches the view. A non-null listener replacing another
    // non-null one is not applied on this path.
    if ((action == null) != (previouslyBoundModel.action == null)) {
      view.setAction(action)
    }
  }

  /**
   * Spans the full row in a grid: with 3 total spans it returns 3.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  public open override fun id(id: Long): ManageSubscriptionMessageViewModel_ {
    super.id(id)
    return this
  }

  public open override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: ManageSubscriptionMessageView
  ) {
  }

  public open override fun onVisibilityStateChanged(visibilityState: Int, view: ManageSubscriptionMessageView) {
  }

  public open override fun unbind(view: ManageSubscriptionMessageView) {
    super.unbind(view)
    // Clears the row's listener so a recycled view does not keep this model's click handler.
    view.setAction(null)
  }

  public open override fun toString(): String =
      "ManageSubscriptionMessageViewModel_{" +
              "channelName_StringAttributeData=${channelName}" +
              ", action_OnClickListener=${action}" +
              "}" + super.toString()

  /**
   * Equal only when base equality passes, the channel names are equal, and both listeners are null
   * or both are non-null.
   */
  public override fun equals(other: Any?): Boolean {
    if (other !== this) {
      return when (other) {
        is ManageSubscriptionMessageViewModel_ -> {
          if (!super.equals(other)) false
          else {
            if (channelName != other.channelName) false
            else {
              if ((action == null) != (other.action == null)) false
              else true
            }
          }
        }
        else -> false
      }
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + (channelName?.hashCode() ?: 0)
    // The listener contributes only 1 or 0, which matches equals so that equal models hash alike.
    result = 31 * result + (if (action != null) 1 else 0)
    return result
  }

  /**
   * Every model that uses this shares the same fixed string id.
   */
  public fun withDefaultId(): ManageSubscriptionMessageViewModel_ {
    super.id("ManageSubscriptionMessage")
    return this
  }

  public override fun channelName(channelName: CharSequence?): ManageSubscriptionMessageViewModel_ {
    // Called before the write so Epoxy can detect a change to a model already added to a
    // controller.
    onMutation()
    // Each call wraps the value in a new StringAttributeData and replaces the previous one.
    this.channelName = StringAttributeData().apply { setValue(channelName) }
    return this
  }

  public override fun action(action: View.OnClickListener?): ManageSubscriptionMessageViewModel_ {
    onMutation()
    this.action = action
    return this
  }

  /** With no keys (a controller's bare `id()`), the message takes its fixed id (withDefaultId). */
  public override fun id(vararg ids: Number?): ManageSubscriptionMessageViewModel_ {
    if (ids.isEmpty()) return withDefaultId()
    super.id(*ids)
    return this
  }

  public override fun setKey(key: CharSequence?): ManageSubscriptionMessageViewModel_ {
    // The key is used directly as the Epoxy id.
    super.id(key)
    return this
  }

  /**
   * Alias of action, so both routes store the same field.
   */
  public override fun setClickCallback(clickCallback: View.OnClickListener?): ManageSubscriptionMessageViewModel_ = action(clickCallback)

  /** The view has no message of its own: it writes its text around the channel name. */
  public override fun setMessage(message: CharSequence?): ManageSubscriptionMessageViewModel_ =
    throw UnsupportedOperationException("ManageSubscriptionMessageView shows channelName, no message")
}
