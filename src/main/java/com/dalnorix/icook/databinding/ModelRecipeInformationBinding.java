/*
 * Binds the recipe information layout. R.layout.model_recipe_information is inflated, and bind
 * resolves eleven required children into public final fields of one immutable object: three avatar
 * images, three containers and five text views. The root is cast to RecipeDetailInformationView
 * and returned by getRoot. A missing child makes bind throw a NullPointerException carrying the
 * resource name of the first id it failed to find. The field list and the layout's ids must
 * therefore stay in step, and the lookup order decides which missing view is reported.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailInformationView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeInformationBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same reference that was passed to bind,
   * not a separate copy of the tree.
   */
  @NonNull
  private final RecipeDetailInformationView rootView;

  /**
   * The three avatar fields are separate children with their own ids, image_avatar_1 to
   * image_avatar_3, and bind requires each of them.
   */
  @NonNull
  public final CustomDraweeView imageAvatar1;

  @NonNull
  public final CustomDraweeView imageAvatar2;

  @NonNull
  public final CustomDraweeView imageAvatar3;

  @NonNull
  public final ConstraintLayout layoutIncludedCampaign;

  @NonNull
  public final ConstraintLayout layoutIncludedStory;

  @NonNull
  public final ConstraintLayout layoutLikes;

  @NonNull
  public final TextView textIncludedCampaign;

  @NonNull
  public final TextView textIncludedStory;

  @NonNull
  public final TextView textLikesCount;

  @NonNull
  public final TextView textRecipeDescription;

  @NonNull
  public final TextView textRecipeTimestamp;

  /**
   * Private, so every instance has passed bind's null checks; the argument order matches the order
   * of the fields and of the lookups in bind.
   */
  private ModelRecipeInformationBinding(@NonNull RecipeDetailInformationView rootView, @NonNull CustomDraweeView imageAvatar1, @NonNull CustomDraweeView imageAvatar2, @NonNull CustomDraweeView imageAvatar3, @NonNull ConstraintLayout layoutIncludedCampaign, @NonNull ConstraintLayout layoutIncludedStory, @NonNull ConstraintLayout layoutLikes, @NonNull TextView textIncludedCampaign, @NonNull TextView textIncludedStory, @NonNull TextView textLikesCount, @NonNull TextView textRecipeDescription, @NonNull TextView textRecipeTimestamp) {
    this.rootView = rootView;
    this.imageAvatar1 = imageAvatar1;
    this.imageAvatar2 = imageAvatar2;
    this.imageAvatar3 = imageAvatar3;
    this.layoutIncludedCampaign = layoutIncludedCampaign;
    this.layoutIncludedStory = layoutIncludedStory;
    this.layoutLikes = layoutLikes;
    this.textIncludedCampaign = textIncludedCampaign;
    this.textIncludedStory = textIncludedStory;
    this.textLikesCount = textLikesCount;
    this.textRecipeDescription = textRecipeDescription;
    this.textRecipeTimestamp = textRecipeTimestamp;
  }

  @Override
  @NonNull
  public RecipeDetailInformationView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not applied by a parent, and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static ModelRecipeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to produce layout params; attaching is done
   * separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ModelRecipeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id just tried, which avoids a separate message for each of the eleven views.
    missingId: {
      id = R.id.image_avatar_1;
      CustomDraweeView imageAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar1 == null) {
        break missingId;
      }

      id = R.id.image_avatar_2;
      CustomDraweeView imageAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar2 == null) {
        break missingId;
      }

      id = R.id.image_avatar_3;
      CustomDraweeView imageAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar3 == null) {
        break missingId;
      }

      id = R.id.layout_included_campaign;
      ConstraintLayout layoutIncludedCampaign = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludedCampaign == null) {
        break missingId;
      }

      id = R.id.layout_included_story;
      ConstraintLayout layoutIncludedStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludedStory == null) {
        break missingId;
      }

      id = R.id.layout_likes;
      ConstraintLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.text_included_campaign;
      TextView textIncludedCampaign = ViewBindings.findChildViewById(rootView, id);
      if (textIncludedCampaign == null) {
        break missingId;
      }

      id = R.id.text_included_story;
      TextView textIncludedStory = ViewBindings.findChildViewById(rootView, id);
      if (textIncludedStory == null) {
        break missingId;
      }

      id = R.id.text_likes_count;
      TextView textLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikesCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_description;
      TextView textRecipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeDescription == null) {
        break missingId;
      }

      id = R.id.text_recipe_timestamp;
      TextView textRecipeTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeTimestamp == null) {
        break missingId;
      }

      // The cast is the final step, so a root of any class other than RecipeDetailInformationView
      // fails with ClassCastException only after all eleven lookups have succeeded.
      return new ModelRecipeInformationBinding((RecipeDetailInformationView) rootView, imageAvatar1, imageAvatar2, imageAvatar3, layoutIncludedCampaign, layoutIncludedStory, layoutLikes, textIncludedCampaign, textIncludedStory, textLikesCount, textRecipeDescription, textRecipeTimestamp);
    }
    // For example, if image_avatar_2 is missing, id was set to R.id.image_avatar_2 just before the
    // null check, so the message names that view even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
