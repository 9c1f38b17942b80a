/*
 * Chainable setters for a site-links row with five click listeners, a boolean that controls a
 * hint, and the row ids. Every method returns the builder so configuration can be chained.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

public interface SiteLinksVipViewModelBuilder {
  SiteLinksVipViewModelBuilder setVipClick(View.OnClickListener vipClick);

  SiteLinksVipViewModelBuilder setBlogClick(View.OnClickListener blogClick);

  SiteLinksVipViewModelBuilder setMarketClick(View.OnClickListener marketClick);

  SiteLinksVipViewModelBuilder setIds(Number... ids);

  SiteLinksVipViewModelBuilder setShouldShowHint(boolean shouldShowHint);

  SiteLinksVipViewModelBuilder setTvClick(View.OnClickListener tvClick);

  SiteLinksVipViewModelBuilder setSelectClick(View.OnClickListener selectClick);
}
