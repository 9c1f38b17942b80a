package com.dalnorix.icook.databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentCollectionListBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewStub stub;

    /**
     * The stub comes before the container, unlike the field order. The recycler view is first
     * after the root.
     */
    public FragmentCollectionListBinding(ConstraintLayout root, RecyclerView recyclerView, ViewStub viewStub, FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.stub = viewStub;
        this.container = frameLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
