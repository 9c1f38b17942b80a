package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionCarouselHeaderView;

/**
 * Binds to an already created CollectionCarouselHeaderView; there is no inflate. Both text views
 * are checked non-null before construction.
 */
public final class ModelCollectionCarouselHeaderBinding {
  @NonNull
  private final CollectionCarouselHeaderView rootView;

  @NonNull
  public final TextView textCollectionCount;

  @NonNull
  public final TextView textSortType;

  private ModelCollectionCarouselHeaderBinding(@NonNull CollectionCarouselHeaderView rootView,
      @NonNull TextView textCollectionCount, @NonNull TextView textSortType) {
    this.rootView = rootView;
    this.textCollectionCount = textCollectionCount;
    this.textSortType = textSortType;
  }

  /**
   * The root must be a CollectionCarouselHeaderView, or the cast at construction throws
   * ClassCastException after both lookups succeed.
   */
  @NonNull
  public static ModelCollectionCarouselHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_collection_count;
      TextView textCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionCount == null) {
        break missingId;
      }

      id = R.id.text_sort_type;
      TextView textSortType = ViewBindings.findChildViewById(rootView, id);
      if (textSortType == null) {
        break missingId;
      }

      return new ModelCollectionCarouselHeaderBinding((CollectionCarouselHeaderView) rootView,
          textCollectionCount, textSortType);
    }
    // Names only the first missing view, checked in the order count then sort type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
