/*
 * Describes one promo author header row for an Epoxy list, drawn from the model_promo_author
 * layout and holding no data of its own. The id setters return this class so calls chain. addTo
 * registers the model with a controller and records its state, and the pre-bind and post-bind
 * hooks then check that the model has not changed since. With no fields, both bind paths only run
 * the base step, and equals and hashCode depend on the base model and on whether a bound listener
 * is set.
 */
package com.dalnorix.icook.feed.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class PromoAuthorHeaderViewModel_ extends EpoxyModel<PromoAuthorHeaderView>
    implements GeneratedModel<PromoAuthorHeaderView>, PromoAuthorHeaderViewModelBuilder {
  /**
   * Optional callback run from handlePostBind with this model, the view and its position; equals
   * and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<PromoAuthorHeaderViewModel_, PromoAuthorHeaderView> boundListener;

  @Override
  public void bind(PromoAuthorHeaderView object) {
    super.bind(object);
  }

  @Override
  public void bind(PromoAuthorHeaderView object, EpoxyModel model) {
    // A model of another type may hold any state, so the full bind path runs instead of a
    // field-by-field diff.
    if (!(model instanceof PromoAuthorHeaderViewModel_)) {
      bind(object);
      return;
    }
    PromoAuthorHeaderViewModel_ that = (PromoAuthorHeaderViewModel_) model;
    super.bind(object);
  }

  @Override
  public void handlePostBind(PromoAuthorHeaderView object, int position) {
    // Read once into a local so the null check and the call use the same reference.
    OnModelBoundListener<PromoAuthorHeaderViewModel_, PromoAuthorHeaderView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes this model fails here with the bind-call
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder ViewHolder, PromoAuthorHeaderView object, int position) {
    // Catches changes made after addTo but before this view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromoAuthorHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromoAuthorHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float left, float top, int oldHeight, int newHeight, PromoAuthorHeaderView object) {
    super.onVisibilityChanged(left, top, oldHeight, newHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int width, PromoAuthorHeaderView view) {
    super.onVisibilityStateChanged(width, view);
  }

  @Override
  public void unbind(PromoAuthorHeaderView object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time that both bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_promo_author;
  }

  @Override
  @SuppressWarnings({
      "EqualsWhichDoesntCheckParameterClass",
      "NonEqualsObjectInEquals"
  })
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromoAuthorHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromoAuthorHeaderViewModel_ that = (PromoAuthorHeaderViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int i, int width, int height) {
    // Returns its first argument unchanged; Epoxy passes the total span count first, so the row
    // fills the full grid width.
    return i;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The three constant zeros still multiply by 31; with super hash h and no listener the result
    // is 923521*h, wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public String toString() {
    return "PromoAuthorHeaderViewModel_{"
        + "}"
        + super.toString();
  }
}
