/*
 * Extends CategoryModel with Epoxy's change checks: each setter calls onMutation before writing,
 * addTo registers the model for debug validation, and both bind hooks check that the model's state
 * is unchanged since it was added. equals and hashCode cover category, context, the column count
 * and the presence of each listener, and that validation depends on them. The optional listeners
 * are notified after bind and after unbind.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Category;

public class CategoryModel_ extends CategoryModel implements GeneratedModel<CategoryModel.CategoryViewHolder> {
  private OnModelBoundListener<CategoryModel_, CategoryModel.CategoryViewHolder> boundListener;

  private OnModelUnboundListener<CategoryModel_, CategoryModel.CategoryViewHolder> unboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo, which puts the model in the controller, and records its state for the
    // later bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(CategoryModel.CategoryViewHolder object, int position) {
    // Runs before the check, so changes made by the bound listener are reported too.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryModel.CategoryViewHolder object, int position) {
    // Throws if a setter ran between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CategoryModel.CategoryViewHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Chainable; onMutation runs before the write, so a change made after the model was added is
   * reported.
   */
  public CategoryModel_ setCategory(Category category) {
    onMutation();
    this.category = category;
    return this;
  }

  public CategoryModel_ setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public CategoryModel_ setNumOfColumns(int numOfColumns) {
    onMutation();
    this.numOfColumns = numOfColumns;
    return this;
  }

  @Override
  public CategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryModel_ id(Number... values) {
    super.id(values);
    return this;
  }

  @Override
  public CategoryModel_ id(CharSequence text) {
    super.id(text);
    return this;
  }

  @Override
  public CategoryModel_ id(CharSequence formatStringResId, CharSequence... formatArgs) {
    super.id(formatStringResId, formatArgs);
    return this;
  }

  @Override
  public CategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback span) {
    super.spanSizeOverride(span);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryModel_)) return false;
    if (!super.equals(o)) return false;
    CategoryModel_ that = (CategoryModel_) o;
    // Listeners are compared by presence only, not by identity.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    // Category and context are compared with their own equals methods, so whether a new object
    // with the same data counts as a change depends on those methods.
    if (category != null ? !category.equals(that.category) : that.category != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (numOfColumns != that.numOfColumns) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    // With super hash h, no listeners, null category and context and 2 columns the result is
    // 28629151*h + 2, wrapping on int overflow.
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + numOfColumns;
    return result;
  }

  @Override
  public String toString() {
    // The context is printed through its own toString along with the category.
    return "CategoryModel_{"
        + "category=" + category
        + ", context=" + context
        + ", numOfCol=" + numOfColumns
        + "}"
        + super.toString();
  }
}
