/*
 * Chainable setters for a banner URL string, CharSequence text and a click listener, each
 * returning the builder.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

public interface SearchVipEntryBannerViewModelBuilder {

  SearchVipEntryBannerViewModelBuilder bannerUrl(String url);

  SearchVipEntryBannerViewModelBuilder text(CharSequence text);

  SearchVipEntryBannerViewModelBuilder onClick(View.OnClickListener clickListener);
}
