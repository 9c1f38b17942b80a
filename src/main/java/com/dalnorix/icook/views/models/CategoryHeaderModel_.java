/*
 * Extends CategoryHeaderModel with Epoxy's change checks: setters call onMutation before writing,
 * addTo registers the model for debug validation, and the pre- and post-bind hooks check that its
 * state has not changed since it was added. That check depends on hashCode, so equals and hashCode
 * cover both data fields plus whether each optional listener is set. The optional bound and
 * unbound listeners run after binding and after unbinding.
 */
package com.dalnorix.icook.views.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class CategoryHeaderModel_ extends CategoryHeaderModel implements GeneratedModel<CategoryHeaderModel.HeaderViewHolder> {
  private OnModelBoundListener<CategoryHeaderModel_, CategoryHeaderModel.HeaderViewHolder> boundListener;

  private OnModelUnboundListener<CategoryHeaderModel_, CategoryHeaderModel.HeaderViewHolder> unboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo, which adds the model to the controller, and records the state that the
    // later bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(CategoryHeaderModel.HeaderViewHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is
    // reported too.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryHeaderModel.HeaderViewHolder object,
      int position) {
    // Throws if a setter changed the model after it was added to the controller but before this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CategoryHeaderModel.HeaderViewHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Setters return this for chaining, e.g. new
   * CategoryHeaderModel_().id(1).setHeaderTitle(title).setNumOfColumns(2); onMutation runs before
   * the write.
   */
  public CategoryHeaderModel_ setHeaderTitle(String headerTitle) {
    onMutation();
    this.headerTitle = headerTitle;
    return this;
  }

  public CategoryHeaderModel_ setNumOfColumns(int numOfColumns) {
    onMutation();
    this.numOfColumns = numOfColumns;
    return this;
  }

  @Override
  public CategoryHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryHeaderModel_ id(Number... values) {
    super.id(values);
    return this;
  }

  @Override
  public CategoryHeaderModel_ id(CharSequence text) {
    super.id(text);
    return this;
  }

  @Override
  public CategoryHeaderModel_ id(CharSequence formatStringResId,
      CharSequence... formatArgs) {
    super.id(formatStringResId, formatArgs);
    return this;
  }

  @Override
  public CategoryHeaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback span) {
    super.spanSizeOverride(span);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    CategoryHeaderModel_ that = (CategoryHeaderModel_) o;
    // Listeners are compared by presence only, so two models with different non-null listeners can
    // still be equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (headerTitle != null ? !headerTitle.equals(that.headerTitle) : that.headerTitle != null) return false;
    if (numOfColumns != that.numOfColumns) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field; with super hash h, no listeners, a null
    // title and 3 columns the result is 923521*h + 3, wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (headerTitle != null ? headerTitle.hashCode() : 0);
    result = 31 * result + numOfColumns;
    return result;
  }

  @Override
  public String toString() {
    // The column count is printed under the label numOfCol.
    return "CategoryHeaderModel_{"
        + "headerTitle=" + headerTitle
        + ", numOfCol=" + numOfColumns
        + "}"
        + super.toString();
  }
}
