package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallView;

public final class ModelRecipeItemSmallBinding implements ViewBinding {
  @NonNull
  private final RecipeItemSmallView rootView;

  private ModelRecipeItemSmallBinding(@NonNull RecipeItemSmallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecipeItemSmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeItemSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelRecipeItemSmallBinding((RecipeItemSmallView) rootView);
  }
}
