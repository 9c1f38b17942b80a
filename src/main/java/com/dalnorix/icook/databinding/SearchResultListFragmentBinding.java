/*
 * Holds typed references to the search result list screen's views, found once under a
 * CoordinatorLayout root. Either inflate overload builds the layout and hands the root to bind.
 * bind looks up every required child by id in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. The finished object never changes: its fields point at
 * the views present at bind time, so callers read them instead of searching the tree again.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchResultListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final IconTextView btnSort;

  @NonNull
  public final View divider2;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutResultCount;

  /**
   * Captured as it stands at bind time. A ViewStub removes itself from the hierarchy once
   * inflated, so bind must run before the stub is inflated for this lookup to succeed, and
   * afterwards the field refers to a view no longer in the layout.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textBadgeTrail;

  @NonNull
  public final TextView textSearchResultCount;

  private SearchResultListFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull IconTextView btnSort, @NonNull View divider2, @NonNull View layoutEmpty, @NonNull ConstraintLayout layoutResultCount, @NonNull ViewStub progressBarStub, @NonNull RecyclerView searchRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textBadgeTrail, @NonNull TextView textSearchResultCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSort = btnSort;
    this.divider2 = divider2;
    this.layoutEmpty = layoutEmpty;
    this.layoutResultCount = layoutResultCount;
    this.progressBarStub = progressBarStub;
    this.searchRecyclerView = searchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textBadgeTrail = textBadgeTrail;
    this.textSearchResultCount = textSearchResultCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have nothing to be resolved against, so
    // they are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // left to the next step. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.search_result_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming exactly the
    // view that was missing, and later lookups never run. Example: if btn_sort is absent, the
    // block exits right after the appBarLayout lookup with id equal to R.id.btn_sort.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      IconTextView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_result_count;
      ConstraintLayout layoutResultCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultCount == null) {
        break missingId;
      }

      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_badge_trail;
      TextView textBadgeTrail = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeTrail == null) {
        break missingId;
      }

      id = R.id.text_search_result_count;
      TextView textSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textSearchResultCount == null) {
        break missingId;
      }

      // The root itself is cast, not searched. A layout whose root is not a CoordinatorLayout
      // fails here with a ClassCastException, even though every child was found.
      return new SearchResultListFragmentBinding((CoordinatorLayout) rootView, appBarLayout, btnSort, divider2, layoutEmpty, layoutResultCount, progressBarStub, searchRecyclerView, swipeRefreshLayout, textBadgeTrail, textSearchResultCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
