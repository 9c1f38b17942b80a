package com.dalnorix.icook.feed.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

/**
 * Model for the promo author header. It holds no view data, so binding runs only the base steps
 * and the optional bound listener.
 */
public class PromoAuthorHeaderViewModel_ extends EpoxyModel<PromoAuthorHeaderView>
    implements GeneratedModel<PromoAuthorHeaderView>, PromoAuthorHeaderViewModelBuilder {
  private OnModelBoundListener<PromoAuthorHeaderViewModel_, PromoAuthorHeaderView> boundListener;

  @Override
  public void Z5(PromoAuthorHeaderView object) {
    super.Z5(object);
  }

  @Override
  public void a6(PromoAuthorHeaderView object, EpoxyModel model) {
    // A model of another type may hold any state, so the full Z5 path runs instead of a
    // field-by-field diff.
    if (!(model instanceof PromoAuthorHeaderViewModel_)) {
      Z5(object);
      return;
    }
    PromoAuthorHeaderViewModel_ that = (PromoAuthorHeaderViewModel_) model;
    super.Z5(object);
  }

  @Override
  public void s1(PromoAuthorHeaderView object, int position) {
    // The field is read once into a local, so the null check and the call use the same listener.
    OnModelBoundListener<PromoAuthorHeaderViewModel_, PromoAuthorHeaderView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    C6("The model was changed during the bind call.", position);
  }

  @Override
  public void J5(EpoxyViewHolder ViewHolder, PromoAuthorHeaderView object, int position) {
    C6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromoAuthorHeaderViewModel_ k6(long id) {
    super.k6(id);
    return this;
  }

  @Override
  public PromoAuthorHeaderViewModel_ id(CharSequence key) {
    // This calls super.l6 rather than l6, because l6 below forwards to id and the two would call
    // each other forever.
    super.l6(key);
    return this;
  }

  @Override
  public void v6(float left, float top, int oldHeight, int newHeight, PromoAuthorHeaderView object) {
    super.v6(left, top, oldHeight, newHeight, object);
  }

  @Override
  public void w6(int width, PromoAuthorHeaderView view) {
    super.w6(width, view);
  }

  @Override
  public void B6(PromoAuthorHeaderView object) {
    super.B6(object);
  }

  @Override
  public void X5(EpoxyController controller) {
    super.X5(controller);
    Y5(controller);
  }

  @Override
  protected int d6() {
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
    // Listeners count only by whether one is set, so two models holding different listeners are
    // still equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int g6(int i, int width, int height) {
    return i;
  }

  @Override
  public int hashCode() {
    // This mirrors equals, where only the listener's presence counts. For base hash s and a set
    // listener, the result is 31^4*s + 31^3 = 923521*s + 29791.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public EpoxyModel l6(CharSequence key) {
    return id(key);
  }

  @Override
  public String toString() {
    return "PromoAuthorHeaderViewModel_{"
        + "}"
        + super.toString();
  }
}
