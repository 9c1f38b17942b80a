package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CategoryListFragmentBinding {
    public final FrameLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * No root field is kept here. The arguments run container, recycler view, progress indicator,
     * then swipe refresh layout.
     */
    public CategoryListFragmentBinding(RelativeLayout root, FrameLayout frameLayout, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, SwipeRefreshLayout swipeRefreshLayout) {
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
