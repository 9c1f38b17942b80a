/*
 * Gives typed access to the collection screen layout rooted at a RelativeLayout: a
 * SuperRecyclerView for the list, a sort area, and four text views for batch edit, share list,
 * sort type and total count. inflate always creates the tree unattached, optionally adds it to a
 * parent, and then calls bind. bind looks up the six children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperRecyclerView collectionRecyclerView;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final TextView textBatchEdit;

  @NonNull
  public final TextView textShareList;

  @NonNull
  public final TextView textSortType;

  @NonNull
  public final TextView textTotalCount;

  private FragmentCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperRecyclerView collectionRecyclerView, @NonNull ConstraintLayout layoutSort,
      @NonNull TextView textBatchEdit, @NonNull TextView textShareList,
      @NonNull TextView textSortType, @NonNull TextView textTotalCount) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.layoutSort = layoutSort;
    this.textBatchEdit = textBatchEdit;
    this.textShareList = textShareList;
    this.textSortType = textSortType;
    this.textTotalCount = textTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching; breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.collection_recycler_view;
      SuperRecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      // For example, if layout_sort is absent, id holds R.id.layout_sort at the break and the
      // message carries its resource name.
      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.text_batch_edit;
      TextView textBatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (textBatchEdit == null) {
        break missingId;
      }

      id = R.id.text_share_list;
      TextView textShareList = ViewBindings.findChildViewById(rootView, id);
      if (textShareList == null) {
        break missingId;
      }

      id = R.id.text_sort_type;
      TextView textSortType = ViewBindings.findChildViewById(rootView, id);
      if (textSortType == null) {
        break missingId;
      }

      id = R.id.text_total_count;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentCollectionBinding((RelativeLayout) rootView, collectionRecyclerView,
          layoutSort, textBatchEdit, textShareList, textSortType, textTotalCount);
    }
    // getResourceName gives the package, type and entry name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
