package com.dalnorix.icook.notification.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Model for NotificationHeaderView. header is required and compared by content, not identity.
 */
public class NotificationHeaderViewModel_ extends EpoxyModel<NotificationHeaderView> implements GeneratedModel<NotificationHeaderView> {
  /**
   * Bit 0 marks header as supplied; c throws when it is clear.
   */
  public final BitSet requiredFlags = new BitSet(1);

  public String header;

  @Override
  public final void a(int i, Object arg) {
    t(i, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int i, Object arg) {
    t(i, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
    // The check runs after addInternal and d, so the model has already been passed to the
    // controller when it throws.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  @Override
  public final void e(Object o) {
    ((NotificationHeaderView) o).setHeader(header);
  }

  @Override
  public final void f(Object o, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof NotificationHeaderViewModel_)) {
      ((NotificationHeaderView) o).setHeader(header);
      return;
    }
    NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) epoxyModel;
    // This comparison handles null on either side, so any text change, including to or from null,
    // rebinds the header.
    if (header != null ? !header.equals(that.header) : that.header != null) {
      ((NotificationHeaderView) o).setHeader(header);
    }
  }

  @Override
  public final void p(Object o) {
  }

  @Override
  public final void q(int i, Object o) {
  }

  /**
   * Nothing is cleared here, so a recycled view shows its old header until the next bind.
   */
  @Override
  public final void s(View view) {
  }

  /**
   * Unlike the fixed-id models, the id text here comes from the caller.
   */
  public final NotificationHeaderViewModel_ withId(String str) {
    super.l(str);
    return this;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final EpoxyModel k(long j) {
    super.k(j);
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_notification_header;
  }

  @Override
  public final String toString() {
    return "NotificationHeaderViewModel_{"
        + "header_String=" + header
        + "}" + super.toString();
  }

  /**
   * The hash uses the header's contents, so models with equal text hash alike, as equals requires.
   */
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
