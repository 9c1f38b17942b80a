/*
 * Describes the header row of a collection carousel list and binds it to a
 * CollectionCarouselHeaderView. The row carries a total count, a required sort type string and an
 * optional click listener for the sort toggle. setTitle and id(CharSequence) only set the model's
 * id from the title. Setters call onMutation so Epoxy's pre- and post-bind checks can detect
 * changes made after addTo. The two-argument bind compares against the previously bound model and
 * calls only the view setters whose values changed, and unbind removes the click listener.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class CollectionCarouselHeaderViewModel_ extends EpoxyModel<CollectionCarouselHeaderView>
    implements GeneratedModel<CollectionCarouselHeaderView>, CollectionCarouselHeaderViewModelBuilder {
  private OnModelBoundListener boundListener;
  private String sortType;
  private int totalCount;
  /**
   * Only bit 1 is used: it marks that setSortType was called, and addTo requires it.
   */
  private final BitSet assignedFlags = new BitSet(3);
  /**
   * This listener is compared only by null-ness in equals, hashCode and the diff bind.
   */
  private View.OnClickListener sortToggleListener;

  public CollectionCarouselHeaderViewModel_() {
    // With these defaults, a header that never calls setTotalCount or setOnSortToggleClick binds 0
    // and no listener.
    this.totalCount = 0;
    this.sortToggleListener = null;
  }

  @Override
  public CollectionCarouselHeaderViewModel_ setOnSortToggleClick(
      View.OnClickListener onSortToggleClick) {
    super.onMutation();
    this.sortToggleListener = onSortToggleClick;
    return this;
  }

  @Override
  public CollectionCarouselHeaderViewModel_ setSortType(String sortType) {
    // Rejecting null keeps a set bit 1 meaning a real value, so bind never passes a null sort
    // type.
    if (sortType == null) {
      throw new IllegalArgumentException("sortType cannot be null");
    }
    assignedFlags.set(1);
    super.onMutation();
    this.sortType = sortType;
    return this;
  }

  @Override
  public CollectionCarouselHeaderViewModel_ setTotalCount(int totalCount) {
    super.onMutation();
    this.totalCount = totalCount;
    return this;
  }

  @Override
  public void bind(CollectionCarouselHeaderView object) {
    super.bind(object);
    object.setTotalCount(totalCount);
    object.setOnBtnCollectionSortToggle(sortToggleListener);
    object.setSortType(sortType);
  }

  @Override
  public void bind(CollectionCarouselHeaderView object, EpoxyModel prevModel) {
    // A model of another type gives nothing to diff against, so all three setters run.
    if (!(prevModel instanceof CollectionCarouselHeaderViewModel_)) {
      bind(object);
      return;
    }
    CollectionCarouselHeaderViewModel_ that = (CollectionCarouselHeaderViewModel_) prevModel;
    super.bind(object);
    // For example, a previous count of 5 and a current count of 7 leads to setTotalCount(7), while
    // an equal sort type string skips setSortType.
    if (totalCount != that.totalCount) {
      object.setTotalCount(totalCount);
    }
    // The listener is set again only when it changes between null and non-null, which matches
    // equals.
    if ((sortToggleListener == null) != (that.sortToggleListener == null)) {
      object.setOnBtnCollectionSortToggle(sortToggleListener);
    }
    if ((sortType != null ? !sortType.equals(that.sortType) : that.sortType != null)) {
      object.setSortType(this.sortType);
    }
  }

  @Override
  public void handlePostBind(CollectionCarouselHeaderView object, int position) {
    OnModelBoundListener<CollectionCarouselHeaderViewModel_, CollectionCarouselHeaderView> boundListener = this.boundListener;
        if (boundListener != null) boundListener.onModelBound(this, object, position);
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CollectionCarouselHeaderView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CollectionCarouselHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionCarouselHeaderViewModel_ setTitle(CharSequence key) {
    // The title becomes the id key only; it is not stored or passed to the view.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float vis_h, float vis_w, int top_h, int bottom_h,
      CollectionCarouselHeaderView object) {
    super.onVisibilityChanged(vis_h, vis_w, top_h, bottom_h, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, CollectionCarouselHeaderView object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(CollectionCarouselHeaderView object) {
    super.unbind(object);
    // Clearing the listener stops a recycled view from firing this model's click handler.
    object.setOnBtnCollectionSortToggle(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The check runs after the model is added, so a header built without setSortType fails with
    // IllegalStateException while the controller builds.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setSortType");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_carousel_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CollectionCarouselHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    CollectionCarouselHeaderViewModel_ that = (CollectionCarouselHeaderViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (totalCount != that.totalCount) return false;
    if ((sortType != null ? !sortType.equals(that.sortType) : that.sortType != null)) return false;
    if ((sortToggleListener == null) != (that.sortToggleListener == null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The header always spans the whole grid: with 2 columns this returns 2.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // totalCount is added as is, sortType by its String hash, and the listener as 1 or 0, in the
    // same order equals checks them.
    result = 31 * result + totalCount;
    result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
    result = 31 * result + (sortToggleListener == null ? 0 : 1);
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    // Delegates to setTitle, which calls super.id, so both routes set the same id without
    // recursing.
    return this.setTitle(key);
  }

  @Override
  public String toString() {
    return "CollectionCarouselHeaderViewModel_{"
        + "totalCount_Int=" + totalCount
        + ", sortType_String=" + sortType
        + ", onBtnCollectionSortToggle_OnClickListener=" + sortToggleListener
        + "}"
        + super.toString();
  }
}
