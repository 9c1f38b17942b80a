/*
 * Binds model_editor_new_recipe_information_view, rooted at the app's
 * EditorNewRecipeInformationView. It exposes a TextInputEditText for the new recipe, an
 * HtmlTextView for the editor user term and a Material TextInputLayout. bind resolves
 * edit_text_new_recipe, editor_user_term and layout_text_input_new_recipe in order and throws
 * naming the first missing one.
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
import com.dalnorix.icook.editor.modelview.EditorNewRecipeInformationView;
import com.dalnorix.icook.views.HtmlTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelEditorNewRecipeInformationViewBinding implements ViewBinding {
  @NonNull
  private final EditorNewRecipeInformationView rootView;

  @NonNull
  public final TextInputEditText editTextNewRecipe;

  /**
   * The app's HtmlTextView, found under editor_user_term; the binding only holds the reference.
   */
  @NonNull
  public final HtmlTextView editorUserTerm;

  @NonNull
  public final TextInputLayout layoutTextInputNewRecipe;

  /**
   * Public; it stores the three references with none of bind's checks.
   */
  public ModelEditorNewRecipeInformationViewBinding(@NonNull EditorNewRecipeInformationView rootView, @NonNull TextInputEditText editTextNewRecipe, @NonNull HtmlTextView editorUserTerm, @NonNull TextInputLayout layoutTextInputNewRecipe) {
    this.rootView = rootView;
    this.editTextNewRecipe = editTextNewRecipe;
    this.editorUserTerm = editorUserTerm;
    this.layoutTextInputNewRecipe = layoutTextInputNewRecipe;
  }

  @Override
  @NonNull
  public EditorNewRecipeInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorNewRecipeInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorNewRecipeInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_editor_new_recipe_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorNewRecipeInformationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. A missing editor_user_term, for example, leaves id there, and
    // layout_text_input_new_recipe is never checked.
    missingId: {
      id = R.id.edit_text_new_recipe;
      TextInputEditText editTextNewRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewRecipe == null) {
        break missingId;
      }

      id = R.id.editor_user_term;
      HtmlTextView editorUserTerm = ViewBindings.findChildViewById(rootView, id);
      if (editorUserTerm == null) {
        break missingId;
      }

      // Found last, so its absence is reported only when both earlier views exist.
      id = R.id.layout_text_input_new_recipe;
      TextInputLayout layoutTextInputNewRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputNewRecipe == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an EditorNewRecipeInformationView.
      return new ModelEditorNewRecipeInformationViewBinding((EditorNewRecipeInformationView) rootView, editTextNewRecipe, editorUserTerm, layoutTextInputNewRecipe);
    }
    // Gives a package:id/name string naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
