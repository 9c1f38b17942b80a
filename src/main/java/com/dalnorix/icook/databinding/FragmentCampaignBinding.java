package com.dalnorix.icook.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

public final class FragmentCampaignBinding {
    public final TextView description;
    public final CustomDraweeView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Title, subtitle and description are all TextViews, so the compiler does not check their
     * argument order.
     */
    public FragmentCampaignBinding(ScrollView root, CustomDraweeView image, TextView title, TextView subtitle, TextView description) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

}
