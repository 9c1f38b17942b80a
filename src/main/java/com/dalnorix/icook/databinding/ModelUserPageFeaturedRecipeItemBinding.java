package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemView;

public final class ModelUserPageFeaturedRecipeItemBinding implements ViewBinding {
  @NonNull
  private final UserPageFeaturedRecipeItemView rootView;

  private ModelUserPageFeaturedRecipeItemBinding(@NonNull UserPageFeaturedRecipeItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserPageFeaturedRecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_featured_recipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelUserPageFeaturedRecipeItemBinding((UserPageFeaturedRecipeItemView) rootView);
  }
}
