/*
 * Describes one full-width search bar row for an Epoxy list and binds it onto a
 * CollectionSearchBar view. Callers chain setSearchHint and setOnSearchBarClick, then add the
 * model to a controller. The setters call onMutation so the pre-bind and post-bind checks can
 * detect changes made after the model was added. Equality and hashing compare the hint by value
 * but the listeners only by whether they are set, so two models that differ only in listener
 * instance count as the same row. Unbinding clears the click listener from the view.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class CollectionSearchBarModel_ extends EpoxyModel<CollectionSearchBar>
    implements GeneratedModel<CollectionSearchBar>, CollectionSearchBarModelBuilder {
  /**
   * Optional callback run in handlePostBind after each bind; only whether it is set takes part in
   * equals and hashCode.
   */
  private OnModelBoundListener<CollectionSearchBarModel_, CollectionSearchBar> _epoxyGeneratedModelRetreivedListener;

  /**
   * Starts null, and bind passes it straight through, so a model without a listener sets a null
   * listener on the view.
   */
  private View.OnClickListener onCollectionSearchBarClick = null;

  private CharSequence searchHint = null;

  public CollectionSearchBarModel_() {
    super();
  }

  @Override
  public void bind(final CollectionSearchBar object) {
    super.bind(object);
    object.setOnCollectionSearchBarClick(onCollectionSearchBarClick);
    object.setSearchHint(searchHint);
  }

  /**
   * With a previous model of another type this falls back to a full bind. Otherwise the listener
   * is set only when it flips between set and unset, so swapping one non-null listener for another
   * does not call the setter here. The hint is set when it differs.
   */
  @Override
  public void bind(CollectionSearchBar object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CollectionSearchBarModel_)) {
      bind(object);
      return;
    }
    CollectionSearchBarModel_ that = (CollectionSearchBarModel_) previousModel;
    // The base bind runs here rather than through bind(object), so the property setters below are
    // called only for values that changed.
    super.bind(object);
    if ((onCollectionSearchBarClick == null) != (that.onCollectionSearchBarClick == null)) {
      object.setOnCollectionSearchBarClick(onCollectionSearchBarClick);
    }
    // Null-safe compare: null against null skips the setter, while null against a previous
    // "Search" hint sets null on the view.
    if (searchHint != null ? !searchHint.equals(that.searchHint) : that.searchHint != null) {
      object.setSearchHint(searchHint);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CollectionSearchBar object, final int position) {
    // Pairs with onMutation in the setters: if a setter ran after addTo, this check reports it
    // with this message when binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handlePostBind(final CollectionSearchBar object, final int position) {
    if (_epoxyGeneratedModelRetreivedListener != null) {
      _epoxyGeneratedModelRetreivedListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a setter called from inside that listener is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CollectionSearchBarModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionSearchBarModel_ setSearchHint(CharSequence searchHint) {
    onMutation();
    this.searchHint = searchHint;
    return this;
  }

  @Override
  public CollectionSearchBarModel_ setOnSearchBarClick(View.OnClickListener onSearchBarClick) {
    onMutation();
    this.onCollectionSearchBarClick = onSearchBarClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_collection_search_bar;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span keeps the bar on a row of its own; in a 3-column grid it returns 3.
    return totalSpanCount;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height,
      CollectionSearchBar object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CollectionSearchBar object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(CollectionSearchBar object) {
    super.unbind(object);
    // Clears the listener so a recycled view does not keep calling this model's callback.
    object.setOnCollectionSearchBarClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CollectionSearchBarModel_)) return false;
    if (!super.equals(o)) return false;
    CollectionSearchBarModel_ that = (CollectionSearchBarModel_) o;
    if ((_epoxyGeneratedModelRetreivedListener == null) != (that._epoxyGeneratedModelRetreivedListener == null)) {
      return false;
    }
    if ((onCollectionSearchBarClick == null) != (that.onCollectionSearchBarClick == null)) {
      return false;
    }
    if (searchHint != null ? !searchHint.equals(that.searchHint) : that.searchHint != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0, matching equals, which compares them only by whether they are null.
    result = 31 * result + (_epoxyGeneratedModelRetreivedListener != null ? 1 : 0);
    // three constant slots
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (onCollectionSearchBarClick != null ? 1 : 0);
    result = 31 * result + (searchHint != null ? searchHint.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CollectionSearchBarModel_{"
        + "onCollectionSearchBarClick_OnClickListener=" + onCollectionSearchBarClick
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
