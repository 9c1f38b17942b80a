package com.dalnorix.icook.databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentNoteListBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewStub stub;

    /**
     * Unlike the similar list bindings, there is no container frame. Order is recycler view, stub,
     * swipe refresh layout.
     */
    public FragmentNoteListBinding(ConstraintLayout root, RecyclerView recyclerView, ViewStub viewStub, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.stub = viewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
