/*
 * Binds the model_editor_recipe_tips layout, rooted in an EditorRecipeTipsView, to the EditText
 * for recipe tips. Instances come only from bind, called directly or through inflate, because the
 * constructor is private.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorRecipeTipsView;

public final class ModelEditorRecipeTipsBinding implements ViewBinding {
  @NonNull
  private final EditorRecipeTipsView rootView;

  @NonNull
  public final EditText editTextRecipeTips;

  /**
   * Private, so every instance holds views that bind actually found.
   */
  private ModelEditorRecipeTipsBinding(@NonNull EditorRecipeTipsView rootView, @NonNull EditText editTextRecipeTips) {
    this.rootView = rootView;
    this.editTextRecipeTips = editTextRecipeTips;
  }

  @Override
  @NonNull
  public EditorRecipeTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies LayoutParams, but attachToRoot stays false so root is the
    // inflated view. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.model_editor_recipe_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.edit_text_recipe_tips;
      // The result is cast to EditText, so the view under edit_text_recipe_tips must be an
      // EditText or a subclass.
      EditText editTextRecipeTips = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecipeTips == null) {
        break missingId;
      }

      return new ModelEditorRecipeTipsBinding((EditorRecipeTipsView) rootView, editTextRecipeTips);
    }
    // The break leaves id at edit_text_recipe_tips, and its full name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
