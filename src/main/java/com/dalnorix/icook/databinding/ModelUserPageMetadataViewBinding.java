/*
 * Ties the model_user_page_metadata_view layout to eight TextView references: four with layout ids
 * and four with text ids, for dish, follower, following and recipe counts. Both inflate overloads
 * inflate the layout and pass its root to bind. bind fetches all eight in turn and returns a
 * binding only when each exists and the root is a UserPageMetadataView. Otherwise it throws,
 * naming the first id that was not found.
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
import com.dalnorix.icook.account.modelview.UserPageMetadataView;

public final class ModelUserPageMetadataViewBinding implements ViewBinding {
  /**
   * Stored with its concrete type so getRoot returns a UserPageMetadataView directly.
   */
  @NonNull
  private final UserPageMetadataView rootView;

  /**
   * All eight references are typed TextView, including the four with layout ids. The views with
   * those ids must therefore be TextViews or subclasses of it.
   */
  @NonNull
  public final TextView layoutDishCount;

  @NonNull
  public final TextView layoutFollowerCount;

  @NonNull
  public final TextView layoutFollowingCount;

  @NonNull
  public final TextView layoutRecipeCount;

  @NonNull
  public final TextView textDishCount;

  @NonNull
  public final TextView textFollowerCount;

  @NonNull
  public final TextView textFollowingCount;

  @NonNull
  public final TextView textRecipeCount;

  private ModelUserPageMetadataViewBinding(@NonNull UserPageMetadataView rootView, @NonNull TextView layoutDishCount, @NonNull TextView layoutFollowerCount, @NonNull TextView layoutFollowingCount, @NonNull TextView layoutRecipeCount, @NonNull TextView textDishCount, @NonNull TextView textFollowerCount, @NonNull TextView textFollowingCount, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.layoutDishCount = layoutDishCount;
    this.layoutFollowerCount = layoutFollowerCount;
    this.layoutFollowingCount = layoutFollowingCount;
    this.layoutRecipeCount = layoutRecipeCount;
    this.textDishCount = textDishCount;
    this.textFollowerCount = textFollowerCount;
    this.textFollowingCount = textFollowingCount;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public UserPageMetadataView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageMetadataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is detached and has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageMetadataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which makes the returned view the layout root. parent contributes
    // layout params only, and is called directly only when attachToParent is true.
    View root = inflater.inflate(R.layout.model_user_page_metadata_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageMetadataViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id first. On the first null result the labelled break leaves with id
    // pointing at that view, and the remaining lookups do not run.
    missingId: {
      id = R.id.layout_dish_count;
      // Each lookup assigns through an unchecked generic cast, so a non-TextView under any of
      // these ids fails with ClassCastException instead of the missing-view exception.
      TextView layoutDishCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDishCount == null) {
        break missingId;
      }

      id = R.id.layout_follower_count;
      TextView layoutFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowerCount == null) {
        break missingId;
      }

      id = R.id.layout_following_count;
      TextView layoutFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowingCount == null) {
        break missingId;
      }

      id = R.id.layout_recipe_count;
      TextView layoutRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeCount == null) {
        break missingId;
      }

      id = R.id.text_dish_count;
      TextView textDishCount = ViewBindings.findChildViewById(rootView, id);
      if (textDishCount == null) {
        break missingId;
      }

      id = R.id.text_follower_count;
      TextView textFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerCount == null) {
        break missingId;
      }

      id = R.id.text_following_count;
      TextView textFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowingCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_count;
      TextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a UserPageMetadataView.
      return new ModelUserPageMetadataViewBinding((UserPageMetadataView) rootView, layoutDishCount, layoutFollowerCount, layoutFollowingCount, layoutRecipeCount, textDishCount, textFollowerCount, textFollowingCount, textRecipeCount);
    }
    // Example: if the four layout ids are found but text_dish_count is absent, id is
    // R.id.text_dish_count and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
