/*
 * Ties the model_user_page_featured_recipe_item_grid layout to typed references: a cover image, a
 * FrameLayout, three metadata icon views and two text views. inflate creates the view tree from
 * the layout and calls bind on its root. bind finds the seven children in a fixed order and builds
 * the binding only when all are present and the root is a UserPageFeaturedRecipeItemGridView. On
 * the first missing child it throws an exception carrying that child's resource name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemGridView;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ModelUserPageFeaturedRecipeItemGridBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns the concrete grid view type.
   */
  @NonNull
  private final UserPageFeaturedRecipeItemGridView rootView;

  @NonNull
  public final SimpleDraweeView imageCover;

  /**
   * The lookup for layout_marker is typed as FrameLayout, so the view with that id must be a
   * FrameLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutMarker;

  @NonNull
  public final IconTextView textMetadataComment;

  @NonNull
  public final IconTextView textMetadataFavorite;

  @NonNull
  public final IconTextView textMetadataSave;

  @NonNull
  public final TextView textRecipeDescription;

  @NonNull
  public final TextView textRecipeName;

  private ModelUserPageFeaturedRecipeItemGridBinding(@NonNull UserPageFeaturedRecipeItemGridView rootView, @NonNull SimpleDraweeView imageCover, @NonNull FrameLayout layoutMarker, @NonNull IconTextView textMetadataComment, @NonNull IconTextView textMetadataFavorite, @NonNull IconTextView textMetadataSave, @NonNull TextView textRecipeDescription, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.layoutMarker = layoutMarker;
    this.textMetadataComment = textMetadataComment;
    this.textMetadataFavorite = textMetadataFavorite;
    this.textMetadataSave = textMetadataSave;
    this.textRecipeDescription = textRecipeDescription;
    this.textRecipeName = textRecipeName;
  }

  @Override
  @NonNull
  public UserPageFeaturedRecipeItemGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the layout root, not the parent, comes back. Attaching,
    // when requested, is done afterwards through addView, and that is the only place parent is
    // dereferenced.
    View root = inflater.inflate(R.layout.model_user_page_featured_recipe_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and id always holds the one being searched. So when a view is
    // absent, the code after the labelled block knows which one.
    missingId: {
      id = R.id.image_cover;
      SimpleDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_marker;
      // The assignment from findChildViewById is an unchecked generic cast, so a view of another
      // class under this id fails with ClassCastException and not the missing-view exception.
      FrameLayout layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      id = R.id.text_metadata_comment;
      IconTextView textMetadataComment = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataComment == null) {
        break missingId;
      }

      id = R.id.text_metadata_favorite;
      IconTextView textMetadataFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataFavorite == null) {
        break missingId;
      }

      id = R.id.text_metadata_save;
      IconTextView textMetadataSave = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataSave == null) {
        break missingId;
      }

      id = R.id.text_recipe_description;
      TextView textRecipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeDescription == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // Built only after all seven views are non-null. The root cast throws if the layout root is
      // not a UserPageFeaturedRecipeItemGridView.
      return new ModelUserPageFeaturedRecipeItemGridBinding((UserPageFeaturedRecipeItemGridView) rootView, imageCover, layoutMarker, textMetadataComment, textMetadataFavorite, textMetadataSave, textRecipeDescription, textRecipeName);
    }
    // Example: with image_cover and layout_marker found but text_metadata_comment missing, id is
    // R.id.text_metadata_comment and its name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
