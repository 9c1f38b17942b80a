/*
 * Feeds a sticky header row with a total count, a sort type and two button listeners, batch edit
 * and sort toggle, into a CollectionStickyHeaderWithoutTitleView. Setters call onMutation and mark
 * requiredFlags. addTo rejects a model whose sortType was never set, while totalCount falls back
 * to the 0 set in the constructor. The partial bind sends only changed values to the view,
 * comparing the count and the sort type by value and the listeners by null-ness, and equals and
 * hashCode follow the same split. Builder methods that the view cannot honour throw, and count is
 * an alias for totalCount.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;


public class CollectionStickyHeaderWithoutTitleViewModel_ extends EpoxyModel<CollectionStickyHeaderWithoutTitleView> implements GeneratedModel<CollectionStickyHeaderWithoutTitleView>, CollectionStickyHeaderWithoutTitleViewModelBuilder {
  /**
   * Bit 0 marks totalCount and bit 1 marks sortType; addTo checks only bit 1.
   */
  public final BitSet requiredFlags = new BitSet(4);
  public int totalCount;

  public View.OnClickListener onBtnRecipeBatchEditorClick = null;
  public String sortType;

  public View.OnClickListener onBtnRecipeSortToggle = null;

  public CollectionStickyHeaderWithoutTitleViewModel_() {
    // Gives the count a value when totalCount is never called, which is why it needs no required
    // check.
    totalCount = 0;
  }

  @Override
  public final void handlePostBind(CollectionStickyHeaderWithoutTitleView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CollectionStickyHeaderWithoutTitleView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The sort type must have been assigned before the model is added.
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setSortType");
    }
  }

  @Override
  public final void bind(CollectionStickyHeaderWithoutTitleView view) {
    // The full bind pushes all four attributes, even when the listeners are null or the count is
    // 0.
    view.setTotalCount(totalCount);
    view.setOnBtnRecipeBatchEditorClick(onBtnRecipeBatchEditorClick);
    view.setSortType(sortType);
    view.setOnBtnRecipeSortToggle(onBtnRecipeSortToggle);
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public final void bind(CollectionStickyHeaderWithoutTitleView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CollectionStickyHeaderWithoutTitleViewModel_)) {
      view.setTotalCount(totalCount);
      view.setOnBtnRecipeBatchEditorClick(onBtnRecipeBatchEditorClick);
      view.setSortType(sortType);
      view.setOnBtnRecipeSortToggle(onBtnRecipeSortToggle);
      return;
    }
    CollectionStickyHeaderWithoutTitleViewModel_ that = (CollectionStickyHeaderWithoutTitleViewModel_) previousModel;
    // Example: previous count 12 and new count 13 call setTotalCount(13); two models with count 12
    // skip it.
    if (totalCount != that.totalCount) {
      view.setTotalCount(totalCount);
    }
    // A listener that changes only to another non-null listener is not resent, so the view keeps
    // the earlier one.
    if ((onBtnRecipeBatchEditorClick == null) != (that.onBtnRecipeBatchEditorClick == null)) {
      view.setOnBtnRecipeBatchEditorClick(onBtnRecipeBatchEditorClick);
    }
    // The sort type is compared by value; a change from a value to null is resent as null.
    if (sortType != null ? !sortType.equals(that.sortType) : that.sortType != null) {
      view.setSortType(sortType);
    }
    if ((onBtnRecipeSortToggle == null) != (that.onBtnRecipeSortToggle == null)) {
      view.setOnBtnRecipeSortToggle(onBtnRecipeSortToggle);
    }
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.model_collection_sticky_header_view_without_title;
  }

  /**
   * The fixed key "stickyHeader" is shared by every model built through this method.
   */
  public final CollectionStickyHeaderWithoutTitleViewModel_ withStickyHeaderId() {
    super.id("stickyHeader");
    return this;
  }

  @Override
  public final CollectionStickyHeaderWithoutTitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CollectionStickyHeaderWithoutTitleViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CollectionStickyHeaderWithoutTitleViewModel_ that = (CollectionStickyHeaderWithoutTitleViewModel_) o;
    // A difference in count alone makes the models unequal, before the sort type is read.
    if (totalCount != that.totalCount) {
      return false;
    }
    if ((sortType == null) != (that.sortType == null)) {
      return false;
    }
    if (sortType != null ? !sortType.equals(that.sortType) : that.sortType != null) {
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
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // The count enters the hash unchanged. Worked case with base hash 0, count 5, no sort type and
    // both listeners: 0, 5, 31*5+0=155, 31*155+1=4806, 31*4806+1=148987.
    result = 31 * result + totalCount;
    result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
    result = 31 * result + (onBtnRecipeBatchEditorClick != null ? 1 : 0);
    result = 31 * result + (onBtnRecipeSortToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionStickyHeaderWithoutTitleViewModel_{" +
        "totalCount_Int=" + totalCount +
        ", sortType_String=" + sortType +
        ", onBtnRecipeBatchEditorClick_OnClickListener=" + onBtnRecipeBatchEditorClick +
        ", onBtnRecipeSortToggle_OnClickListener=" + onBtnRecipeSortToggle +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  // Clears the click listeners from the view.
  @Override
  public final void unbind(CollectionStickyHeaderWithoutTitleView view1) {
    // Both listeners are cleared; the count and the sort type stay on the view.
    view1.setOnBtnRecipeBatchEditorClick(null);
    view1.setOnBtnRecipeSortToggle(null);
  }

  @Override
  public final void onViewDetachedFromWindow(CollectionStickyHeaderWithoutTitleView view1) {
  }

  @Override
  public final void onVisibilityStateChanged(int index, CollectionStickyHeaderWithoutTitleView view1) {
  }

  // Setters in the generated form (the controller sets these through its builder).
  public CollectionStickyHeaderWithoutTitleViewModel_ totalCount(int totalCount) {
    // Sets bit 0, which addTo does not check, so leaving totalCount unset keeps 0 without error.
    requiredFlags.set(0);
    onMutation();
    this.totalCount = totalCount;
    return this;
  }

  public CollectionStickyHeaderWithoutTitleViewModel_ sortType(String sortType) {
    // Setting sortType, even to null, is what lets addTo pass.
    requiredFlags.set(1);
    onMutation();
    this.sortType = sortType;
    return this;
  }

  public CollectionStickyHeaderWithoutTitleViewModel_ onBtnRecipeBatchEditorClick(View.OnClickListener onBtnRecipeBatchEditorClick) {
    onMutation();
    this.onBtnRecipeBatchEditorClick = onBtnRecipeBatchEditorClick;
    return this;
  }

  public CollectionStickyHeaderWithoutTitleViewModel_ onBtnRecipeSortToggle(View.OnClickListener onBtnRecipeSortToggle) {
    onMutation();
    this.onBtnRecipeSortToggle = onBtnRecipeSortToggle;
    return this;
  }

  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ count(int count) {
    // count from the builder interface routes to totalCount, so it also sets bit 0 and counts as a
    // mutation.
    return totalCount(count);
  }

  /**
  * The header is a count with two buttons, batch edit and sort order (onBtnRecipeBatchEditorClick,
  * onBtnRecipeSortToggle): no title, subtitle, or a click of its own.
  */
  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ title(CharSequence title) {
    // Throws for any input, null included, before any state changes.
    throw new UnsupportedOperationException("CollectionStickyHeaderWithoutTitleView has no title");
  }

  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ subtitle(String subtitle) {
    throw new UnsupportedOperationException("CollectionStickyHeaderWithoutTitleView has no subtitle");
  }

  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ onClick(View.OnClickListener onClick) {
    throw new UnsupportedOperationException("CollectionStickyHeaderWithoutTitleView has no click of its own");
  }

  @Override
  public CollectionStickyHeaderWithoutTitleViewModel_ onMoreClick(View.OnClickListener onMoreClick) {
    // Like the other unsupported builder methods, it throws without changing the model.
    throw new UnsupportedOperationException("CollectionStickyHeaderWithoutTitleView has no more button");
  }
}
