package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

import app.collections.callbacks.CollectionRecipeActionListener;

/**
 * Binds a collection name and a share-click listener to a CollectionNameView. Only the name's
 * value affects equality and rebinding; the listener counts only by whether it is set.
 */
public class CollectionNameViewModel_ extends EpoxyModel<CollectionNameView> implements GeneratedModel<CollectionNameView> {
  /**
   * Only bit 0 is read here, and it gates adding the model in c.
   */
  public final BitSet requiredFlags = new BitSet(2);
  public String collectionName;

  public CollectionRecipeActionListener onBtnShareClick = null;

  public CollectionNameViewModel_() {
  }

  @Override
  public final void a(int index, Object object) {
    // The cast throws ClassCastException for any other view type; its result is otherwise unused.
    CollectionNameView view = (CollectionNameView) object;
    t(index, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int index, Object object) {
    CollectionNameView view = (CollectionNameView) object;
    t(index, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    // The required check runs only after the model has been added, so a missing name throws with
    // this model already registered on the controller.
    controller.addInternal(this);
    d(controller);
    // The collection name must have been assigned before the model is added.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setCollectionName");
    }
  }

  @Override
  public final void e(Object object) {
    CollectionNameView view = (CollectionNameView) object;
    // Full bind: every attribute is pushed, whether or not it changed.
    view.setOnBtnShareClick(onBtnShareClick);
    view.setCollectionName(collectionName);
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    CollectionNameView view = (CollectionNameView) object;
    if (!(previousModel instanceof CollectionNameViewModel_)) {
      view.setOnBtnShareClick(onBtnShareClick);
      view.setCollectionName(collectionName);
      return;
    }
    CollectionNameViewModel_ that = (CollectionNameViewModel_) previousModel;
    // Listeners are compared by null-ness only, so replacing one non-null listener with another
    // leaves the earlier one on the view.
    if ((onBtnShareClick == null) != (that.onBtnShareClick == null)) {
      view.setOnBtnShareClick(onBtnShareClick);
    }
    if (collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null) {
      view.setCollectionName(collectionName);
    }
  }

  @Override
  public final int h() {
    return R.layout.model_collection_name_view;
  }

  public final CollectionNameViewModel_ withCollectionNameId() {
    super.l("collectionName");
    return this;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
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
    // Two models whose listeners are both non-null compare equal even when the listeners differ.
    if ((collectionName == null) != (that.collectionName == null)) {
      return false;
    }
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
    result = 31 * result + (collectionName != null ? collectionName.hashCode() : 0);
    // Example: with super hash h, name hash n and a listener set, the result is h*31^6 + 31n + 1,
    // wrapping on int overflow.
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
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

  // Clears the click listener from the view.
  @Override
  public final void s(View view) {
    CollectionNameView view1 = (CollectionNameView) view;
    // Afterwards the view holds no share listener; the name stays as last bound.
    view1.setOnBtnShareClick(null);
  }

  @Override
  public final void p(Object view) {
    CollectionNameView view1 = (CollectionNameView) view;
  }

  @Override
  public final void q(int index, Object view) {
    CollectionNameView view1 = (CollectionNameView) view;
  }
}
