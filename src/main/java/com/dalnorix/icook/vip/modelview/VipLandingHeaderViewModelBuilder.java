/*
 * Chainable setters for the landing header row: background, logo and image URLs as Strings,
 * subtitle and footer text, a key, and two click listeners.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingHeaderViewModelBuilder {
    VipLandingHeaderViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipLandingHeaderViewModelBuilder setBackgroundUrl(String backgroundUrl);

    VipLandingHeaderViewModelBuilder setLogoUrl(String logoUrl);

    VipLandingHeaderViewModelBuilder setKey(CharSequence key);

    VipLandingHeaderViewModelBuilder setSubtitle(String subtitle);

    VipLandingHeaderViewModelBuilder setFooter(String footer);

    VipLandingHeaderViewModelBuilder setImageUrl(String imageUrl);

    /**
     * The secondary callback is set separately from setClickCallback, so two different taps on the
     * header can go to different listeners.
     */
    VipLandingHeaderViewModelBuilder setSecondaryClickCallback(View.OnClickListener secondaryClickCallback);
}
