/*
 * Binds the collection carousel header layout, rooted in the custom CollectionCarouselHeaderView,
 * to its two text views. inflate builds the tree and calls bind. bind looks up
 * text_collection_count, then text_sort_type, and throws on the first one absent.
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
import com.dalnorix.icook.collections.modelview.CollectionCarouselHeaderView;

public final class ModelCollectionCarouselHeaderBinding implements ViewBinding {
  @NonNull
  private final CollectionCarouselHeaderView rootView;

  @NonNull
  public final TextView textCollectionCount;

  @NonNull
  public final TextView textSortType;

  /**
   * Both text parameters share a type, so the call in bind must keep the count view before the
   * sort-type view.
   */
  private ModelCollectionCarouselHeaderBinding(@NonNull CollectionCarouselHeaderView rootView, @NonNull TextView textCollectionCount, @NonNull TextView textSortType) {
    this.rootView = rootView;
    this.textCollectionCount = textCollectionCount;
    this.textSortType = textSortType;
  }

  @Override
  @NonNull
  public CollectionCarouselHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the next step attaches it only when asked, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.model_collection_carousel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionCarouselHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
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

      // The root's type is checked only by this cast, after both lookups. A wrong root that has
      // both ids fails with ClassCastException, while one missing an id fails first with the
      // missing-view exception.
      return new ModelCollectionCarouselHeaderBinding((CollectionCarouselHeaderView) rootView, textCollectionCount, textSortType);
    }
    // If only the sort label is missing, id holds R.id.text_sort_type and the message ends with
    // id/text_sort_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
