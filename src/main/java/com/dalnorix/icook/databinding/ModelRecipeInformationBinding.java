package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailInformationView;

public final class ModelRecipeInformationBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailInformationView rootView;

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
  public final TextView textRecipeDescription;

  @NonNull
  public final TextView textRecipeTimestamp;

  private ModelRecipeInformationBinding(@NonNull RecipeDetailInformationView rootView, @NonNull ConstraintLayout layoutIncludedCampaign, @NonNull ConstraintLayout layoutIncludedStory, @NonNull ConstraintLayout layoutLikes, @NonNull TextView textIncludedCampaign, @NonNull TextView textIncludedStory, @NonNull TextView textRecipeDescription, @NonNull TextView textRecipeTimestamp) {
    this.rootView = rootView;
    this.layoutIncludedCampaign = layoutIncludedCampaign;
    this.layoutIncludedStory = layoutIncludedStory;
    this.layoutLikes = layoutLikes;
    this.textIncludedCampaign = textIncludedCampaign;
    this.textIncludedStory = textIncludedStory;
    this.textRecipeDescription = textRecipeDescription;
    this.textRecipeTimestamp = textRecipeTimestamp;
  }

  @Override
  @NonNull
  public RecipeDetailInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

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
    missingId: {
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

      return new ModelRecipeInformationBinding((RecipeDetailInformationView) rootView, layoutIncludedCampaign, layoutIncludedStory, layoutLikes, textIncludedCampaign, textIncludedStory, textRecipeDescription, textRecipeTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
