package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds a frame container and a toolbar for the market item grid screen.
 */
public final class ActivityMarketItemGridBinding {
    public final FrameLayout container;
    public final Toolbar toolbar;

    public ActivityMarketItemGridBinding(RelativeLayout root, FrameLayout frameLayout, Toolbar toolbar) {
        this.container = frameLayout;
        this.toolbar = toolbar;
    }
}
