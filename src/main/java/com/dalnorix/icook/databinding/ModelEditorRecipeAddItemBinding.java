/*
 * Binds model_editor_recipe_add_item, rooted at the app's EditorRecipeAddItemView, and exposes one
 * IconTextView, btnAddItem. bind looks it up under btn_add_item and throws naming that ID when it
 * is absent.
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
import com.dalnorix.icook.editor.modelview.EditorRecipeAddItemView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelEditorRecipeAddItemBinding implements ViewBinding {
  @NonNull
  private final EditorRecipeAddItemView rootView;

  /**
   * An IconTextView rather than a plain TextView; non-null whenever bind produced the binding.
   */
  @NonNull
  public final IconTextView btnAddItem;

  /**
   * Public; there is no lookup, and the IconTextView is stored as passed.
   */
  public ModelEditorRecipeAddItemBinding(@NonNull EditorRecipeAddItemView rootView, @NonNull IconTextView btnAddItem) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
  }

  @Override
  @NonNull
  public EditorRecipeAddItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_editor_recipe_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeAddItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so a thrown exception always names btn_add_item.
    missingId: {
      id = R.id.btn_add_item;
      IconTextView btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an EditorRecipeAddItemView.
      return new ModelEditorRecipeAddItemBinding((EditorRecipeAddItemView) rootView, btnAddItem);
    }
    // Reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
