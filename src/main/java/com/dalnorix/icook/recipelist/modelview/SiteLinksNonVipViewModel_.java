/*
 * Describes a full-width row of four site links for a SiteLinksNonVipView. Four click listeners
 * are held in fields, and each is mapped to a numbered link slot on the view during bind. They are
 * nulled again on unbind. No property is required, so addTo performs only the controller's debug
 * validation. Setters go through onMutation, and both bind hooks check the state recorded when the
 * model was added. Equality and hashing depend only on which listeners are non-null.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class SiteLinksNonVipViewModel_ extends EpoxyModel<SiteLinksNonVipView> implements GeneratedModel<SiteLinksNonVipView>, SiteLinksNonVipViewModelBuilder {
  private OnModelBoundListener boundListener;

  private View.OnClickListener marketClick = null;

  private View.OnClickListener blogClick = null;

  private View.OnClickListener tvClick = null;

  private View.OnClickListener selectClick = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public void bind(SiteLinksNonVipView dataBindingHolder) {
    super.bind(dataBindingHolder);
    dataBindingHolder.setFourthLinkClick(tvClick);
    dataBindingHolder.setFirstLinkClick(blogClick);
    dataBindingHolder.setSecondLinkClick(marketClick);
    dataBindingHolder.setThirdLinkClick(selectClick);
  }

  @Override
  public void bind(SiteLinksNonVipView dataBindingHolder, EpoxyModel previousModel) {
    if (!(previousModel instanceof SiteLinksNonVipViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    super.bind(dataBindingHolder);
    SiteLinksNonVipViewModel_ that = (SiteLinksNonVipViewModel_) previousModel;
    if ((tvClick == null) != (that.tvClick == null)) {
      dataBindingHolder.setFourthLinkClick(tvClick);
    }
    if ((blogClick == null) != (that.blogClick == null)) {
      dataBindingHolder.setFirstLinkClick(blogClick);
    }
    if ((marketClick == null) != (that.marketClick == null)) {
      dataBindingHolder.setSecondLinkClick(marketClick);
    }
    if ((selectClick == null) != (that.selectClick == null)) {
      dataBindingHolder.setThirdLinkClick(selectClick);
    }
  }

  @Override
  public void handlePostBind(SiteLinksNonVipView dataBindingHolder, int position) {
    OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SiteLinksNonVipView dataBindingHolder,
      final int position) {
    // Throws if any setter was called between adding the model to the controller and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SiteLinksNonVipViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ setBlogClick(View.OnClickListener blogClick) {
    // onMutation runs before the field is written, so a model that is already added is rejected
    // before its state changes. The same order is used in all four click setters.
    onMutation();
    this.blogClick = blogClick;
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ setMarketClick(View.OnClickListener marketClick) {
    onMutation();
    this.marketClick = marketClick;
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ setSelectClick(View.OnClickListener selectClick) {
    onMutation();
    this.selectClick = selectClick;
    return this;
  }

  @Override
  public SiteLinksNonVipViewModel_ setTvClick(View.OnClickListener tvClick) {
    onMutation();
    this.tvClick = tvClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentModelSize, int offset, int extent,
      SiteLinksNonVipView dataBindingHolder) {
    super.onVisibilityChanged(totalModelSize, currentModelSize, offset, extent, dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(int state, SiteLinksNonVipView dataBindingHolder) {
    super.onVisibilityStateChanged(state, dataBindingHolder);
  }

  @Override
  public void unbind(SiteLinksNonVipView dataBindingHolder) {
    // All four link listeners are cleared so a recycled view does not keep this model's handlers.
    super.unbind(dataBindingHolder);
    dataBindingHolder.setSecondLinkClick(null);
    dataBindingHolder.setFirstLinkClick(null);
    dataBindingHolder.setFourthLinkClick(null);
    dataBindingHolder.setThirdLinkClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // No required properties exist here, so unlike the selection rows this performs no extra check
    // after registration.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_site_links_layout_non_vip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SiteLinksNonVipViewModel_)) return false;
    if (!super.equals(o)) return false;
    SiteLinksNonVipViewModel_ that = (SiteLinksNonVipViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((marketClick == null) != (that.marketClick == null)) {
      return false;
    }
    if ((blogClick == null) != (that.blogClick == null)) {
      return false;
    }
    if ((tvClick == null) != (that.tvClick == null)) {
      return false;
    }
    if ((selectClick == null) != (that.selectClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (marketClick != null ? 1 : 0);
    result = 31 * result + (blogClick != null ? 1 : 0);
    result = 31 * result + (tvClick != null ? 1 : 0);
    result = 31 * result + (selectClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SiteLinksNonVipViewModel_{"
        + "onMarketClick_OnClickListener=" + marketClick
        + ", onBlogClick_OnClickListener=" + blogClick
        + ", onTvClick_OnClickListener=" + tvClick
        + ", onSelectClick_OnClickListener=" + selectClick
        + "}"
        + super.toString();
  }
}
