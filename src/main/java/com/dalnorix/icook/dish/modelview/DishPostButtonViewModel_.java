/*
 * Holds an optional click listener for a DishPostButtonView inflated from
 * R.layout.model_dish_feed_post_button and hands it to the view through setOnBtnPostClickListener.
 * The listener is compared only by whether it is null, in a6, equals and hashCode alike, so two
 * models with different non-null listeners count as equal. B6 clears the listener from the view
 * after the base class runs. No value is required, so X5 adds no check of its own.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class DishPostButtonViewModel_ extends EpoxyModel<DishPostButtonView>
    implements GeneratedModel<DishPostButtonView>, DishPostButtonViewModelBuilder {
  private OnModelBoundListener onModelBoundListener;
  private View.OnClickListener btnPostClickListener_OnClickListener = null;

  @Override
  public void Z5(DishPostButtonView object) {
    super.Z5(object);
    object.setOnBtnPostClickListener(btnPostClickListener_OnClickListener);
  }

  @Override
  public void a6(DishPostButtonView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof DishPostButtonViewModel_)) {
      Z5(object);
      return;
    }
    DishPostButtonViewModel_ that = (DishPostButtonViewModel_) previousModel;
    // super.Z5 is called directly so the listener setter runs only under the condition below.
    super.Z5(object);
    // Only a switch between null and non-null triggers the setter, so replacing one non-null
    // listener with another leaves the view holding the one set earlier.
    if ((btnPostClickListener_OnClickListener == null) != (that.btnPostClickListener_OnClickListener == null)) {
      object.setOnBtnPostClickListener(btnPostClickListener_OnClickListener);
    }
  }

  @Override
  public void s1(DishPostButtonView object, int position) {
    OnModelBoundListener<DishPostButtonViewModel_, DishPostButtonView> listener = onModelBoundListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    C6("The model was changed during the bind call.", position);
  }

  @Override
  public void J5(EpoxyViewHolder holder, DishPostButtonView object, int position) {
    C6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DishPostButtonViewModel_ k6(long id) {
    super.k6(id);
    return this;
  }

  @Override
  public DishPostButtonViewModel_ withId(CharSequence key) {
    super.l6(key);
    return this;
  }

  @Override
  public DishPostButtonViewModel_ withOnBtnPostClickListener(View.OnClickListener btnPostClickListener) {
    // Null is accepted and means no click listener; no flag tracks whether this was called.
    s6();
    this.btnPostClickListener_OnClickListener = btnPostClickListener;
    return this;
  }

  @Override
  public void v6(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DishPostButtonView object) {
    super.v6(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void w6(int visibilityState, DishPostButtonView object) {
    super.w6(visibilityState, object);
  }

  @Override
  public void B6(DishPostButtonView object) {
    super.B6(object);
    // After this call the view no longer holds this model's listener.
    object.setOnBtnPostClickListener(null);
  }

  @Override
  public void X5(EpoxyController controller) {
    super.X5(controller);
    Y5(controller);
  }

  @Override
  protected int d6() {
    return R.layout.model_dish_feed_post_button;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DishPostButtonViewModel_)) return false;
    if (!super.equals(o)) return false;
    DishPostButtonViewModel_ that = (DishPostButtonViewModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((btnPostClickListener_OnClickListener == null) != (that.btnPostClickListener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int g6(int position, int spanCount, int totalSpanCount) {
    return position;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Adds 1 or 0 for the listener's presence, consistent with equals.
    result = 31 * result + (btnPostClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel l6(CharSequence p0) {
    // Routes the base-class key setter through withId, which calls super.l6 and so cannot loop
    // back here.
    return withId(p0);
  }

  @Override
  public String toString() {
    return "DishPostButtonViewModel_{"
         + "onBtnPostClickListener_OnClickListener=" + btnPostClickListener_OnClickListener
         + "}" + super.toString();
  }
}
