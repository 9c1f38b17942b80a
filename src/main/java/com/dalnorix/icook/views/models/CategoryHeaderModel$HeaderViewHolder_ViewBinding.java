/*
 * Binds a HeaderViewHolder's title TextView from the item view at construction and clears that
 * reference on unbind; findRequiredViewAsType fails at once if the view with that id is missing or
 * is not a TextView.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class CategoryHeaderModel$HeaderViewHolder_ViewBinding implements Unbinder {
  private CategoryHeaderModel.HeaderViewHolder target;

  public CategoryHeaderModel$HeaderViewHolder_ViewBinding(CategoryHeaderModel.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.textHeaderTitle = Utils.findRequiredViewAsType(source, R.id.text_header_title, "field 'textHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryHeaderModel.HeaderViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeaderTitle = null;
  }
}
