/*
 * Chainable setters for a site-links row: four click listeners and the row ids. Each setter
 * returns the builder, so calls can be strung together.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

public interface SiteLinksNonVipViewModelBuilder {
  SiteLinksNonVipViewModelBuilder setBlogClick(View.OnClickListener blogClick);

  SiteLinksNonVipViewModelBuilder setMarketClick(View.OnClickListener marketClick);

  SiteLinksNonVipViewModelBuilder setIds(Number... ids);

  SiteLinksNonVipViewModelBuilder setTvClick(View.OnClickListener tvClick);

  SiteLinksNonVipViewModelBuilder setSelectClick(View.OnClickListener selectClick);
}
