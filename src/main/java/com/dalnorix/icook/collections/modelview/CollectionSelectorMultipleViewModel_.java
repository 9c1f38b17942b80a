/*
 * Carries a recipe count, a checked flag, a collection name and an item-click listener into one
 * full-width CollectionSelectorMultipleView row. No attribute is required: addTo only adds the
 * model, and an unset name keeps its empty StringAttributeData default. Setters call onMutation
 * before writing. The full bind pushes every attribute, and the partial bind pushes only those
 * that differ from a previous model of this class. equals and hashCode compare the count, the flag
 * and the name by value, and the listener only by null-ness.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import com.airbnb.epoxy.EpoxyViewHolder;

public class CollectionSelectorMultipleViewModel_ extends EpoxyModel<CollectionSelectorMultipleView> implements GeneratedModel<CollectionSelectorMultipleView> {
  /**
   * Null is allowed and is passed straight to setRecipeCount; equality treats two null counts as
   * the same.
   */
  public Integer recipeCount;
  public boolean isChecked;
  /**
   * The field holds StringAttributeData, not text; it becomes a String only at bind time, through
   * the view's context.
   */
  public StringAttributeData collectionName = new StringAttributeData("");

  public View.OnClickListener btnItemClick = null;

  public CollectionSelectorMultipleViewModel_() {
  }

  @Override
  public void handlePostBind(CollectionSelectorMultipleView object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CollectionSelectorMultipleView object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-flag check follows; an unset collectionName keeps its empty default.
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(CollectionSelectorMultipleView view) {
    super.bind(view);
    view.setRecipeCount(recipeCount);
    view.setIsChecked(isChecked);
    view.setBtnItemClick(btnItemClick);
    // The text is resolved again on each full bind, using the context of the view being bound.
    view.setCollectionName(collectionName.toString(view.getContext()));
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public void bind(CollectionSelectorMultipleView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CollectionSelectorMultipleViewModel_)) {
      view.setRecipeCount(recipeCount);
      view.setIsChecked(isChecked);
      view.setBtnItemClick(btnItemClick);
      view.setCollectionName(collectionName.toString(view.getContext()));
      return;
    }
    CollectionSelectorMultipleViewModel_ that = (CollectionSelectorMultipleViewModel_) previousModel;
    // The previous model's name is read once up front and used in the last comparison.
    StringAttributeData had_collectionName = that.collectionName;
    if (recipeCount != null ? !recipeCount.equals(that.recipeCount) : that.recipeCount != null) {
      view.setRecipeCount(recipeCount);
    }
    // Example: a previous unchecked model and a checked one give setIsChecked(true); if both are
    // checked, the call is skipped.
    if (isChecked != that.isChecked) {
      view.setIsChecked(isChecked);
    }
    // The listener is resent only when one side is null and the other is not.
    if ((btnItemClick == null) != (that.btnItemClick == null)) {
      view.setBtnItemClick(btnItemClick);
    }
    // Names are compared through StringAttributeData.equals; only a difference there resolves and
    // resends the text.
    if (collectionName != null ? !collectionName.equals(had_collectionName) : had_collectionName != null) {
      view.setCollectionName(collectionName.toString(view.getContext()));
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_selector_multiple;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  // Clears the click listener from the view.
  @Override
  public void unbind(CollectionSelectorMultipleView view) {
    super.unbind(view);
    // After the base unbind only the listener is cleared; the count, the checked state and the
    // name stay on the view.
    view.setBtnItemClick(null);
  }

  @Override
  public CollectionSelectorMultipleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public CollectionSelectorMultipleViewModel_ recipeCount(Integer recipeCount) {
    onMutation();
    this.recipeCount = recipeCount;
    return this;
  }

  public CollectionSelectorMultipleViewModel_ isChecked(boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public CollectionSelectorMultipleViewModel_ collectionName(CharSequence collectionName) {
    onMutation();
    // A fresh StringAttributeData replaces the field instead of updating the old one, so a
    // previous model that holds the old object keeps its own value for the comparisons in bind and
    // equals.
    this.collectionName = new StringAttributeData();
    this.collectionName.setValue(collectionName);
    return this;
  }

  public CollectionSelectorMultipleViewModel_ btnItemClick(View.OnClickListener btnItemClick) {
    onMutation();
    this.btnItemClick = btnItemClick;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CollectionSelectorMultipleViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CollectionSelectorMultipleViewModel_ that = (CollectionSelectorMultipleViewModel_) o;
    if ((recipeCount == null) != (that.recipeCount == null)) {
      return false;
    }
    if (recipeCount != null ? !recipeCount.equals(that.recipeCount) : that.recipeCount != null) {
      return false;
    }
    // Example: the same count 3 and the same name, with one model checked and the other not, make
    // the models unequal.
    if (isChecked != that.isChecked) {
      return false;
    }
    if ((collectionName == null) != (that.collectionName == null)) {
      return false;
    }
    if (collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null) {
      return false;
    }
    if ((btnItemClick == null) != (that.btnItemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example with base hash 0, count 3, checked, name hash c and a listener: 0, then 3, then
    // 31*3+1=94, then 31*94+c=2914+c, then 31*(2914+c)+1.
    result = 31 * result + (recipeCount != null ? recipeCount.hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (collectionName != null ? collectionName.hashCode() : 0);
    result = 31 * result + (btnItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionSelectorMultipleViewModel_{" +
        "recipeCount_Integer=" + recipeCount +
        ", isChecked_Boolean=" + isChecked +
        ", collectionName_StringAttributeData=" + collectionName +
        ", btnItemClick_OnClickListener=" + btnItemClick +
        "}" + super.toString();
  }
}
