/*
 * Binds model_editor_recipe_delete, whose root is itself the EditorRecipeDeleteView. deleteView
 * and the root are the same object, and bind does no child lookup.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorRecipeDeleteView;

public final class ModelEditorRecipeDeleteBinding implements ViewBinding {
  @NonNull
  private final EditorRecipeDeleteView rootView;

  /**
   * The same object as rootView, exposed publicly.
   */
  @NonNull
  public final EditorRecipeDeleteView deleteView;

  /**
   * Private; bind is the only factory.
   */
  private ModelEditorRecipeDeleteBinding(@NonNull EditorRecipeDeleteView rootView, @NonNull EditorRecipeDeleteView deleteView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public EditorRecipeDeleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; addView attaches the root on request.
    View root = inflater.inflate(R.layout.model_editor_recipe_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeDeleteBinding bind(@NonNull View rootView) {
    // Guards against a null root with a NullPointerException carrying the message rootView, before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null root of another type throws ClassCastException.
    EditorRecipeDeleteView deleteView = (EditorRecipeDeleteView) rootView;
    return new ModelEditorRecipeDeleteBinding((EditorRecipeDeleteView) rootView, deleteView);
  }
}
