/*
 * Butter Knife binding for one ingredient row: it finds the checkbox, quantity text, group header
 * text and search icon in a row view, assigns them to the holder and clears them on unbind. The
 * holder's constructor runs it for each newly inflated row.
 */
package com.dalnorix.icook.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class IngredientsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IngredientsAdapter.ViewHolder target;

  public IngredientsAdapter$ViewHolder_ViewBinding(IngredientsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so all four
    // views must exist in row_ingredient.
    target.chk_name = Utils.findRequiredViewAsType(source, R.id.chk_name, "field 'chk_name'", CheckBox.class);
    target.text_quantity = Utils.findRequiredViewAsType(source, R.id.text_quantity, "field 'text_quantity'", TextView.class);
    target.text_group_name = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'text_group_name'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    IngredientsAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.chk_name = null;
    target.text_quantity = null;
    target.text_group_name = null;
    target.img_search = null;
  }
}
