package com.dalnorix.icook.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentDialogCategorySelectorBinding {
    public final View divider;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    /**
     * The divider is taken as a plain View, so any view type can fill it.
     */
    public FragmentDialogCategorySelectorBinding(ConstraintLayout root, View view, RecyclerView recyclerView) {
        this.root = root;
        this.divider = view;
        this.recyclerView = recyclerView;
    }

}
