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
import com.dalnorix.icook.search.result.RecipeSearchResultView;

public final class ModelRecipeSearchResultBinding implements ViewBinding {
  @NonNull
  private final RecipeSearchResultView rootView;

  @NonNull
  public final TextView textFeaturesDish;

  @NonNull
  public final TextView textFeaturesFavorite;

  @NonNull
  public final TextView textFeaturesSave;

  @NonNull
  public final TextView textFeaturesTime;

  @NonNull
  public final TextView textFeaturesView;

  private ModelRecipeSearchResultBinding(@NonNull RecipeSearchResultView rootView, @NonNull TextView textFeaturesDish, @NonNull TextView textFeaturesFavorite, @NonNull TextView textFeaturesSave, @NonNull TextView textFeaturesTime, @NonNull TextView textFeaturesView) {
    this.rootView = rootView;
    this.textFeaturesDish = textFeaturesDish;
    this.textFeaturesFavorite = textFeaturesFavorite;
    this.textFeaturesSave = textFeaturesSave;
    this.textFeaturesTime = textFeaturesTime;
    this.textFeaturesView = textFeaturesView;
  }

  @Override
  @NonNull
  public RecipeSearchResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_features_dish;
      TextView textFeaturesDish = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesDish == null) {
        break missingId;
      }

      id = R.id.text_features_favorite;
      TextView textFeaturesFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesFavorite == null) {
        break missingId;
      }

      id = R.id.text_features_save;
      TextView textFeaturesSave = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesSave == null) {
        break missingId;
      }

      id = R.id.text_features_time;
      TextView textFeaturesTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesTime == null) {
        break missingId;
      }

      id = R.id.text_features_view;
      TextView textFeaturesView = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesView == null) {
        break missingId;
      }

      return new ModelRecipeSearchResultBinding((RecipeSearchResultView) rootView, textFeaturesDish, textFeaturesFavorite, textFeaturesSave, textFeaturesTime, textFeaturesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
