/*
 * Implements ListModelBuilder on top of ListModel so an EpoxyController can build list rows by
 * chaining setters and can diff them. Each setter calls onMutation and then writes the list, the
 * click listener or the editing state. The editing state is stored through setSelected rather than
 * in a field of its own. equals and hashCode cover the list, the listener, the selected state and
 * whether bound or unbound listeners are set. The bind hooks check that nothing changed after the
 * model was added.
 */
package com.dalnorix.icook.views.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.List;

public class ListModel_ extends ListModel implements GeneratedModel<ListModel.ListViewHolder>, ListModelBuilder {
  private OnModelBoundListener<ListModel_, ListModel.ListViewHolder> boundListener;
  private OnModelUnboundListener<ListModel_, ListModel.ListViewHolder> unboundListener;

  @Override
  protected int getDefaultLayout() {
    return 2131427439;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added, so a later setter call can be reported by the
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ListModel.ListViewHolder data, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ListModel.ListViewHolder object, final int position) {
    // The bound listener runs before the check, so a listener that mutates the model is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ListModel.ListViewHolder holder) {
    // The superclass unbinds the holder first, and only then is the unbound listener told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ListModel_ setList(List list) {
    onMutation();
    this.list = list;
    return this;
  }

  @Override
  public ListModel_ setOnListClickListener(OnListClickListener onListClickListener) {
    onMutation();
    this.onListClickListener = onListClickListener;
    return this;
  }

  @Override
  public ListModel_ setEditing(boolean editing) {
    onMutation();
    // Editing has no field of its own: it lives in the model's selected state. equals, hashCode
    // and toString read it back with getSelected, so setEditing(true) shows up as editing=true.
    super.setSelected(editing);
    return this;
  }

  public ListModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListModel_ id(CharSequence key1, CharSequence... keys) {
    // Overrides the builder's id so that the chain keeps the ListModel_ type.
    super.id(key1, keys);
    return this;
  }

  public ListModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ListModel_)) return false;
    if (!super.equals(o)) return false;
    ListModel_ that = (ListModel_) o;
    // Bound and unbound listeners count only by whether they are set, not by which listener they
    // are.
    if ((boundListener == null) != (that.boundListener == null)) {
        return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
        return false;
    }
    if (list != null ? !list.equals(that.list) : that.list != null) return false;
    if (onListClickListener != null ? !onListClickListener.equals(that.onListClickListener) : that.onListClickListener != null) return false;
    if (getSelected() != that.getSelected()) return false;
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (list != null ? list.hashCode() : 0);
    result = 31 * result + (onListClickListener != null ? onListClickListener.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }

  public String toString() {
    return "ListModel_{" +
        "list=" + list +
        ", onListClickListener=" + onListClickListener +
        ", editing=" + getSelected() +
        "}" + super.toString();
  }

}
