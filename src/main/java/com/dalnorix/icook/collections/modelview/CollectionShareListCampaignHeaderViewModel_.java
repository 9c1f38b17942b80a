package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Header with no attributes. Its binding methods only cast the view, and equality and hash come
 * from the superclass alone.
 */
public class CollectionShareListCampaignHeaderViewModel_ extends EpoxyModel<CollectionShareListCampaignHeaderView> implements GeneratedModel<CollectionShareListCampaignHeaderView> {
  public CollectionShareListCampaignHeaderViewModel_() {
  }

  @Override
  public final void a(int index, Object object) {
    CollectionShareListCampaignHeaderView view = (CollectionShareListCampaignHeaderView) object;
    t(index, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int index, Object object) {
    CollectionShareListCampaignHeaderView view = (CollectionShareListCampaignHeaderView) object;
    t(index, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(Object object) {
    // Nothing to bind, but the cast still throws ClassCastException on a wrong view type.
    CollectionShareListCampaignHeaderView view = (CollectionShareListCampaignHeaderView) object;
  }

  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    CollectionShareListCampaignHeaderView view = (CollectionShareListCampaignHeaderView) object;
  }

  @Override
  public final int h() {
    return R.layout.model_collection_share_list_campaign_header_view;
  }

  public final CollectionShareListCampaignHeaderViewModel_ withListCampaignHeaderId() {
    // Every instance passes the same fixed key, so two headers built this way get identical input.
    super.l("listCampaignHeader");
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
    if (!(o instanceof CollectionShareListCampaignHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: a superclass hash of 2 gives 2 * 923521 = 1847042.
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionShareListCampaignHeaderViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

  @Override
  public final void s(View view) {
    // There are no listeners to clear.
    CollectionShareListCampaignHeaderView view1 = (CollectionShareListCampaignHeaderView) view;
  }

  @Override
  public final void p(Object view) {
    CollectionShareListCampaignHeaderView view1 = (CollectionShareListCampaignHeaderView) view;
  }

  @Override
  public final void q(int index, Object view) {
    CollectionShareListCampaignHeaderView view1 = (CollectionShareListCampaignHeaderView) view;
  }
}
