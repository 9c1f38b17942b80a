/*
 * Binds the recipe search result layout so that callers get typed references to its play icon,
 * title image, feature row, five icon-text counters, two text views and badge without looking up
 * ids themselves. Both inflate methods end in bind, and bind can also be called on a view that was
 * inflated elsewhere. bind looks up each required child in a fixed order and stops at the first
 * one it cannot find, throwing an exception that carries that id's resource name. If every child
 * is found, bind passes them all to the private constructor. All references are final, so the
 * binding always points at the views found during bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.result.RecipeSearchResultView;

public final class ModelRecipeSearchResultBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the custom result view so callers need no cast.
   */
  @NonNull
  private final RecipeSearchResultView rootView;

  @NonNull
  public final ImageView imageSearchResultPlay;

  @NonNull
  public final CustomDraweeView imgTitle;

  @NonNull
  public final FlexboxLayout layoutFeatures;

  @NonNull
  public final IconTextView textFeaturesDish;

  @NonNull
  public final IconTextView textFeaturesFavorite;

  @NonNull
  public final IconTextView textFeaturesSave;

  @NonNull
  public final IconTextView textFeaturesTime;

  @NonNull
  public final IconTextView textFeaturesView;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final ImageView vipBadge;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private ModelRecipeSearchResultBinding(@NonNull RecipeSearchResultView rootView, @NonNull ImageView imageSearchResultPlay, @NonNull CustomDraweeView imgTitle, @NonNull FlexboxLayout layoutFeatures, @NonNull IconTextView textFeaturesDish, @NonNull IconTextView textFeaturesFavorite, @NonNull IconTextView textFeaturesSave, @NonNull IconTextView textFeaturesTime, @NonNull IconTextView textFeaturesView, @NonNull TextView textNickname, @NonNull TextView textRecipeName, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.imageSearchResultPlay = imageSearchResultPlay;
    this.imgTitle = imgTitle;
    this.layoutFeatures = layoutFeatures;
    this.textFeaturesDish = textFeaturesDish;
    this.textFeaturesFavorite = textFeaturesFavorite;
    this.textFeaturesSave = textFeaturesSave;
    this.textFeaturesTime = textFeaturesTime;
    this.textFeaturesView = textFeaturesView;
    this.textNickname = textNickname;
    this.textRecipeName = textRecipeName;
    this.vipBadge = vipBadge;
  }

  /**
   * Returns the same root view that bind received, narrowed to the custom result view type.
   */
  @Override
  @NonNull
  public RecipeSearchResultView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a container, so the caller
   * sizes or attaches it later.
   */
  @NonNull
  public static ModelRecipeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because attaching there would make it
    // return the parent; adding the view separately keeps the layout's own root as the view handed
    // to bind.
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
    // Any failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if img_title is absent, the first lookup succeeds, the second returns null, and
    // control leaves with id equal to R.id.img_title.
    missingId: {
      id = R.id.image_search_result_play;
      ImageView imageSearchResultPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchResultPlay == null) {
        break missingId;
      }

      id = R.id.img_title;
      CustomDraweeView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // The feature row is looked up by its own id, separately from the icon-text views that
      // follow.
      id = R.id.layout_features;
      FlexboxLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.text_features_dish;
      IconTextView textFeaturesDish = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesDish == null) {
        break missingId;
      }

      id = R.id.text_features_favorite;
      IconTextView textFeaturesFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesFavorite == null) {
        break missingId;
      }

      id = R.id.text_features_save;
      IconTextView textFeaturesSave = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesSave == null) {
        break missingId;
      }

      id = R.id.text_features_time;
      IconTextView textFeaturesTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesTime == null) {
        break missingId;
      }

      id = R.id.text_features_view;
      IconTextView textFeaturesView = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesView == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // This is the last required child; only when it is found does control reach the constructor
      // call.
      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // The cast requires the root to be a RecipeSearchResultView, so a root of any other view
      // type throws ClassCastException even when every child exists.
      return new ModelRecipeSearchResultBinding((RecipeSearchResultView) rootView, imageSearchResultPlay, imgTitle, layoutFeatures, textFeaturesDish, textFeaturesFavorite, textFeaturesSave, textFeaturesTime, textFeaturesView, textNickname, textRecipeName, vipBadge);
    }
    // Reached only through a break. It turns the numeric id of the failed lookup into its full
    // resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
