/*
 * Binds the nine child views of a recipe ingredient editor row rooted in an
 * EditorRecipeIngredientView: two TextView buttons, two EditTexts each with its own
 * TextInputLayout and counter TextView, and a Guideline. inflate builds
 * R.layout.model_editor_recipe_ingredient and hands the root to bind; bind resolves every id in a
 * fixed order, throws with the resource name of the first one missing, and otherwise returns a
 * binding whose fields are final. The binding only holds references: it sets no text, listener or
 * counter value on any view.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelEditorRecipeIngredientBinding implements ViewBinding {
  @NonNull
  private final EditorRecipeIngredientView rootView;

  /**
   * A plain TextView, not an IconTextView; bind looks it up as TextView, so the view under
   * btn_delete must be a TextView or subclass.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDragHandle;

  /**
   * Exposed separately from its TextInputLayout, so callers can read or change the text without
   * going through layoutTextInputIngredientName.
   */
  @NonNull
  public final EditText editTextIngredientName;

  @NonNull
  public final EditText editTextIngredientQuantity;

  /**
   * A ConstraintLayout Guideline is still a View with an id, so bind finds and requires it like
   * any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputLayout layoutTextInputIngredientName;

  @NonNull
  public final TextInputLayout layoutTextInputIngredientQuantity;

  /**
   * The counter TextViews get no value from the binding; keeping them in step with the EditText
   * contents is up to callers.
   */
  @NonNull
  public final TextView textIngredientNameCounter;

  @NonNull
  public final TextView textIngredientQuantityCounter;

  /**
   * Private; bind is the only caller, passing nine views it has already checked against null.
   */
  private ModelEditorRecipeIngredientBinding(@NonNull EditorRecipeIngredientView rootView, @NonNull TextView btnDelete, @NonNull TextView btnDragHandle, @NonNull EditText editTextIngredientName, @NonNull EditText editTextIngredientQuantity, @NonNull Guideline guideline, @NonNull TextInputLayout layoutTextInputIngredientName, @NonNull TextInputLayout layoutTextInputIngredientQuantity, @NonNull TextView textIngredientNameCounter, @NonNull TextView textIngredientQuantityCounter) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDragHandle = btnDragHandle;
    this.editTextIngredientName = editTextIngredientName;
    this.editTextIngredientQuantity = editTextIngredientQuantity;
    this.guideline = guideline;
    this.layoutTextInputIngredientName = layoutTextInputIngredientName;
    this.layoutTextInputIngredientQuantity = layoutTextInputIngredientQuantity;
    this.textIngredientNameCounter = textIngredientNameCounter;
    this.textIngredientQuantityCounter = textIngredientQuantityCounter;
  }

  @Override
  @NonNull
  public EditorRecipeIngredientView getRoot() {
    // Returns the stored root typed as EditorRecipeIngredientView.
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout root, not the parent; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.model_editor_recipe_ingredient, parent, false);
    // When true, parent must be non-null; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind applies the same id checks to freshly inflated rows.
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeIngredientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still set to the id being sought, so the error below names
    // exactly the first absent view.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_drag_handle;
      TextView btnDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnDragHandle == null) {
        break missingId;
      }

      id = R.id.edit_text_ingredient_name;
      EditText editTextIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (editTextIngredientName == null) {
        break missingId;
      }

      id = R.id.edit_text_ingredient_quantity;
      EditText editTextIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextIngredientQuantity == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_text_input_ingredient_name;
      TextInputLayout layoutTextInputIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputIngredientName == null) {
        break missingId;
      }

      id = R.id.layout_text_input_ingredient_quantity;
      TextInputLayout layoutTextInputIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputIngredientQuantity == null) {
        break missingId;
      }

      id = R.id.text_ingredient_name_counter;
      TextView textIngredientNameCounter = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientNameCounter == null) {
        break missingId;
      }

      id = R.id.text_ingredient_quantity_counter;
      TextView textIngredientQuantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientQuantityCounter == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ModelEditorRecipeIngredientBinding((EditorRecipeIngredientView) rootView, btnDelete, btnDragHandle, editTextIngredientName, editTextIngredientQuantity, guideline, layoutTextInputIngredientName, layoutTextInputIngredientQuantity, textIngredientNameCounter, textIngredientQuantityCounter);
    }
    // Example: if guideline is absent, id equals R.id.guideline and the message holds a name of
    // the form package:id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
