/*
 * Describes one collection card in a carousel list and binds it to a CollectionCarouselItemView.
 * The card has a required name and optional values: a cover string, recipe count, collection id,
 * sticky flag and click listener, plus a listener notified after binding. Setters call onMutation
 * so the pre- and post-bind checks can catch changes made after the model was added. A full bind
 * pushes every value to the view, while the diff bind pushes only values that differ from the
 * previous item model. After either one, handlePostBind notifies the bound listener, validates,
 * and calls updateUi once all values are set.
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

public class CollectionCarouselItemViewModel_ extends EpoxyModel<CollectionCarouselItemView>
    implements GeneratedModel<CollectionCarouselItemView>, CollectionCarouselItemViewModelBuilder {
  private OnModelBoundListener boundListener;
  private String collectionName;
  /**
   * Only bit 4 is used: it marks that setCollectionName was called, and addTo throws without it.
   */
  private final BitSet assignedFlags = new BitSet(6);
  private boolean isSticky;
  private int recipeCount;
  private int collectionId;
  private String collectionCover;
  private View.OnClickListener onCollectionItemClick;

  /**
   * Unset fields bind as false, 0, 0, null and no listener; collectionName has no default and must
   * be set.
   */
  public CollectionCarouselItemViewModel_() {
    this.isSticky = false;
    this.recipeCount = 0;
    this.collectionId = 0;
    this.collectionCover = null;
    this.onCollectionItemClick = null;
  }

  @Override
  public CollectionCarouselItemViewModel_ setCollectionCover(String collectionCover) {
    super.onMutation();
    this.collectionCover = collectionCover;
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setCollectionId(int collectionId) {
    super.onMutation();
    this.collectionId = collectionId;
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setCollectionName(String collectionName) {
    // Rejecting null means a set bit 4 always stands for a non-null name.
    if (collectionName == null) {
      throw new IllegalArgumentException("collectionName cannot be null");
    }
    assignedFlags.set(4);
    super.onMutation();
    this.collectionName = collectionName;
    return this;
  }

  @Override
  public void handlePostBind(CollectionCarouselItemView object, int position) {
    // Order matters here: the bound listener runs first, the check then catches any model change
    // it made, and updateUi comes last, after bind has placed every value on the view.
    OnModelBoundListener<CollectionCarouselItemViewModel_, CollectionCarouselItemView> boundListener = this.boundListener;
        if (boundListener != null) boundListener.onModelBound(this, object, position);
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.updateUi();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CollectionCarouselItemView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CollectionCarouselItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setIds(Number... id) {
    // All numbers feed Epoxy's varargs id, so two numbers, for example, produce one id for that
    // pair.
    super.id(id);
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setIsSticky(boolean isSticky) {
    super.onMutation();
    this.isSticky = isSticky;
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setOnBoundListener(OnModelBoundListener boundListener) {
    super.onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public CollectionCarouselItemViewModel_ setOnCollectionItemClick(
      View.OnClickListener onCollectionItemClick) {
    super.onMutation();
    this.onCollectionItemClick = onCollectionItemClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float vis_h, float vis_w, int top_h, int bottom_h,
      CollectionCarouselItemView object) {
    super.onVisibilityChanged(vis_h, vis_w, top_h, bottom_h, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, CollectionCarouselItemView object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public CollectionCarouselItemViewModel_ setRecipeCount(int recipeCount) {
    super.onMutation();
    this.recipeCount = recipeCount;
    return this;
  }

  @Override
  public void bind(CollectionCarouselItemView object) {
    super.bind(object);
    object.setOnCollectionItemClick(onCollectionItemClick);
    object.setIsSticky(isSticky);
    object.setCollectionCover(collectionCover);
    object.setRecipeCount(recipeCount);
    object.setCollectionId(collectionId);
    // The name is written straight to the view's field rather than through a setter call.
    object.collectionName = collectionName;
  }

  @Override
  public void bind(CollectionCarouselItemView object, EpoxyModel prevModel) {
    // A model of another type gives nothing to diff against, so every value is bound in full.
    if (!(prevModel instanceof CollectionCarouselItemViewModel_)) {
      bind(object);
      return;
    }
    CollectionCarouselItemViewModel_ that = (CollectionCarouselItemViewModel_) prevModel;
    super.bind(object);
    // The click listener is set again only when it changes between null and non-null, which
    // matches equals.
    if ((onCollectionItemClick == null) != (that.onCollectionItemClick == null)) {
      object.setOnCollectionItemClick(onCollectionItemClick);
    }
    if (isSticky != that.isSticky) {
      object.setIsSticky(isSticky);
    }
    // Cover and name use null-safe equals: a change from "a" to "a" skips the call, while "a" to
    // null makes it.
    if ((collectionCover != null ? !collectionCover.equals(that.collectionCover) : that.collectionCover != null)) {
      object.setCollectionCover(collectionCover);
    }
    // For example, recipeCount going from 12 to 13 calls setRecipeCount(13), while an unchanged
    // collectionId skips setCollectionId.
    if (recipeCount != that.recipeCount) {
      object.setRecipeCount(recipeCount);
    }
    if (collectionId != that.collectionId) {
      object.setCollectionId(collectionId);
    }
    if ((collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null)) {
      object.collectionName = collectionName;
    }
  }

  @Override
  public void unbind(CollectionCarouselItemView object) {
    super.unbind(object);
    // Only the click listener is cleared; the other values stay on the view until the next bind
    // overwrites them.
    object.setOnCollectionItemClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and the missing-name check then throws IllegalStateException while
    // the controller builds.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    if (!assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for collectionName");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_carousel_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CollectionCarouselItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    CollectionCarouselItemViewModel_ that = (CollectionCarouselItemViewModel_) o;
    // The two listeners count only by null-ness, while the value fields are compared exactly.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (isSticky != that.isSticky) return false;
    if (recipeCount != that.recipeCount) return false;
    if (collectionId != that.collectionId) return false;
    if ((collectionCover != null ? !collectionCover.equals(that.collectionCover) : that.collectionCover != null)) return false;
    if ((collectionName != null ? !collectionName.equals(that.collectionName) : that.collectionName != null)) return false;
    if ((onCollectionItemClick == null) != (that.onCollectionItemClick == null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The card always spans the whole grid: with 3 columns this returns 3.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Each field is mixed in with a factor of 31: booleans and listeners contribute 1 or 0, ints
    // their own value, and strings their hash.
    result = 31 * result + (isSticky ? 1 : 0);
    result = 31 * result + recipeCount;
    result = 31 * result + collectionId;
    result = 31 * result + (collectionCover != null ? collectionCover.hashCode() : 0);
    result = 31 * result + (collectionName != null ? collectionName.hashCode() : 0);
    result = 31 * result + (onCollectionItemClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "CollectionCarouselItemViewModel_{"
        + "isSticky_Boolean=" + isSticky
        + ", recipeCount_Int=" + recipeCount
        + ", collectionId_Int=" + collectionId
        + ", collectionCover_String=" + collectionCover
        + ", collectionName_String=" + collectionName
        + ", onCollectionItemClick_OnClickListener=" + onCollectionItemClick
        + "}"
        + super.toString();
  }
}
