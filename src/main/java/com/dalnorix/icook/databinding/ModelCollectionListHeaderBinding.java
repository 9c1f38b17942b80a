/*
 * Binds model_collection_list_header, rooted at the app's CollectionListHeaderView, with two
 * IconTextViews. bind fills firstIconText from btn_create and secondIconText from btn_sort,
 * throwing with the name of the first ID it cannot find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionListHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionListHeaderBinding implements ViewBinding {
  @NonNull
  private final CollectionListHeaderView rootView;

  /**
   * Holds the view with ID btn_create; no first_icon_text ID is involved.
   */
  @NonNull
  public final IconTextView firstIconText;

  /**
   * Holds the view with ID btn_sort.
   */
  @NonNull
  public final IconTextView secondIconText;

  /**
   * Public; any two IconTextViews may be passed, with no ID check.
   */
  public ModelCollectionListHeaderBinding(@NonNull CollectionListHeaderView rootView, @NonNull IconTextView firstIconText, @NonNull IconTextView secondIconText) {
    this.rootView = rootView;
    this.firstIconText = firstIconText;
    this.secondIconText = secondIconText;
  }

  @Override
  @NonNull
  public CollectionListHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when requested.
    View root = inflater.inflate(R.layout.model_collection_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Field names and IDs differ here: the IDs the layout must keep are btn_create and btn_sort,
    // checked in that order. Searching the layout for the field names will not find them.
    missingId: {
      id = R.id.btn_create;
      IconTextView firstIconText = ViewBindings.findChildViewById(rootView, id);
      if (firstIconText == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      IconTextView secondIconText = ViewBindings.findChildViewById(rootView, id);
      if (secondIconText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CollectionListHeaderView.
      return new ModelCollectionListHeaderBinding((CollectionListHeaderView) rootView, firstIconText, secondIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
