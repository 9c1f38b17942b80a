/*
 * Fills the three view fields of EditorNewRecipeActivity from the source view by id, and clears
 * them again. The constructor fails when a view is missing or of the wrong type. unbind nulls the
 * fields and the target, so each binding can be cleared once.
 */
package com.dalnorix.icook.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class EditorNewRecipeActivity_ViewBinding<T extends EditorNewRecipeActivity> implements Unbinder {
  protected T target;

  public EditorNewRecipeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editor_new_edit, "field 'editTextName'", EditText.class);
    target.textViewCountWords = Utils.findRequiredViewAsType(source, R.id.editor_new_count, "field 'textViewCountWords'", TextView.class);
    target.userTerm = Utils.findRequiredViewAsType(source, R.id.editor_user_term, "field 'userTerm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextName = null;
    target.textViewCountWords = null;
    target.userTerm = null;

    this.target = null;
  }
}
