/*
 * Binds the collection sticky-header layout, rooted in the custom CollectionStickyHeaderView, to
 * four text views. inflate creates the tree and calls bind. bind looks up the four ids in
 * alphabetical order and either builds the instance or throws naming the first missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionStickyHeaderView;

public final class ModelCollectionStickyHeaderViewBinding implements ViewBinding {
  @NonNull
  private final CollectionStickyHeaderView rootView;

  @NonNull
  public final TextView textBatchEdit;

  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textSortType;

  @NonNull
  public final TextView textTotalCount;

  /**
   * Parameter order must match the final call in bind; the four TextView arguments are
   * interchangeable to the compiler, so a swap would bind a field to the wrong view without any
   * error.
   */
  private ModelCollectionStickyHeaderViewBinding(@NonNull CollectionStickyHeaderView rootView, @NonNull TextView textBatchEdit, @NonNull TextView textHeaderTitle, @NonNull TextView textSortType, @NonNull TextView textTotalCount) {
    this.rootView = rootView;
    this.textBatchEdit = textBatchEdit;
    this.textHeaderTitle = textHeaderTitle;
    this.textSortType = textSortType;
    this.textTotalCount = textTotalCount;
  }

  @Override
  @NonNull
  public CollectionStickyHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_collection_sticky_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order batch edit, header title, sort type, total count; with the last two
    // missing, the message names text_sort_type.
    missingId: {
      id = R.id.text_batch_edit;
      TextView textBatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (textBatchEdit == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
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

      // The root is cast only here, after all four lookups, so a root of the wrong class that
      // still has all four ids fails with ClassCastException.
      return new ModelCollectionStickyHeaderViewBinding((CollectionStickyHeaderView) rootView, textBatchEdit, textHeaderTitle, textSortType, textTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
