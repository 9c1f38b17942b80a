/*
 * Supplies one required header string to a VipOnBoardingHeaderView. header() marks bit 0 of
 * setFields before storing the text, and addTo throws IllegalStateException if that bit is clear,
 * so header() must be called before the model is added. bind passes the text to setHeader, and the
 * diffing bind does so only when it differs from the previous model's. unbind does nothing, and
 * equals and hashCode include the text alongside the superclass's state.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class VipOnBoardingHeaderViewModel_ extends EpoxyModel<VipOnBoardingHeaderView> implements GeneratedModel<VipOnBoardingHeaderView> {
  public String header_String;
  /**
   * One bit, for the header; it is set even when header() receives null, so a null header passes
   * the check in addTo.
   */
  public final BitSet setFields = new BitSet(1);

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipOnBoardingHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

    public final void p(Object object) {
    VipOnBoardingHeaderView view;
    view = (VipOnBoardingHeaderView) object;
  }

  @Override
  public void onVisibilityStateChanged(int position, VipOnBoardingHeaderView object) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipOnBoardingHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check follows registration, so a model added without header() throws from addTo.
    if (!setFields.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }

  @Override
  public void bind(VipOnBoardingHeaderView view) {
    view.setHeader(header_String);
  }

  @Override
  public void bind(VipOnBoardingHeaderView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof VipOnBoardingHeaderViewModel_)) {
      view.setHeader(header_String);
      return;
    }
    VipOnBoardingHeaderViewModel_ that = (VipOnBoardingHeaderViewModel_) previousModel;
    // Null-safe: two nulls count as unchanged, while null to text or text to null calls setHeader.
    if ((header_String != null ? !header_String.equals(that.header_String) : that.header_String != null)) {
      view.setHeader(header_String);
    }
  }

  /**
   * Nothing to release: this model gives the view no listener, and the header text stays until the
   * next bind replaces it.
   */
  @Override
  public void unbind(VipOnBoardingHeaderView view) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_on_boarding_header;
  }

  /** The header text (the controller's header call); marks the required prop as set. */
  public final VipOnBoardingHeaderViewModel_ header(String header) {
    setFields.set(0);
    onMutation();
    this.header_String = header;
    return this;
  }

  /**
   * The caller picks the string id; this model has no fixed default id.
   */
  public final VipOnBoardingHeaderViewModel_ setId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<VipOnBoardingHeaderView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipOnBoardingHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipOnBoardingHeaderViewModel_ that = (VipOnBoardingHeaderViewModel_) o;
    if ((header_String != null ? !header_String.equals(that.header_String) : that.header_String != null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // A null header adds 0, consistent with equals treating two null headers as equal.
    result = 31 * result + (header_String != null ? header_String.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "VipOnBoardingHeaderViewModel_{" +
        "header_String=" + header_String +
        "}" + super.toString();
  }
}
