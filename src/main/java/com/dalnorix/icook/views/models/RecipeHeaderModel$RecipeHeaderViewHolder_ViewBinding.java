/*
 * Looks up the header title view in the source view and stores it on the target holder; unbind
 * clears that field and throws if the binding was already cleared.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class RecipeHeaderModel$RecipeHeaderViewHolder_ViewBinding implements Unbinder {
  private RecipeHeaderModel.RecipeHeaderViewHolder target;

  public RecipeHeaderModel$RecipeHeaderViewHolder_ViewBinding(
      RecipeHeaderModel.RecipeHeaderViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeHeaderModel.RecipeHeaderViewHolder target = this.target;
    // Since target is set to null below, a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
