package com.dalnorix.icook.databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class EditorNewBinding {
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final ConstraintLayout root;
    public final ViewStub stub;

    /**
     * Two ConstraintLayouts are passed. The root field holds the second argument, not the first.
     */
    public EditorNewBinding(ConstraintLayout layout, ConstraintLayout root, EpoxyRecyclerView epoxyRecyclerView, ViewStub viewStub) {
        this.root = root;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.stub = viewStub;
    }
}
