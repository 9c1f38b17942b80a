/*
 * Binds fragment_feed: a FrameLayout root with a feed recycler view, a circular progress indicator
 * and a swipe-to-refresh layout. The root is held twice, as root and container, and a two-argument
 * inflate overload takes a parent without attaching. Creation flows through the three-argument
 * inflate into bind, which uses nested null checks with the same outcome as a labeled block.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentFeedBinding implements ViewBinding {
    public final FrameLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView feedRecyclerView;
    /**
     * Returned by getRoot; bind passes this same view as container too.
     */
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentFeedBinding(FrameLayout root, FrameLayout frameLayout, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.container = frameLayout;
        this.feedRecyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with false: parent only supplies layout params and
        // nothing is attached.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching, when asked, is the addView below, which throws NullPointerException if parent
        // is null.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds three required child views of fragment_feed.
     * Throws NullPointerException naming the first one that findChildViewById does not find.
     */
    public static FragmentFeedBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException ahead of any missing-view check.
        FrameLayout root = (FrameLayout) rootView;
        // id is overwritten just before each lookup; if progress_bar is missing, id has moved from
        // R.id.feed_recycler_view to R.id.progress_bar and the swipe layout is never searched.
        int id = R.id.feed_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.feed_recycler_view);
        if (recyclerView != null) {
            id = R.id.progress_bar;
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (circularProgressIndicator != null) {
                id = R.id.swipe_refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    return new FragmentFeedBinding(root, root, recyclerView, circularProgressIndicator, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
