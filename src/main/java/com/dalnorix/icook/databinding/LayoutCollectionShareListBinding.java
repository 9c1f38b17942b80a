package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutCollectionShareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView textBookmarkAuthor;

  @NonNull
  public final FrameLayout layoutSort;

  @NonNull
  public final ProgressBar progressBar;

  public LayoutCollectionShareListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView collectionRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarLayout appBar, @NonNull TextView btnShare, @NonNull TextView textBookmarkAuthor, @NonNull FrameLayout layoutSort, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.appBar = appBar;
    this.btnShare = btnShare;
    this.textBookmarkAuthor = textBookmarkAuthor;
    this.layoutSort = layoutSort;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collection_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionShareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.collection_recycler_view;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.text_bookmark_author;
      TextView textBookmarkAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkAuthor == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      FrameLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutCollectionShareListBinding((LinearLayout) rootView, collectionRecyclerView, swipeRefreshLayout, appBar, btnShare, textBookmarkAuthor, layoutSort, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
