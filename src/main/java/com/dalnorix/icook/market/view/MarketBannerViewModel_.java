/*
 * An Epoxy model that carries one Banner into a MarketBannerView. The controller sets the banner
 * through banner(), and bind pushes it to the view. Because equals and hashCode include the
 * banner, Epoxy's diffing treats a changed banner as a changed model. The model spans the whole
 * grid row.
 */
package com.dalnorix.icook.market.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Banner;

/**
 * Epoxy model for {@link MarketBannerView}.
 */
public class MarketBannerViewModel_ extends EpoxyModel<MarketBannerView>
    implements GeneratedModel<MarketBannerView> {
  /**
   * This stays null until banner() is called, and bind then passes null on to the view.
   */
  public Banner banner_Banner = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketBannerView object, int position) {
    // Epoxy checks the model's state against its state when it was added and throws if they
    // differ, so setters must not run after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MarketBannerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketBannerView object) {
    object.setBanner(banner_Banner);
  }

  @Override
  public void bind(MarketBannerView object, EpoxyModel previousModel) {
    // A previous model of another type has no banner to compare, so the view is bound in full.
    if (!(previousModel instanceof MarketBannerViewModel_)) {
      bind(object);
      return;
    }
    MarketBannerViewModel_ that = (MarketBannerViewModel_) previousModel;
    // Only a banner that differs by equals reloads the image, with null counted as a value; an
    // equal banner leaves the view as it is.
    if (banner_Banner != null ? !banner_Banner.equals(that.banner_Banner) : that.banner_Banner != null) {
      object.setBanner(banner_Banner);
    }
  }

  public MarketBannerViewModel_ banner(Banner banner) {
    onMutation();
    this.banner_Banner = banner;
    return this;
  }

  @Override
  public MarketBannerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketBannerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_banner_layout;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full span count makes the banner fill one row of a grid layout.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketBannerViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketBannerViewModel_ that = (MarketBannerViewModel_) o;
    return banner_Banner != null ? banner_Banner.equals(that.banner_Banner) : that.banner_Banner == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (banner_Banner != null ? banner_Banner.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketBannerViewModel_{banner_Banner=" + banner_Banner + "}" + super.toString();
  }
}
