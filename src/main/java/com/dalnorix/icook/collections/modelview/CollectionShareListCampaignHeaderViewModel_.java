/*
 * Places a fixed header layout with no attributes of its own into a list, spanning the full width.
 * Because the model has no fields, both bind methods do nothing, and the view shows whatever the
 * layout itself defines. Equality and hashing rest entirely on the base model. onMutation is never
 * called here because there is no setter, so only id changes pass through the base class.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class CollectionShareListCampaignHeaderViewModel_ extends EpoxyModel<CollectionShareListCampaignHeaderView> implements GeneratedModel<CollectionShareListCampaignHeaderView> {
  public CollectionShareListCampaignHeaderViewModel_() {
  }

  @Override
  public final void handlePostBind(CollectionShareListCampaignHeaderView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CollectionShareListCampaignHeaderView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(CollectionShareListCampaignHeaderView view) {
    // Nothing to bind.
  }

  /**
   * The partial bind has nothing to compare either, so a rebind leaves the view exactly as the
   * layout built it.
   */
  @Override
  public final void bind(CollectionShareListCampaignHeaderView view, EpoxyModel<?> previousModel) {
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_collection_share_list_campaign_header_view;
  }

  /**
   * The fixed key "listCampaignHeader" gives every model made with this method the same id.
   */
  public final CollectionShareListCampaignHeaderViewModel_ withListCampaignHeaderId() {
    super.id("listCampaignHeader");
    return this;
  }

  @Override
  public final CollectionShareListCampaignHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CollectionShareListCampaignHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // Equal whenever the base comparison agrees, since the class adds no fields of its own.
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // The result is the base hash times 31^4; for a base hash of 2 that is 1847042.
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionShareListCampaignHeaderViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span, so in a grid the header takes the whole row.
    return totalSpanCount;
  }

  /**
   * There is nothing to release, because bind sets no listener.
   */
  @Override
  public final void unbind(CollectionShareListCampaignHeaderView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CollectionShareListCampaignHeaderView view) {
  }

  /**
   * The visibility callbacks are empty, so the model reacts to neither state changes nor
   * percentage changes.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CollectionShareListCampaignHeaderView view) {
  }
}
