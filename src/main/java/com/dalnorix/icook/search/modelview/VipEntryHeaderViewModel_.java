/*
 * Full-width header row that shows one label on VipEntryHeaderView. label(...) stores a
 * CharSequence in a StringAttributeData, which is resolved with the view's Context at bind time.
 * setHeaderId turns a caller's string into the Epoxy id. No property is required, so addTo only
 * registers the model. unbind has nothing to clear because the model holds no listener.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class VipEntryHeaderViewModel_ extends com.airbnb.epoxy.EpoxyModel<VipEntryHeaderView>
    implements GeneratedModel<VipEntryHeaderView> {
  /**
   * The constructor argument gives label its starting value, which bind uses when label(...) is
   * never called.
   */
  public final StringAttributeData label = new StringAttributeData(0);

  public VipEntryHeaderViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(VipEntryHeaderView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipEntryHeaderView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-property check follows, because label is optional.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(VipEntryHeaderView object) {
    object.setLabel(label.toString(object.getContext()));
  }

  public final VipEntryHeaderViewModel_ label(CharSequence label) {
    onMutation();
    this.label.setValue(label);
    return this;
  }

  public final VipEntryHeaderViewModel_ setHeaderId(String headerId) {
    // Each distinct headerId is a separate Epoxy id, so several of these headers can sit in one
    // list.
    super.id(headerId);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.model_search_vip_entry_header_view;
  }

  @Override
  public final String toString() {
    return "VipEntryHeaderViewModel_{"
        + "label_StringAttributeData=" + label
        + "}" + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int position, VipEntryHeaderView object) {
  }

  @Override
  public final void unbind(VipEntryHeaderView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VipEntryHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipEntryHeaderViewModel_ that = (VipEntryHeaderViewModel_) o;
    if (label != null ? !label.equals(that.label) : that.label != null) return false;
    return true;
  }

  @Override
  public final void bind(VipEntryHeaderView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof VipEntryHeaderViewModel_)) {
      object.setLabel(label.toString(object.getContext()));
      return;
    }
    VipEntryHeaderViewModel_ that = (VipEntryHeaderViewModel_) previousModel;
    // The labels are compared by value as StringAttributeData, and the view is written only when
    // they differ.
    if (label != null ? !label.equals(that.label) : that.label != null) {
      object.setLabel(label.toString(object.getContext()));
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: with a super hash of 0 the result is just the label's hash.
    result = result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public final VipEntryHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onViewAttachedToWindow(VipEntryHeaderView object) {
  }
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, so the header takes a full grid row.
        return totalSpanCount;
    }
}
