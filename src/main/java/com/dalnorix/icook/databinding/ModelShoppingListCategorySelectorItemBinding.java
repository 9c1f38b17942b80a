/*
 * Collects the divider, check mark and category text of the
 * model_shopping_list_category_selector_item layout, whose root is a
 * ShoppingListCategorySelectorItemView, into one immutable object. inflate builds the views from
 * the layout and passes the root to bind; bind resolves divider, label_checked and text_category
 * in that order and fails on the first one absent. The constructor is public, so code holding
 * views it already found can also assemble a binding without these lookups.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListCategorySelectorItemView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListCategorySelectorItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListCategorySelectorItemView rootView;

  /**
   * Typed only as View, so any view class may carry the divider ID without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * IconTextView found under label_checked; a plain TextView with that ID would fail the cast in
   * bind.
   */
  @NonNull
  public final IconTextView labelChecked;

  @NonNull
  public final TextView textCategory;

  /**
   * Stores the views as given, with no lookups of its own; only bind verifies that each comes from
   * the layout.
   */
  public ModelShoppingListCategorySelectorItemBinding(@NonNull ShoppingListCategorySelectorItemView rootView, @NonNull View divider, @NonNull IconTextView labelChecked, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelChecked = labelChecked;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public ShoppingListCategorySelectorItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListCategorySelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListCategorySelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_category_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListCategorySelectorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error code with id
    // already set to the missing ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_checked;
      IconTextView labelChecked = ViewBindings.findChildViewById(rootView, id);
      if (labelChecked == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new ModelShoppingListCategorySelectorItemBinding((ShoppingListCategorySelectorItemView) rootView, divider, labelChecked, textCategory);
    }
    // With divider present but label_checked absent, id was last set to label_checked, so the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
