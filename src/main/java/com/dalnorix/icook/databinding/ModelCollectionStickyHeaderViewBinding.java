package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionStickyHeaderView;

/**
 * Binds an existing CollectionStickyHeaderView to its four text views. bind checks all four before
 * the constructor runs, so none is null.
 */
public final class ModelCollectionStickyHeaderViewBinding {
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

  private ModelCollectionStickyHeaderViewBinding(@NonNull CollectionStickyHeaderView rootView,
      @NonNull TextView textBatchEdit, @NonNull TextView textHeaderTitle,
      @NonNull TextView textSortType, @NonNull TextView textTotalCount) {
    this.rootView = rootView;
    this.textBatchEdit = textBatchEdit;
    this.textHeaderTitle = textHeaderTitle;
    this.textSortType = textSortType;
    this.textTotalCount = textTotalCount;
  }

  /**
   * The cast to CollectionStickyHeaderView happens only after all lookups succeed. A root of
   * another type therefore fails with ClassCastException, not a missing-view error.
   */
  @NonNull
  public static ModelCollectionStickyHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      return new ModelCollectionStickyHeaderViewBinding((CollectionStickyHeaderView) rootView,
          textBatchEdit, textHeaderTitle, textSortType, textTotalCount);
    }
    // Names only the first missing id in this order: batch edit, header title, sort type, total
    // count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
