/*
 * Holds the name of a collection and an optional share-button listener for one full-width row, and
 * pushes them into a CollectionNameView when the list binds it. Each setter first calls
 * onMutation, which Epoxy uses to reject changes once a model has been added to a controller, and
 * the name setter also marks bit 0 of requiredFlags. addTo then refuses a model whose name was
 * never set. The partial bind compares against a previous model of the same class and touches only
 * changed attributes. equals and hashCode treat the name by value and the listener only by whether
 * it is null.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;


public class CollectionNameViewModel_ extends EpoxyModel<CollectionNameView> implements GeneratedModel<CollectionNameView>, CollectionNameViewModelBuilder {
  /**
   * Bit 0 is set by collectionName and by name, which delegates to it; addTo reads only that bit.
   */
  public final BitSet requiredFlags = new BitSet(2);
  public String collectionName;

  public View.OnClickListener onBtnShareClick = null;

  public CollectionNameViewModel_() {
  }

  @Override
  public final void handlePostBind(CollectionNameView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CollectionNameView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The collection name must have been assigned before the model is added.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setCollectionName");
    }
  }

  @Override
  public final void bind(CollectionNameView view) {
    // The full bind pushes both attributes even when they are null, so null reaches the view as
    // well.
    view.setOnBtnShareClick(onBtnShareClick);
    view.setCollectionName(collectionName);
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public final void bind(CollectionNameView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CollectionNameViewModel_)) {
      view.setOnBtnShareClick(onBtnShareClick);
      view.setCollectionName(collectionName);
      return;
    }
    CollectionNameViewModel_ that = (CollectionNameViewModel_) previousModel;
    // Only a switch between null and non-null resends the listener; a new non-null listener
    // replacing another non-null one is not pushed, and the view keeps the earlier one.
    if ((onBtnShareClick == null) != (that.onBtnShareClick == null)) {
      view.setOnBtnShareClick(onBtnShareClick);
    }
    // Example: previous name "Soup" and new name "Soup" skip the setter; new name null after
    // "Soup" calls setCollectionName(null).
    if (collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null) {
      view.setCollectionName(collectionName);
    }
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.model_collection_name_view;
  }

  /**
   * Uses the fixed key "collectionName", so every model built with this method carries the same
   * id.
   */
  public final CollectionNameViewModel_ withCollectionNameId() {
    super.id("collectionName");
    return this;
  }

  @Override
  public final CollectionNameViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CollectionNameViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CollectionNameViewModel_ that = (CollectionNameViewModel_) o;
    if ((collectionName == null) != (that.collectionName == null)) {
      return false;
    }
    // When both names are null the check falls through to the listener test, so two such models
    // without listeners are equal whenever the base comparison agrees.
    if (collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null) {
      return false;
    }
    if ((onBtnShareClick == null) != (that.onBtnShareClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Worked case: base hash 1, a null name and a listener give 1*923521=923521, then
    // 31*923521+0=28629151, then 31*28629151+1=887503682; larger values wrap around in int
    // arithmetic.
    result = 31 * result + (collectionName != null ? collectionName.hashCode() : 0);
    result = 31 * result + (onBtnShareClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionNameViewModel_{" +
        "collectionName_String=" + collectionName +
        ", onBtnShareClick_OnClickListener=" + onBtnShareClick +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the row takes the whole width at any position.
    return totalSpanCount;
  }

  // Clears the click listener from the view.
  @Override
  public final void unbind(CollectionNameView view1) {
    // Only the listener is cleared; the name text stays on the view until the next bind.
    view1.setOnBtnShareClick(null);
  }

  @Override
  public final void onViewDetachedFromWindow(CollectionNameView view1) {
  }

  @Override
  public final void onVisibilityStateChanged(int index, CollectionNameView view1) {
  }

  // Setters in the generated form (the controller sets these through its builder).
  public CollectionNameViewModel_ collectionName(String collectionName) {
    requiredFlags.set(0);
    onMutation();
    this.collectionName = collectionName;
    return this;
  }

  public CollectionNameViewModel_ onBtnShareClick(View.OnClickListener onBtnShareClick) {
    onMutation();
    this.onBtnShareClick = onBtnShareClick;
    return this;
  }

  @Override
  public CollectionNameViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CollectionNameViewModel_ name(CharSequence name) {
    // A null name passes through as null and still sets the required flag; any other CharSequence
    // is flattened with toString.
    return collectionName(name == null ? null : name.toString());
  }

  /** The row shows the name and a share button: no subtitle and no edit button. */
  @Override
  public CollectionNameViewModel_ subtitle(String subtitle) {
    throw new UnsupportedOperationException("CollectionNameView has no subtitle");
  }

  @Override
  public CollectionNameViewModel_ onEditClick(View.OnClickListener onEditClick) {
    throw new UnsupportedOperationException("CollectionNameView has no edit button");
  }
}
