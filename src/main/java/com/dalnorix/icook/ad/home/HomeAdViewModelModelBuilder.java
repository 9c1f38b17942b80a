/*
 * Declares chainable setters, each returning the builder, which HomeAdViewModelModel_ implements
 * to set ids, a span override, an ad-ready listener and the ad wrapper.
 */
package com.dalnorix.icook.ad.home;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.ad.AdWrapV3;

public interface HomeAdViewModelModelBuilder {

    HomeAdViewModelModelBuilder setIds(Number... ids);

    HomeAdViewModelModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HomeAdViewModelModelBuilder setAdReadyListener(AdWrapV3.OnAdReadyListener adReadyListener);

    HomeAdViewModelModelBuilder setAdWrapV3(AdWrapV3 adWrapV3);
}
