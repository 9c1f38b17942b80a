package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentBrandsBinding {
    public final FrameLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * There is no root argument; the FrameLayout is stored as container. Order is container,
     * recycler view, progress indicator, swipe refresh layout.
     */
    public FragmentBrandsBinding(FrameLayout frameLayout, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, SwipeRefreshLayout swipeRefreshLayout) {
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
