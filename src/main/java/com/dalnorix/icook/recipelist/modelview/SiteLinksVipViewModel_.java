/*
 * Describes a full-width row of five site links for a SiteLinksVipView, plus a hint whose
 * visibility comes from a boolean. Bind maps each listener to a numbered link slot and passes the
 * boolean to setHintVisible. Unbind clears the five listeners only. Nothing is required before
 * addTo. Setters call onMutation, and both bind hooks check that the state has not changed since
 * the model was added. Listeners take part in equality only by nullness, while the hint flag takes
 * part by value.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class SiteLinksVipViewModel_ extends EpoxyModel<SiteLinksVipView> implements GeneratedModel<SiteLinksVipView>, SiteLinksVipViewModelBuilder {
  private OnModelBoundListener boundListener;

  /**
   * Defaults to false, so the hint is hidden unless setShouldShowHint(true) is called.
   */
  private boolean shouldShowHint = false;

  private View.OnClickListener marketClick = null;

  private View.OnClickListener blogClick = null;

  private View.OnClickListener tvClick = null;

  private View.OnClickListener selectClick = null;

  private View.OnClickListener vipClick = null;

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public void bind(SiteLinksVipView dataBindingHolder) {
    super.bind(dataBindingHolder);
    dataBindingHolder.setFourthLinkClick(tvClick);
    dataBindingHolder.setFirstLinkClick(blogClick);
    dataBindingHolder.setHintVisible(shouldShowHint);
    dataBindingHolder.setSecondLinkClick(marketClick);
    dataBindingHolder.setThirdLinkClick(selectClick);
    dataBindingHolder.setFifthLinkClick(vipClick);
  }

  @Override
  public void bind(SiteLinksVipView dataBindingHolder, EpoxyModel previousModel) {
    if (!(previousModel instanceof SiteLinksVipViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    super.bind(dataBindingHolder);
    SiteLinksVipViewModel_ that = (SiteLinksVipViewModel_) previousModel;
    if ((tvClick == null) != (that.tvClick == null)) {
      dataBindingHolder.setFourthLinkClick(tvClick);
    }
    if ((blogClick == null) != (that.blogClick == null)) {
      dataBindingHolder.setFirstLinkClick(blogClick);
    }
    if (shouldShowHint != that.shouldShowHint) {
      dataBindingHolder.setHintVisible(shouldShowHint);
    }
    if ((marketClick == null) != (that.marketClick == null)) {
      dataBindingHolder.setSecondLinkClick(marketClick);
    }
    if ((selectClick == null) != (that.selectClick == null)) {
      dataBindingHolder.setThirdLinkClick(selectClick);
    }
    if ((vipClick == null) != (that.vipClick == null)) {
      dataBindingHolder.setFifthLinkClick(vipClick);
    }
  }

  @Override
  public void handlePostBind(SiteLinksVipView dataBindingHolder, int position) {
    OnModelBoundListener listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SiteLinksVipView dataBindingHolder,
      final int position) {
    // Fails the bind if a setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SiteLinksVipViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setBlogClick(View.OnClickListener blogClick) {
    onMutation();
    this.blogClick = blogClick;
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setMarketClick(View.OnClickListener marketClick) {
    onMutation();
    this.marketClick = marketClick;
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setSelectClick(View.OnClickListener selectClick) {
    onMutation();
    this.selectClick = selectClick;
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setShouldShowHint(boolean shouldShowHint) {
    onMutation();
    this.shouldShowHint = shouldShowHint;
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setTvClick(View.OnClickListener tvClick) {
    onMutation();
    this.tvClick = tvClick;
    return this;
  }

  @Override
  public SiteLinksVipViewModel_ setVipClick(View.OnClickListener vipClick) {
    onMutation();
    this.vipClick = vipClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentModelSize, int offset, int extent,
      SiteLinksVipView dataBindingHolder) {
    super.onVisibilityChanged(totalModelSize, currentModelSize, offset, extent, dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(int state, SiteLinksVipView dataBindingHolder) {
    super.onVisibilityStateChanged(state, dataBindingHolder);
  }

  @Override
  public void unbind(SiteLinksVipView dataBindingHolder) {
    super.unbind(dataBindingHolder);
    dataBindingHolder.setSecondLinkClick(null);
    dataBindingHolder.setFirstLinkClick(null);
    dataBindingHolder.setFourthLinkClick(null);
    dataBindingHolder.setThirdLinkClick(null);
    dataBindingHolder.setFifthLinkClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Only the controller's debug validation runs. No property needs to be set before adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_site_links_layout_vip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SiteLinksVipViewModel_)) return false;
    if (!super.equals(o)) return false;
    SiteLinksVipViewModel_ that = (SiteLinksVipViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (shouldShowHint != that.shouldShowHint) {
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
    if ((vipClick == null) != (that.vipClick == null)) {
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
    result = 31 * result + (shouldShowHint ? 1 : 0);
    result = 31 * result + (marketClick != null ? 1 : 0);
    result = 31 * result + (blogClick != null ? 1 : 0);
    result = 31 * result + (tvClick != null ? 1 : 0);
    result = 31 * result + (selectClick != null ? 1 : 0);
    result = 31 * result + (vipClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SiteLinksVipViewModel_{"
        + "shouldShowHint_Boolean=" + shouldShowHint
        + ", onMarketClick_OnClickListener=" + marketClick
        + ", onBlogClick_OnClickListener=" + blogClick
        + ", onTvClick_OnClickListener=" + tvClick
        + ", onSelectClick_OnClickListener=" + selectClick
        + ", onVipClick_OnClickListener=" + vipClick
        + "}"
        + super.toString();
  }
}
