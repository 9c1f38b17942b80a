package com.dalnorix.icook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishEditorTagGroupView;
import com.dalnorix.icook.dish.view.TagContainerLayout;

/**
 * Binds an existing DishEditorTagGroupView to its tag container. The one field is non-null because
 * bind throws otherwise.
 */
public final class ModelDishEditorTagGroupBinding {
  @NonNull
  private final DishEditorTagGroupView rootView;

  @NonNull
  public final TagContainerLayout layoutTagContainer;

  private ModelDishEditorTagGroupBinding(@NonNull DishEditorTagGroupView rootView,
      @NonNull TagContainerLayout layoutTagContainer) {
    this.rootView = rootView;
    this.layoutTagContainer = layoutTagContainer;
  }

  /**
   * The root must be a DishEditorTagGroupView, or the cast throws ClassCastException after the
   * lookup.
   */
  @NonNull
  public static ModelDishEditorTagGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_tag_container;
      TagContainerLayout layoutTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainer == null) {
        break missingId;
      }

      return new ModelDishEditorTagGroupBinding((DishEditorTagGroupView) rootView,
          layoutTagContainer);
    }
    // The only view that can be named here is layout_tag_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
