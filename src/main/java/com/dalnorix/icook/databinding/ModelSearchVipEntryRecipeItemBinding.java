package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.VipEntryRecipeView;

public final class ModelSearchVipEntryRecipeItemBinding implements ViewBinding {
  @NonNull
  private final VipEntryRecipeView rootView;

  @NonNull
  public final VipEntryRecipeView recipeView;

  private ModelSearchVipEntryRecipeItemBinding(@NonNull VipEntryRecipeView rootView, @NonNull VipEntryRecipeView recipeView) {
    this.rootView = rootView;
    this.recipeView = recipeView;
  }

  @Override
  @NonNull
  public VipEntryRecipeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchVipEntryRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchVipEntryRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_search_vip_entry_recipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchVipEntryRecipeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    VipEntryRecipeView recipeView = (VipEntryRecipeView) rootView;
    return new ModelSearchVipEntryRecipeItemBinding((VipEntryRecipeView) rootView, recipeView);
  }
}
