package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;

public final class FragmentFeedBinding {
    public final FrameLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentFeedBinding(FrameLayout root, FrameLayout frameLayout, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Inflates fragment_feed without attaching it to parent and binds three required child views.
     * Throws NullPointerException naming the first one for which ViewBindings.a returns null.
     */
    public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_feed, parent, false);
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        FrameLayout root = (FrameLayout) rootView;
        // id always holds the view being looked up, so the exception message names the first
        // missing view.
        int id = R.id.feed_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.a(R.id.feed_recycler_view, rootView);
        if (recyclerView != null) {
            id = R.id.progress_bar;
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.a(R.id.progress_bar, rootView);
            if (circularProgressIndicator != null) {
                id = R.id.swipe_refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.a(R.id.swipe_refresh_layout, rootView);
                if (swipeRefreshLayout != null) {
                    // The root FrameLayout is passed twice and serves as both root and container.
                    return new FragmentFeedBinding(root, root, recyclerView, circularProgressIndicator, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
