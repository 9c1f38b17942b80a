package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemGridView;

public final class ModelUserPageFeaturedRecipeItemGridBinding implements ViewBinding {
  @NonNull
  private final UserPageFeaturedRecipeItemGridView rootView;

  private ModelUserPageFeaturedRecipeItemGridBinding(@NonNull UserPageFeaturedRecipeItemGridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserPageFeaturedRecipeItemGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_featured_recipe_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelUserPageFeaturedRecipeItemGridBinding((UserPageFeaturedRecipeItemGridView) rootView);
  }
}
