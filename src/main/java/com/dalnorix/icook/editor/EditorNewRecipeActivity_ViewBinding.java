/*
 * Looks up EditorNewRecipeActivity's name field, word-count text and terms view inside the given
 * root view at construction; unbind() nulls all three.
 */
package com.dalnorix.icook.editor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.HtmlTextView;

public class EditorNewRecipeActivity_ViewBinding implements Unbinder {
  private EditorNewRecipeActivity target;

  public EditorNewRecipeActivity_ViewBinding(EditorNewRecipeActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing or the view has the wrong class,
    // IllegalStateException is thrown, so the layout must contain all three views.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editor_new_edit, "field 'editTextName'", EditText.class);
    target.textViewCountWords = Utils.findRequiredViewAsType(source, R.id.editor_new_count, "field 'textViewCountWords'", TextView.class);
    target.userTerm = Utils.findRequiredViewAsType(source, R.id.editor_user_term, "field 'userTerm'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    EditorNewRecipeActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.textViewCountWords = null;
    target.userTerm = null;
  }
}
