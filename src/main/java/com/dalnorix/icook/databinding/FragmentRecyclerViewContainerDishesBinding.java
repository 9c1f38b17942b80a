/*
 * Binds fragment_recycler_view_container_dishes: a RelativeLayout root with an add TextView, a
 * RecyclerView, a circular progress indicator and a swipe-to-refresh layout. Field names differ
 * from the layout IDs: addButton comes from buttonAddCommentOrDish, recyclerView from
 * items_recycler_view and progressIndicator from progress_bar. A two-argument inflate overload
 * attaches nothing, and all inflate forms end in bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentRecyclerViewContainerDishesBinding implements ViewBinding {
    public final TextView addButton;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator progressIndicator;
    public final RelativeLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameter names differ from the fields; textView becomes addButton and
     * circularProgressIndicator becomes progressIndicator.
     */
    public FragmentRecyclerViewContainerDishesBinding(RelativeLayout root, TextView textView, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.addButton = textView;
        this.recyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRecyclerViewContainerDishesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecyclerViewContainerDishesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as passing false: parent only supplies layout params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentRecyclerViewContainerDishesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching, when asked, is the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recycler_view_container_dishes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds fragment_recycler_view_container_dishes. The add button, recycler view,
     * progress indicator and swipe layout are all required, and a missing one raises
     * NullPointerException.
     */
    public static FragmentRecyclerViewContainerDishesBinding bind(@NonNull View rootView) {
        // Order is add button, recycler view, progress indicator, swipe layout; a layout lacking
        // items_recycler_view finds the button, ends with id equal to R.id.items_recycler_view and
        // searches nothing after it.
        int id = R.id.buttonAddCommentOrDish;

        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.buttonAddCommentOrDish);
        if (textView != null) {
            id = R.id.items_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.items_recycler_view);
            if (recyclerView != null) {
                id = R.id.progress_bar;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (circularProgressIndicator != null) {
                    id = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                    if (swipeRefreshLayout != null) {
                        // The root cast happens only after all four children are found and throws
                        // ClassCastException if the root is not a RelativeLayout.
                        return new FragmentRecyclerViewContainerDishesBinding((RelativeLayout) rootView, textView, recyclerView, circularProgressIndicator, swipeRefreshLayout);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
