/*
 * Binds the model_collection_list_item layout, rooted at a CollectionListItemView, to typed fields
 * for its share button, cover image, card container, name label and recipe-count label. The
 * inflate overloads create the view tree and then call bind. bind checks for each required child
 * in turn and either returns a fully populated binding or throws, naming the first absent id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionListItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionListItemBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it with the CollectionListItemView type rather than as a plain View.
   */
  @NonNull
  private final CollectionListItemView rootView;

  @NonNull
  public final IconTextView btnShare;

  @NonNull
  public final CustomDraweeView imageCollectionCover;

  /**
   * A CardView found by id below the root, separate from the root view itself.
   */
  @NonNull
  public final CardView layoutCollectionItem;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRecipeCount;

  /**
   * Public, so instances can also be assembled by hand from existing views, with no checks.
   */
  public ModelCollectionListItemBinding(@NonNull CollectionListItemView rootView, @NonNull IconTextView btnShare, @NonNull CustomDraweeView imageCollectionCover, @NonNull CardView layoutCollectionItem, @NonNull TextView textName, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageCollectionCover = imageCollectionCover;
    this.layoutCollectionItem = layoutCollectionItem;
    this.textName = textName;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public CollectionListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout params. This keeps attachment
    // under the control of the flag below.
    View root = inflater.inflate(R.layout.model_collection_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, if
    // both btn_share and text_name are absent, only btn_share is named, because the block exits
    // before text_name is searched.
    missingId: {
      id = R.id.btn_share;
      IconTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.image_collection_cover;
      CustomDraweeView imageCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCollectionCover == null) {
        break missingId;
      }

      id = R.id.layout_collection_item;
      CardView layoutCollectionItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollectionItem == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_recipe_count;
      TextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      // The root is cast to CollectionListItemView, which throws ClassCastException for any other
      // view type.
      return new ModelCollectionListItemBinding((CollectionListItemView) rootView, btnShare, imageCollectionCover, layoutCollectionItem, textName, textRecipeCount);
    }
    // Uses the root's Resources to turn the failing id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
