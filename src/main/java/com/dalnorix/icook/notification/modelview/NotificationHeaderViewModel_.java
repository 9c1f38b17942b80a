/*
 * Epoxy model for a NotificationHeaderView row that shows one header string. header() sets bit 0
 * of requiredFlags, calls onMutation and stores the text; addTo registers the model, runs debug
 * validation, then throws if that bit was never set, so header() must be called before the model
 * is added. Unlike the listener models, diffing, equals and hashCode compare the header text by
 * value.
 */
package com.dalnorix.icook.notification.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class NotificationHeaderViewModel_ extends EpoxyModel<NotificationHeaderView> implements GeneratedModel<NotificationHeaderView> {
  /**
   * One bit per required attribute; bit 0 stands for header.
   */
  public final BitSet requiredFlags = new BitSet(1);

  public String header;

  @Override
  public final void handlePostBind(NotificationHeaderView view, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, NotificationHeaderView view, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Checks only that header() was called: a null header still sets the bit and passes.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  @Override
  public final void bind(NotificationHeaderView o) {
    o.setHeader(header);
  }

  @Override
  public final void bind(NotificationHeaderView o, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof NotificationHeaderViewModel_)) {
      o.setHeader(header);
      return;
    }
    NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) epoxyModel;
    // Null-safe string comparison: a change from "A" to "B", or from null to "A", rebinds, while
    // equal text skips setHeader.
    if (header != null ? !header.equals(that.header) : that.header != null) {
      o.setHeader(header);
    }
  }

  /**
   * Nothing is cleared, so a recycled view keeps the old text until a later bind sets it.
   */
  @Override
  public final void unbind(NotificationHeaderView view) {
  }

  public final NotificationHeaderViewModel_ header(String header) {
    requiredFlags.set(0);
    onMutation();
    this.header = header;
    return this;
  }

  @Override
  public final NotificationHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public final NotificationHeaderViewModel_ withId(String str) {
    super.id(str);
    return this;
  }

  @Override
  public final NotificationHeaderViewModel_ id(long j) {
    super.id(j);
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_notification_header;
  }

  @Override
  public final String toString() {
    return "NotificationHeaderViewModel_{"
        + "header_String=" + header
        + "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (header != null ? header.hashCode() : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NotificationHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) o;
    if (header != null ? !header.equals(that.header) : that.header != null) return false;
    return true;
  }
}
