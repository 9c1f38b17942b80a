package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * Model for VipEntryHeaderView with one label and no required attributes.
 */
public class VipEntryHeaderViewModel_ extends com.airbnb.epoxy.EpoxyModel<VipEntryHeaderView>
    implements GeneratedModel<VipEntryHeaderView> {
  /**
   * The label starts from a constructor value of 0. Nothing requires it to be set before the model
   * is added.
   */
  public final StringAttributeData label = new StringAttributeData(0);

  public VipEntryHeaderViewModel_() {
    super();
  }

  @Override
  public final void a(int position, VipEntryHeaderView prevModelView) {

    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, VipEntryHeaderView view) {

    t(position,  "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    // There are no flags to check, so c completes unless addInternal or d throws.
    d(controller);
  }

  @Override
  public final void e(VipEntryHeaderView object) {
    object.setLabel(label.c(object.getContext()));
  }

  public final VipEntryHeaderViewModel_ setHeaderId(String headerId) {
    // The id comes from the caller. Reusing a string gives two headers the same value for l.
    super.l(headerId);
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_search_vip_entry_header_view;
  }

  @Override
  public final String toString() {
    return "VipEntryHeaderViewModel_{"
        + "label_StringAttributeData=" + label
        + "}" + super.toString();
  }

  @Override
  public final void q(int position, VipEntryHeaderView object) {
  }

  @Override
  public final void s(View object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VipEntryHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipEntryHeaderViewModel_ that = (VipEntryHeaderViewModel_) o;
    // label is final and initialized, so only the equals branch applies.
    if (label != null ? !label.equals(that.label) : that.label != null) return false;
    return true;
  }

  @Override
  public final void f(VipEntryHeaderView object, EpoxyModel previousModel) {
    // A previous model of another class always gets the label. One of this class pushes it only
    // when it differs.
    if (!(previousModel instanceof VipEntryHeaderViewModel_)) {
      object.setLabel(label.c(object.getContext()));
      return;
    }
    VipEntryHeaderViewModel_ that = (VipEntryHeaderViewModel_) previousModel;
    if (label != null ? !label.equals(that.label) : that.label != null) {
      object.setLabel(label.c(object.getContext()));
    }
  }

  @Override
  public final int hashCode() {
    // With super.hashCode() 3 and label hash 4: 85887453 + 4 = 85887457.
    int result = super.hashCode() * 28629151;
    result = result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void p(VipEntryHeaderView object) {
  }
    @Override
    public final int i(int totalSpanCount) {
        // Takes every span it is given, so 2 in gives 2 out.
        return totalSpanCount;
    }
}
