/*
 * Wraps the history_list_fragment layout, whose RelativeLayout root must contain one
 * SuperRecyclerView. inflate creates the view tree and hands it to bind. bind looks up the
 * recycler by id and either returns a binding holding both references or throws with the missing
 * id's resource name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

/**
 * Binding for a layout holding a single SuperRecyclerView.
 */
public final class HistoryListFragmentBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; a root of any other type makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperRecyclerView searchRecyclerView;

  private HistoryListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperRecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent only shapes layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.history_list_fragment, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, because addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.search_recyclerView;
      SuperRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only when the lookup above succeeded, so the public field is never null.
      return new HistoryListFragmentBinding((RelativeLayout) rootView, searchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
