/*
 * Describes a full-width sticky header row that shows a total count and a sort label, with two
 * button listeners, and binds these onto a CollectionStickyHeaderView. The sort type is the one
 * required property: setSortType rejects null and records a flag that addTo checks, so a model
 * added without it throws. When rebinding against an earlier model of the same class, the count
 * and sort label are pushed to the view only when they differ, and the listeners only when they
 * switch between set and unset. Every setter calls onMutation so the bind-time checks can spot
 * changes made after the model was added.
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

public class CollectionStickyHeaderViewModel_ extends EpoxyModel<CollectionStickyHeaderView>
    implements GeneratedModel<CollectionStickyHeaderView>, CollectionStickyHeaderViewModelBuilder {
  private OnModelBoundListener<CollectionStickyHeaderViewModel_, CollectionStickyHeaderView> _epoxyGeneratedModelRetreivedListener;

  /**
   * Records which required setters have run; setSortType sets bit 1 and addTo reads it.
   */
  private final BitSet requiredFlags = new BitSet(4);

  private int totalCount;

  private String sortType;

  private View.OnClickListener onBtnRecipeBatchEditorClick = null;

  private View.OnClickListener onBtnRecipeSortToggle = null;

  public CollectionStickyHeaderViewModel_() {
    super();
    // The count is optional and shows as 0 unless setTotalCount is called.
    this.totalCount = 0;
  }

  @Override
  public void bind(final CollectionStickyHeaderView object) {
    super.bind(object);
    object.setTotalCount(totalCount);
    object.setOnBtnRecipeBatchEditorClick(onBtnRecipeBatchEditorClick);
    object.setSortType(sortType);
    object.setOnBtnRecipeSortToggle(onBtnRecipeSortToggle);
  }

  @Override
  public void bind(CollectionStickyHeaderView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CollectionStickyHeaderViewModel_)) {
      bind(object);
      return;
    }
    CollectionStickyHeaderViewModel_ that = (CollectionStickyHeaderViewModel_) previousModel;
    super.bind(object);
    if (totalCount != that.totalCount) {
      object.setTotalCount(totalCount);
    }
    if ((onBtnRecipeBatchEditorClick == null) != (that.onBtnRecipeBatchEditorClick == null)) {
      object.setOnBtnRecipeBatchEditorClick(onBtnRecipeBatchEditorClick);
    }
    // Null-safe compare; since setSortType rejects null, a null here comes only from a model that
    // never had its sort type set.
    if ((sortType != null ? !sortType.equals(that.sortType) : that.sortType != null)) {
      object.setSortType(sortType);
    }
    // Only a change between set and unset calls the setter, matching equals, which also ignores
    // listener identity.
    if ((onBtnRecipeSortToggle == null) != (that.onBtnRecipeSortToggle == null)) {
      object.setOnBtnRecipeSortToggle(onBtnRecipeSortToggle);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CollectionStickyHeaderView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final CollectionStickyHeaderView object, final int position) {
    if (_epoxyGeneratedModelRetreivedListener != null) {
      _epoxyGeneratedModelRetreivedListener.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so mutations made from inside it are reported too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CollectionStickyHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionStickyHeaderViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionStickyHeaderViewModel_ setOnBtnRecipeBatchEditorClick(
      View.OnClickListener onBtnRecipeBatchEditorClick) {
    onMutation();
    this.onBtnRecipeBatchEditorClick = onBtnRecipeBatchEditorClick;
    return this;
  }

  @Override
  public CollectionStickyHeaderViewModel_ setOnBtnRecipeSortToggle(
      View.OnClickListener onBtnRecipeSortToggle) {
    onMutation();
    this.onBtnRecipeSortToggle = onBtnRecipeSortToggle;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_sticky_header_view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full width of a grid, for example returning 2 in a 2-column layout.
    return totalSpanCount;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      CollectionStickyHeaderView object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CollectionStickyHeaderView object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CollectionStickyHeaderViewModel_ setSortType(String sortType) {
    if (sortType == null) {
      // Null is rejected before the flag is set, so a failed call leaves the required check
      // unsatisfied.
      throw new IllegalArgumentException("sortType cannot be null");
    }
    this.requiredFlags.set(1);
    onMutation();
    this.sortType = sortType;
    return this;
  }

  @Override
  public CollectionStickyHeaderViewModel_ setTotalCount(int totalCount) {
    // Sets no flag, unlike setSortType, because the count has a default.
    onMutation();
    this.totalCount = totalCount;
    return this;
  }

  @Override
  public void unbind(CollectionStickyHeaderView object) {
    super.unbind(object);
    // Both button listeners are cleared so a recycled header does not call back into this model.
    object.setOnBtnRecipeBatchEditorClick(null);
    object.setOnBtnRecipeSortToggle(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model has been handed to the controller; a header built with only
    // setTotalCount fails here with IllegalStateException.
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setSortType");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CollectionStickyHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    CollectionStickyHeaderViewModel_ that = (CollectionStickyHeaderViewModel_) o;
    if ((_epoxyGeneratedModelRetreivedListener == null) != (that._epoxyGeneratedModelRetreivedListener == null)) {
      return false;
    }
    if (totalCount != that.totalCount) {
      return false;
    }
    // The sort type compares by value, so two models holding "Newest" are equal even when the
    // Strings are different objects.
    if ((sortType != null ? !sortType.equals(that.sortType) : that.sortType != null)) {
      return false;
    }
    if ((onBtnRecipeBatchEditorClick == null) != (that.onBtnRecipeBatchEditorClick == null)) {
      return false;
    }
    if ((onBtnRecipeSortToggle == null) != (that.onBtnRecipeSortToggle == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (_epoxyGeneratedModelRetreivedListener != null ? 1 : 0);
    // three constant slots
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The count feeds the hash directly; for example, a count of 12 adds 12 to 31 times the
    // running result.
    result = 31 * result + totalCount;
    result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
    result = 31 * result + (onBtnRecipeBatchEditorClick != null ? 1 : 0);
    result = 31 * result + (onBtnRecipeSortToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CollectionStickyHeaderViewModel_{"
        + "totalCount_Int=" + totalCount
        + ", sortType_String=" + sortType
        + ", onBtnRecipeBatchEditorClick_OnClickListener=" + onBtnRecipeBatchEditorClick
        + ", onBtnRecipeSortToggle_OnClickListener=" + onBtnRecipeSortToggle
        + "}"
        + super.toString();
  }
}
