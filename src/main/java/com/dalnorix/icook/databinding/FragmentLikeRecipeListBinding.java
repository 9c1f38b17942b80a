package com.dalnorix.icook.databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentLikeRecipeListBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewStub stub;

    /**
     * Argument order is root, recycler view, stub, container, swipe refresh layout, which differs
     * from the field declaration order.
     */
    public FragmentLikeRecipeListBinding(ConstraintLayout root, RecyclerView recyclerView, ViewStub viewStub, FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.stub = viewStub;
        this.container = frameLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
