/*
 * Binds the model_editor_recipe_ingredient_group layout, whose root is an
 * EditorRecipeIngredientGroupView, to a delete IconTextView, a TextInputEditText and a
 * TextInputLayout. inflate builds the view tree and passes its root to bind. bind finds the three
 * children by id and throws a NullPointerException naming the first one it cannot find.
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
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientGroupView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelEditorRecipeIngredientGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this class, so a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final EditorRecipeIngredientGroupView rootView;

  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final TextInputEditText editTextIngredientGroup;

  @NonNull
  public final TextInputLayout layoutTextInputIngredientGroup;

  /**
   * Public, so a caller can build the binding from views it already holds. In that case nothing
   * checks them against the layout; bind is the path that verifies each id.
   */
  public ModelEditorRecipeIngredientGroupBinding(@NonNull EditorRecipeIngredientGroupView rootView, @NonNull IconTextView btnDelete, @NonNull TextInputEditText editTextIngredientGroup, @NonNull TextInputLayout layoutTextInputIngredientGroup) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.editTextIngredientGroup = editTextIngredientGroup;
    this.layoutTextInputIngredientGroup = layoutTextInputIngredientGroup;
  }

  @Override
  @NonNull
  public EditorRecipeIngredientGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeIngredientGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeIngredientGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view itself, which bind casts. When
    // attaching, parent still lends LayoutParams and addView follows.
    View root = inflater.inflate(R.layout.model_editor_recipe_ingredient_group, parent, false);
    // With attachToParent true, a non-null parent is required, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeIngredientGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. Example: if
      // btn_delete is found but edit_text_ingredient_group is not, the message names
      // edit_text_ingredient_group, and layout_text_input_ingredient_group is never looked up.
      id = R.id.btn_delete;
      IconTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.edit_text_ingredient_group;
      TextInputEditText editTextIngredientGroup = ViewBindings.findChildViewById(rootView, id);
      if (editTextIngredientGroup == null) {
        break missingId;
      }

      id = R.id.layout_text_input_ingredient_group;
      TextInputLayout layoutTextInputIngredientGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputIngredientGroup == null) {
        break missingId;
      }

      return new ModelEditorRecipeIngredientGroupBinding((EditorRecipeIngredientGroupView) rootView, btnDelete, editTextIngredientGroup, layoutTextInputIngredientGroup);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
