package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSearchHomeBinding {
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    /**
     * The progress indicator comes before the recycler view here, unlike the other bindings in
     * this package that take both.
     */
    public FragmentSearchHomeBinding(RelativeLayout root, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView) {
        this.progressIndicator = circularProgressIndicator;
        this.recyclerView = recyclerView;
    }

}
