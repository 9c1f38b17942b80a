/*
 * Binds market_front_page_layout: a ConstraintLayout root with an EpoxyRecyclerView, a
 * SwipeRefreshLayout and a ViewStub for an empty state. bind resolves recycler_view,
 * refresh_layout and empty_stub in order and throws naming the first that is missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class MarketFrontPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Once the stub is inflated it leaves the hierarchy, so a later bind on the same root would no
   * longer find empty_stub unless the inflated view reuses that ID.
   */
  @NonNull
  public final ViewStub emptyStub;

  /**
   * Public; no lookups happen here.
   */
  public MarketFrontPageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketFrontPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketFrontPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only determines the root's layout params.
    View root = inflater.inflate(R.layout.market_front_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketFrontPageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups share one exit, and id, overwritten before each, names the view behind any
    // break. For example, it holds R.id.refresh_layout when the recycler was found but the refresh
    // layout was not.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new MarketFrontPageLayoutBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, emptyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
