/*
 * Connects a category row holder to its views. The constructor looks up the name TextView and the
 * row layout in the source view, then puts a debounced click listener on the layout that forwards
 * to onClickLayout. unbind clears the field, the listener and the target, and it may run only
 * once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class CategoryModel$CategoryViewHolder_ViewBinding<T extends CategoryModel.CategoryViewHolder> implements Unbinder {
  protected T target;

  private View viewCategoryListItemLayout;

  public CategoryModel$CategoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view is not a TextView.
    target.textCategoryName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textCategoryName'", TextView.class);
    viewCategoryListItemLayout = Utils.findRequiredView(source, R.id.category_list_item_layout, "method 'onClickLayout'");
    viewCategoryListItemLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCategoryName = null;

    // Removing the listener stops the layout view from still pointing at the holder after unbind.
    viewCategoryListItemLayout.setOnClickListener(null);
    viewCategoryListItemLayout = null;

    this.target = null;
  }
}
