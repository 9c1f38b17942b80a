/*
 * Describes an Epoxy row drawn from the carousel empty-hint layout, spanning the full grid width.
 * It keeps no view properties of its own: setMessage and id(CharSequence) both only set the
 * model's id, so bind hands the CollectionCarouselEmptyHintView nothing beyond what the base class
 * does. The pre- and post-bind hooks check that the model was not changed after it was added to a
 * controller, and equals and hashCode add only the bound listener's null-ness to the base
 * comparison.
 */
package com.dalnorix.icook.collections.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class CollectionCarouselEmptyHintViewModel_ extends EpoxyModel<CollectionCarouselEmptyHintView>
    implements GeneratedModel<CollectionCarouselEmptyHintView>, CollectionCarouselEmptyHintViewModelBuilder {
  private OnModelBoundListener boundListener;

  @Override
  public void bind(CollectionCarouselEmptyHintView object) {
    super.bind(object);
  }

  @Override
  public void bind(CollectionCarouselEmptyHintView object, EpoxyModel prevModel) {
    // A model of another type gives nothing to diff against; with no fields of its own, both
    // branches end in the base bind.
    if (!(prevModel instanceof CollectionCarouselEmptyHintViewModel_)) {
      bind(object);
      return;
    }
    CollectionCarouselEmptyHintViewModel_ that = (CollectionCarouselEmptyHintViewModel_) prevModel;
    super.bind(object);
  }

  @Override
  public void handlePostBind(CollectionCarouselEmptyHintView object, int position) {
    OnModelBoundListener<CollectionCarouselEmptyHintViewModel_, CollectionCarouselEmptyHintView> boundListener = this.boundListener;
        if (boundListener != null) boundListener.onModelBound(this, object, position);
    // This runs after the bound listener, so a change made to the model inside that callback is
    // caught here.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CollectionCarouselEmptyHintView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CollectionCarouselEmptyHintViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionCarouselEmptyHintViewModel_ setMessage(CharSequence key) {
    // The message is used only as the id key; it is not stored in a field or passed to the view.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float vis_h, float vis_w, int top_h, int bottom_h,
      CollectionCarouselEmptyHintView object) {
    super.onVisibilityChanged(vis_h, vis_w, top_h, bottom_h, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, CollectionCarouselEmptyHintView object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(CollectionCarouselEmptyHintView object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // There are no required fields, so adding performs only Epoxy's debug validation.
    super.addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_carousel_empty_hint;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CollectionCarouselEmptyHintViewModel_)) return false;
    if (!super.equals(o)) return false;
    CollectionCarouselEmptyHintViewModel_ that = (CollectionCarouselEmptyHintViewModel_) o;
    // Beyond the base equals checks, only the bound listener's null-ness can tell two of these
    // models apart.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full width: with 3 columns this returns 3.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    // Delegates to setMessage, which calls super.id, so both entry points set the same id without
    // recursing.
    return this.setMessage(key);
  }

  @Override
  public String toString() {
    return "CollectionCarouselEmptyHintViewModel_{"
        + "}"
        + super.toString();
  }
}
