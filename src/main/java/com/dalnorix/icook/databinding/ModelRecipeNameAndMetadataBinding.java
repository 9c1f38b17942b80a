/*
 * Binds the recipe name and metadata header, inflated from
 * R.layout.model_recipe_name_and_metadata. bind finds six required TextView children under the
 * root: a share control, the recipe name and four counts for comments, likes, saves and views. It
 * casts the root to RecipeDetailNameAndMetadataView and keeps everything in final fields. Callers
 * set text on the returned fields, and getRoot yields the custom root. If any child is missing,
 * bind throws a NullPointerException naming the first missing id in lookup order.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataView;

public final class ModelRecipeNameAndMetadataBinding implements ViewBinding {
  /**
   * Typed as RecipeDetailNameAndMetadataView because bind casts the given root to it; getRoot
   * hands back this same reference.
   */
  @NonNull
  private final RecipeDetailNameAndMetadataView rootView;

  /**
   * The share control is a TextView, so it can carry a label as well as take clicks; bind requires
   * it like every other field.
   */
  @NonNull
  public final TextView btnShareWithText;

  @NonNull
  public final TextView textRecipeMetadataCommentCount;

  @NonNull
  public final TextView textRecipeMetadataLikeCount;

  @NonNull
  public final TextView textRecipeMetadataSaveCount;

  @NonNull
  public final TextView textRecipeMetadataViewCount;

  @NonNull
  public final TextView textRecipeName;

  /**
   * Private; bind builds the only instances, passing arguments in field order after each lookup
   * succeeded.
   */
  private ModelRecipeNameAndMetadataBinding(@NonNull RecipeDetailNameAndMetadataView rootView, @NonNull TextView btnShareWithText, @NonNull TextView textRecipeMetadataCommentCount, @NonNull TextView textRecipeMetadataLikeCount, @NonNull TextView textRecipeMetadataSaveCount, @NonNull TextView textRecipeMetadataViewCount, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.btnShareWithText = btnShareWithText;
    this.textRecipeMetadataCommentCount = textRecipeMetadataCommentCount;
    this.textRecipeMetadataLikeCount = textRecipeMetadataLikeCount;
    this.textRecipeMetadataSaveCount = textRecipeMetadataSaveCount;
    this.textRecipeMetadataViewCount = textRecipeMetadataViewCount;
    this.textRecipeName = textRecipeName;
  }

  @Override
  @NonNull
  public RecipeDetailNameAndMetadataView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the root's XML layout params are
   * not applied until the caller adds it to a parent.
   */
  @NonNull
  public static ModelRecipeNameAndMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attach false and then adds the view by hand, so a null parent is only
   * valid when attachToParent is false.
   */
  @NonNull
  public static ModelRecipeNameAndMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_name_and_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeNameAndMetadataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id first, so breaking out on a null leaves id naming the view that failed;
    // all four count views are checked before text_recipe_name, which comes last.
    missingId: {
      id = R.id.btn_share_with_text;
      TextView btnShareWithText = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWithText == null) {
        break missingId;
      }

      id = R.id.text_recipe_metadata_comment_count;
      TextView textRecipeMetadataCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeMetadataCommentCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_metadata_like_count;
      TextView textRecipeMetadataLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeMetadataLikeCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_metadata_save_count;
      TextView textRecipeMetadataSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeMetadataSaveCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_metadata_view_count;
      TextView textRecipeMetadataViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeMetadataViewCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // The cast to RecipeDetailNameAndMetadataView happens only after all six children were
      // found, so a root of the wrong class fails here with ClassCastException.
      return new ModelRecipeNameAndMetadataBinding((RecipeDetailNameAndMetadataView) rootView, btnShareWithText, textRecipeMetadataCommentCount, textRecipeMetadataLikeCount, textRecipeMetadataSaveCount, textRecipeMetadataViewCount, textRecipeName);
    }
    // For example, if only text_recipe_metadata_save_count is missing, three lookups pass, the
    // fourth breaks, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
