/*
 * Binds model_collection_sticky_header_view_without_title, rooted at the app's
 * CollectionStickyHeaderWithoutTitleView, with a batch-edit text, a sort-type IconTextView and a
 * total-count text. bind resolves them in that order and throws naming the first absent ID, so
 * bound instances carry all three.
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
import com.dalnorix.icook.collections.modelview.CollectionStickyHeaderWithoutTitleView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionStickyHeaderViewWithoutTitleBinding implements ViewBinding {
  @NonNull
  private final CollectionStickyHeaderWithoutTitleView rootView;

  @NonNull
  public final TextView textBatchEdit;

  /**
   * An IconTextView, unlike its two TextView siblings, found under text_sort_type.
   */
  @NonNull
  public final IconTextView textSortType;

  @NonNull
  public final TextView textTotalCount;

  /**
   * Private; instances exist only through bind.
   */
  private ModelCollectionStickyHeaderViewWithoutTitleBinding(@NonNull CollectionStickyHeaderWithoutTitleView rootView, @NonNull TextView textBatchEdit, @NonNull IconTextView textSortType, @NonNull TextView textTotalCount) {
    this.rootView = rootView;
    this.textBatchEdit = textBatchEdit;
    this.textSortType = textSortType;
    this.textTotalCount = textTotalCount;
  }

  @Override
  @NonNull
  public CollectionStickyHeaderWithoutTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless: the root is returned detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.model_collection_sticky_header_view_without_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionStickyHeaderViewWithoutTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is text_batch_edit, text_sort_type, text_total_count. If text_sort_type is
    // missing, id holds it at the break, and the count text is not looked up.
    missingId: {
      id = R.id.text_batch_edit;
      TextView textBatchEdit = ViewBindings.findChildViewById(rootView, id);
      if (textBatchEdit == null) {
        break missingId;
      }

      id = R.id.text_sort_type;
      IconTextView textSortType = ViewBindings.findChildViewById(rootView, id);
      if (textSortType == null) {
        break missingId;
      }

      id = R.id.text_total_count;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CollectionStickyHeaderWithoutTitleView.
      return new ModelCollectionStickyHeaderViewWithoutTitleBinding((CollectionStickyHeaderWithoutTitleView) rootView, textBatchEdit, textSortType, textTotalCount);
    }
    // Converts id to a package:id/name string; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
