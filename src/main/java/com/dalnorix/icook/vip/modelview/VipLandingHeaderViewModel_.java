/*
 * Carries the VIP landing header's five strings and two button listeners to a
 * VipLandingHeaderView. Each string setter marks a bit in setFields, and addTo throws if any of
 * the five was never set, so all five must be supplied before the model is added, even as null.
 * bind writes the strings straight into the view's fields and sets both listeners; the diffing
 * bind writes only what changed. handlePostBind then calls refreshViews after either path. unbind
 * clears both listeners, and equals and hashCode cover all seven values, the listeners by
 * null-ness only.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;


public class VipLandingHeaderViewModel_ extends EpoxyModel<VipLandingHeaderView> implements GeneratedModel<VipLandingHeaderView> {
  public String title_String;
  public String subtitle_String;
  public String cover_String;
  public String backgroundColor_String;
  public String titleColor_String;
  /**
   * Bits 0 to 4 stand for title, subtitle, cover, backgroundColor and titleColor, as their setters
   * mark them; the listeners have no bit and are optional.
   */
  public final BitSet setFields = new BitSet(7);
  public View.OnClickListener btnCloseClick_OnClickListener = null;
  public View.OnClickListener btnRestoreClick_OnClickListener = null;

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipLandingHeaderView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind, full or diffed, once all string fields have been assigned directly on
    // the view; the binds make no other call on the view when only strings change.
    view.refreshViews();
  }

    public final void p(Object object) {
    VipLandingHeaderView view;
    view = (VipLandingHeaderView) object;
  }

  @Override
  public void onVisibilityStateChanged(int position, VipLandingHeaderView object) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the bit is tested, so a value set to null passes. Missing values are checked in the
    // order cover, backgroundColor, titleColor, subtitle, title, so when several are missing the
    // message names the first of these.
    if (!setFields.get(2)) {
      throw new IllegalStateException("A value is required for cover");
    }
    if (!setFields.get(3)) {
      throw new IllegalStateException("A value is required for backgroundColor");
    }
    if (!setFields.get(4)) {
      throw new IllegalStateException("A value is required for titleColor");
    }
    if (!setFields.get(1)) {
      throw new IllegalStateException("A value is required for subtitle");
    }
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public void bind(VipLandingHeaderView view) {
    // The strings are plain field assignments on the view rather than setter calls; the
    // refreshViews call in handlePostBind follows them.
    view.cover = cover_String;
    view.backgroundColor = backgroundColor_String;
    view.titleColor = titleColor_String;
    view.subtitle = subtitle_String;
    view.title = title_String;
    view.setBtnRestoreClick(btnRestoreClick_OnClickListener);
    view.setBtnCloseClick(btnCloseClick_OnClickListener);
  }

  @Override
  public void bind(VipLandingHeaderView view, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be diffed, so the full bind runs instead.
    if (!(previousModel instanceof VipLandingHeaderViewModel_)) {
      bind(view);
      return;
    }
    VipLandingHeaderViewModel_ that = (VipLandingHeaderViewModel_) previousModel;
    // Null-safe comparison: a change from text to null, or null to text, counts as different, and
    // two nulls count as equal.
    if ((cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null)) {
      view.cover = cover_String;
    }
    if ((backgroundColor_String != null ? !backgroundColor_String.equals(that.backgroundColor_String) : that.backgroundColor_String != null)) {
      view.backgroundColor = backgroundColor_String;
    }
    if ((titleColor_String != null ? !titleColor_String.equals(that.titleColor_String) : that.titleColor_String != null)) {
      view.titleColor = titleColor_String;
    }
    if ((subtitle_String != null ? !subtitle_String.equals(that.subtitle_String) : that.subtitle_String != null)) {
      view.subtitle = subtitle_String;
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      view.title = title_String;
    }
    // Only a switch between null and non-null reaches the view's setter; a different non-null
    // listener is not passed on this path.
    if ((btnRestoreClick_OnClickListener == null) != (that.btnRestoreClick_OnClickListener == null)) {
      view.setBtnRestoreClick(btnRestoreClick_OnClickListener);
    }
    if ((btnCloseClick_OnClickListener == null) != (that.btnCloseClick_OnClickListener == null)) {
      view.setBtnCloseClick(btnCloseClick_OnClickListener);
    }
  }

  @Override
  public void unbind(VipLandingHeaderView view) {
    // Only the listeners are cleared; the string fields stay on the view until the next bind
    // writes them.
    view.setBtnCloseClick(null);
    view.setBtnRestoreClick(null);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_landing_header;
  }

  public final VipLandingHeaderViewModel_ setDefaultId() {
    // A constant string id, so every header model set up this way carries the same id across list
    // rebuilds.
    super.id("vipLandingHeaderView");
    return this;
  }

  @Override
  public final EpoxyModel<VipLandingHeaderView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipLandingHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipLandingHeaderViewModel_ that = (VipLandingHeaderViewModel_) o;
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) return false;
    if ((subtitle_String != null ? !subtitle_String.equals(that.subtitle_String) : that.subtitle_String != null)) return false;
    if ((cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null)) return false;
    if ((backgroundColor_String != null ? !backgroundColor_String.equals(that.backgroundColor_String) : that.backgroundColor_String != null)) return false;
    if ((titleColor_String != null ? !titleColor_String.equals(that.titleColor_String) : that.titleColor_String != null)) return false;
    if ((btnCloseClick_OnClickListener == null) != (that.btnCloseClick_OnClickListener == null)) return false;
    if ((btnRestoreClick_OnClickListener == null) != (that.btnRestoreClick_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Each string adds its own hashCode, or 0 when null, and each listener adds 1 or 0, matching
    // exactly the fields equals compares.
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (subtitle_String != null ? subtitle_String.hashCode() : 0);
    result = 31 * result + (cover_String != null ? cover_String.hashCode() : 0);
    result = 31 * result + (backgroundColor_String != null ? backgroundColor_String.hashCode() : 0);
    result = 31 * result + (titleColor_String != null ? titleColor_String.hashCode() : 0);
    result = 31 * result + (btnCloseClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (btnRestoreClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "VipLandingHeaderViewModel_{" +
        "title_String=" + title_String +
        ", subtitle_String=" + subtitle_String +
        ", cover_String=" + cover_String +
        ", backgroundColor_String=" + backgroundColor_String +
        ", titleColor_String=" + titleColor_String +
        ", btnCloseClick_OnClickListener=" + btnCloseClick_OnClickListener +
        ", btnRestoreClick_OnClickListener=" + btnRestoreClick_OnClickListener +
        "}" + super.toString();
  }

  // Builder setters, in the shape Epoxy generates for the controller's calls.
  public VipLandingHeaderViewModel_ title(String title) {
    // The bit is marked before the value is stored, so once this setter has run addTo accepts even
    // a null title.
    setFields.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  public VipLandingHeaderViewModel_ subtitle(String subtitle) {
    setFields.set(1);
    onMutation();
    this.subtitle_String = subtitle;
    return this;
  }

  public VipLandingHeaderViewModel_ cover(String cover) {
    setFields.set(2);
    onMutation();
    this.cover_String = cover;
    return this;
  }

  public VipLandingHeaderViewModel_ backgroundColor(String backgroundColor) {
    setFields.set(3);
    onMutation();
    this.backgroundColor_String = backgroundColor;
    return this;
  }

  public VipLandingHeaderViewModel_ titleColor(String titleColor) {
    setFields.set(4);
    onMutation();
    this.titleColor_String = titleColor;
    return this;
  }

  public VipLandingHeaderViewModel_ btnCloseClick(View.OnClickListener btnCloseClick) {
    onMutation();
    this.btnCloseClick_OnClickListener = btnCloseClick;
    return this;
  }

  public VipLandingHeaderViewModel_ btnRestoreClick(View.OnClickListener btnRestoreClick) {
    onMutation();
    this.btnRestoreClick_OnClickListener = btnRestoreClick;
    return this;
  }

}
