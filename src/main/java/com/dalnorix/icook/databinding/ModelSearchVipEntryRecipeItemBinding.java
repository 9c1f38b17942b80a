/*
 * Binds the model_search_vip_entry_recipe_item layout, rooted at a VipEntryRecipeView, to typed
 * fields for its badge text, cover image and FrameLayout container. Inflation goes through
 * inflate, which delegates to bind; bind resolves the three children in the order badge, cover,
 * container and gives up at the first one absent. The finished binding is immutable, so callers
 * keep it alongside the root and reuse it instead of searching the tree again.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.VipEntryRecipeView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelSearchVipEntryRecipeItemBinding implements ViewBinding {
  @NonNull
  private final VipEntryRecipeView rootView;

  @NonNull
  public final TextView recipeBadge;

  @NonNull
  public final CustomDraweeView recipeCover;

  /**
   * Container found under recipe_view; it is a child reached by lookup, not the root, which is
   * held separately in rootView.
   */
  @NonNull
  public final FrameLayout recipeView;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed its ID
   * checks.
   */
  private ModelSearchVipEntryRecipeItemBinding(@NonNull VipEntryRecipeView rootView,
      @NonNull TextView recipeBadge, @NonNull CustomDraweeView recipeCover,
      @NonNull FrameLayout recipeView) {
    this.rootView = rootView;
    this.recipeBadge = recipeBadge;
    this.recipeCover = recipeCover;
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
    // The inflater receives parent only to derive layout params; the explicit addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.model_search_vip_entry_recipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchVipEntryRecipeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run badge, cover, container; if recipe_cover and recipe_view are both missing, id
    // still holds recipe_cover at the break, so that is the one named.
    missingId: {
      id = R.id.recipe_badge;
      TextView recipeBadge = ViewBindings.findChildViewById(rootView, id);
      if (recipeBadge == null) {
        break missingId;
      }

      id = R.id.recipe_cover;
      CustomDraweeView recipeCover = ViewBindings.findChildViewById(rootView, id);
      if (recipeCover == null) {
        break missingId;
      }

      id = R.id.recipe_view;
      FrameLayout recipeView = ViewBindings.findChildViewById(rootView, id);
      if (recipeView == null) {
        break missingId;
      }

      return new ModelSearchVipEntryRecipeItemBinding((VipEntryRecipeView) rootView, recipeBadge,
          recipeCover, recipeView);
    }
    // The message carries the resource name of id, for example one ending in id/recipe_view when
    // only the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
