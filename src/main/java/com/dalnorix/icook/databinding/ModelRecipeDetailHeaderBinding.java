/*
 * Binds the model_recipe_detail_header layout, rooted in a RecipeDetailHeaderView, to two
 * IconTextViews and to title and subtitle TextViews. inflate builds the tree and calls bind, which
 * looks up first_icon_view, second_icon_view, subtitle_view and title_view in that order. The
 * binding is built only when all four are found; otherwise a NullPointerException names the first
 * missing id.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailHeaderView rootView;

  @NonNull
  public final IconTextView firstIconView;

  @NonNull
  public final IconTextView secondIconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private. The two IconTextView parameters, and likewise the two TextViews, can be swapped
   * without a compile error, so keep bind's argument list in step with this order.
   */
  private ModelRecipeDetailHeaderBinding(@NonNull RecipeDetailHeaderView rootView, @NonNull IconTextView firstIconView, @NonNull IconTextView secondIconView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RecipeDetailHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the header view that bind casts.
    View root = inflater.inflate(R.layout.model_recipe_detail_header, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.first_icon_view;
      IconTextView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.second_icon_view;
      IconTextView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      // Example: with both icons found and subtitle_view missing, id is left at subtitle_view,
      // title_view is not looked up, and the message names subtitle_view.
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast last, so a root of another class throws ClassCastException only after all
      // four lookups passed.
      return new ModelRecipeDetailHeaderBinding((RecipeDetailHeaderView) rootView, firstIconView, secondIconView, subtitleView, titleView);
    }
    // getResourceName supplies the package:id/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
