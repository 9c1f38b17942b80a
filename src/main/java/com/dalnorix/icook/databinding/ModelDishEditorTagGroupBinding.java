/*
 * Binds the dish-editor tag group layout, rooted in the custom DishEditorTagGroupView, to its
 * single TagContainerLayout. inflate builds the tree and calls bind, which returns an instance
 * only when that container is found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishEditorTagGroupView;
import com.dalnorix.icook.dish.view.TagContainerLayout;

public final class ModelDishEditorTagGroupBinding implements ViewBinding {
  @NonNull
  private final DishEditorTagGroupView rootView;

  /**
   * Typed as the project's TagContainerLayout; a view with this id but of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final TagContainerLayout layoutTagContainer;

  private ModelDishEditorTagGroupBinding(@NonNull DishEditorTagGroupView rootView, @NonNull TagContainerLayout layoutTagContainer) {
    this.rootView = rootView;
    this.layoutTagContainer = layoutTagContainer;
  }

  @Override
  @NonNull
  public DishEditorTagGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishEditorTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishEditorTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only shapes layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.model_dish_editor_tag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishEditorTagGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_tag_container;
      TagContainerLayout layoutTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainer == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after the container lookup succeeds.
      return new ModelDishEditorTagGroupBinding((DishEditorTagGroupView) rootView, layoutTagContainer);
    }
    // id can only be R.id.layout_tag_container here, so the message always ends with
    // id/layout_tag_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
