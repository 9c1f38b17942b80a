/*
 * Ties the model_user_page_search_result layout to thirteen typed child references. These are two
 * plain Views, two text views, a FlexboxLayout, a ConstraintLayout, an image view, a
 * CustomDraweeView and five icon text views. Both inflate overloads inflate the layout and route
 * its root through bind. bind resolves the children in the order the fields are declared and
 * builds the binding only if all exist and the root is a UserPageSearchResultView. The first child
 * that is not found stops the process with an exception naming its id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSearchResultView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ModelUserPageSearchResultBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete type, so callers can use
   * UserPageSearchResultView members without casting.
   */
  @NonNull
  private final UserPageSearchResultView rootView;

  /**
   * anchor and divider are typed as plain View, so any view class with those ids satisfies the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final IconTextView textFeaturesDish;

  @NonNull
  public final View divider;

  @NonNull
  public final IconTextView textFeaturesFavorite;

  /**
   * The FlexboxLayout and ConstraintLayout references are typed, so the views under
   * layout_metadata and layout_recipe_information must be those classes or the lookup assignment
   * throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout layoutMetadata;

  @NonNull
  public final ConstraintLayout layoutRecipeInformation;

  /**
   * image_search_result_play is typed as an IconTextView, not an image view, so the view with that
   * id must be an IconTextView.
   */
  @NonNull
  public final IconTextView imageSearchResultPlay;

  @NonNull
  public final IconTextView textFeaturesSave;

  @NonNull
  public final CustomDraweeView imgTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final IconTextView textFeaturesView;

  /**
   * vip_badge must be an ImageView or subclass, and like every other child it must be present for
   * bind to succeed.
   */
  @NonNull
  public final ImageView vipBadge;

  private ModelUserPageSearchResultBinding(@NonNull UserPageSearchResultView rootView, @NonNull View anchor, @NonNull TextView textAuthor, @NonNull IconTextView textFeaturesDish, @NonNull View divider, @NonNull IconTextView textFeaturesFavorite, @NonNull FlexboxLayout layoutMetadata, @NonNull ConstraintLayout layoutRecipeInformation, @NonNull IconTextView imageSearchResultPlay, @NonNull IconTextView textFeaturesSave, @NonNull CustomDraweeView imgTitle, @NonNull TextView textTitle, @NonNull IconTextView textFeaturesView, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.textAuthor = textAuthor;
    this.textFeaturesDish = textFeaturesDish;
    this.divider = divider;
    this.textFeaturesFavorite = textFeaturesFavorite;
    this.layoutMetadata = layoutMetadata;
    this.layoutRecipeInformation = layoutRecipeInformation;
    this.imageSearchResultPlay = imageSearchResultPlay;
    this.textFeaturesSave = textFeaturesSave;
    this.imgTitle = imgTitle;
    this.textTitle = textTitle;
    this.textFeaturesView = textFeaturesView;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public UserPageSearchResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; parent only shapes its layout
    // params. addView is the sole direct use of parent and runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.model_user_page_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are thirteen lookups, each setting id before it searches. The first null one breaks
    // out with id identifying it, so at most one missing view is reported per call.
    missingId: {
      id = R.id.anchor;
      // Generic lookup result is assigned with an unchecked cast. For anchor the target type is
      // View, so this step can fail only by the view being absent.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_features_dish;
      IconTextView textFeaturesDish = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesDish == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_features_favorite;
      IconTextView textFeaturesFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesFavorite == null) {
        break missingId;
      }

      id = R.id.layout_metadata;
      FlexboxLayout layoutMetadata = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetadata == null) {
        break missingId;
      }

      id = R.id.layout_recipe_information;
      ConstraintLayout layoutRecipeInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeInformation == null) {
        break missingId;
      }

      id = R.id.image_search_result_play;
      IconTextView imageSearchResultPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchResultPlay == null) {
        break missingId;
      }

      id = R.id.text_features_save;
      IconTextView textFeaturesSave = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesSave == null) {
        break missingId;
      }

      id = R.id.img_title;
      CustomDraweeView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_features_view;
      IconTextView textFeaturesView = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesView == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups return views. The root cast throws ClassCastException
      // if the layout root is another type.
      return new ModelUserPageSearchResultBinding((UserPageSearchResultView) rootView, anchor, textAuthor, textFeaturesDish, divider, textFeaturesFavorite, layoutMetadata, layoutRecipeInformation, imageSearchResultPlay, textFeaturesSave, imgTitle, textTitle, textFeaturesView, vipBadge);
    }
    // Example: if anchor through text_features_favorite are found but layout_metadata is missing,
    // id holds R.id.layout_metadata and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
