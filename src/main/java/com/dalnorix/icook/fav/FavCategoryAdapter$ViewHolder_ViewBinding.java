/*
 * Binds the three views of a favourite-category row to FavCategoryAdapter.ViewHolder and nulls
 * them again on unbind. Each lookup throws if the id is absent from the row or the view has
 * another type. Calling unbind a second time throws, because the target is already cleared.
 */
package com.dalnorix.icook.fav;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class FavCategoryAdapter$ViewHolder_ViewBinding<T extends FavCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FavCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text_section = Utils.findRequiredViewAsType(source, R.id.text_section, "field 'text_section'", TextView.class);
    target.chk_name = Utils.findRequiredViewAsType(source, R.id.chk_name, "field 'chk_name'", CheckBox.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_section = null;
    target.chk_name = null;
    target.text_count = null;

    this.target = null;
  }
}
