/*
 * Carries one message, given as a string resource id, and shows it in a FullScreenMessageView that
 * spans the whole grid row. setMessageRes stores the id in a StringAttributeData, and bind turns
 * it into text through the view's context, so the resource is read only at bind time. The
 * two-argument bind sets the text again only when the stored message differs from the previous
 * model's. equals and hashCode use the same value, and the bind-time checks need that value left
 * unchanged after addTo.
 */
package com.dalnorix.icook.account.fb_friend;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class FullScreenMessageViewModel_ extends EpoxyModel<FullScreenMessageView>
    implements GeneratedModel<FullScreenMessageView>, FullScreenMessageViewModelBuilder {
  private OnModelBoundListener boundListener;

  /**
   * Created up front so bind never meets a null field, even when setMessageRes is never called.
   */
  private StringAttributeData message = new StringAttributeData(null);

  @Override
  public void bind(FullScreenMessageView dataBindingHolder) {
    super.bind(dataBindingHolder);
    // The resource is resolved with the bound view's own context on each full bind.
    dataBindingHolder.setMessage(message.toString(dataBindingHolder.getContext()));
  }

  @Override
  public void bind(FullScreenMessageView dataBindingHolder, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be compared, so everything is bound afresh.
    if (!(previousModel instanceof FullScreenMessageViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    FullScreenMessageViewModel_ that = (FullScreenMessageViewModel_) previousModel;
    super.bind(dataBindingHolder);
    {
      StringAttributeData v = message;
      // Example: a previous model holding one resource and this one holding another differ here,
      // so setMessage runs; the same resource leaves the view's text as it is.
      if (v != null ? !v.equals(that.message) : that.message != null) {
        dataBindingHolder.setMessage(message.toString(dataBindingHolder.getContext()));
      }
    }
  }

  @Override
  public void handlePostBind(FullScreenMessageView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FullScreenMessageView object,
      int position) {
    // Fails if the message changed between addTo and this bind, as seen through hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FullScreenMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ setStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ setMessageRes(int messageRes) {
    // Runs Epoxy's mutation check before the stored resource changes.
    onMutation();
    // setValue(int) stores the resource id itself; no text is read until bind.
    this.message.setValue(messageRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FullScreenMessageView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FullScreenMessageView dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void unbind(FullScreenMessageView dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode as of adding, for the two validate calls to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.full_screen_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FullScreenMessageViewModel_)) return false;
    if (!super.equals(o)) return false;

    FullScreenMessageViewModel_ that = (FullScreenMessageViewModel_) o;

    // A bound listener counts only by whether it is present.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The message always takes every span of its row.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Zero terms that only scale the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    return setStringId(key);
  }

  @Override
  public String toString() {
    return "FullScreenMessageViewModel_{"
        + "message_StringAttributeData=" + message
        + "}"
        + super.toString();
  }
}
