/*
 * Wires a CategoryViewHolder to its item view: the constructor looks up the name and recipe-count
 * TextViews and sends clicks on the item layout to onClickLayout through a debouncing listener. It
 * keeps that layout so unbind can detach the listener and drop all three references.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class CategoryModel$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryModel.CategoryViewHolder target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View categoryListItemLayout;

  public CategoryModel$CategoryViewHolder_ViewBinding(final CategoryModel.CategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textCategoryName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textCategoryName'", TextView.class);
    target.textNumberOfRecipe = Utils.findRequiredViewAsType(source, R.id.recipe_number, "field 'textNumberOfRecipe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.category_list_item_layout, "method 'onClickLayout'");
    categoryListItemLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach onClickLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLayout(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryModel.CategoryViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCategoryName = null;
    target.textNumberOfRecipe = null;

    categoryListItemLayout.setOnClickListener(null);
    categoryListItemLayout = null;
  }
}
