/*
 * Wraps the model_shopping_list_description_item layout: a ShoppingListDescriptionItemView root
 * with two TextViews. Both inflate overloads inflate detached and end in bind, which casts the
 * root, finds the two TextViews by id in order and throws a NullPointerException naming the first
 * one it cannot find. The root is stored twice, privately for getRoot and publicly as itemView.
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
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionItemView;

public final class ModelShoppingListDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListDescriptionItemView rootView;

  /**
   * Refers to the same view as rootView; callers can reach it through this field or through
   * getRoot.
   */
  @NonNull
  public final ShoppingListDescriptionItemView itemView;

  @NonNull
  public final TextView textDescriptionName;

  @NonNull
  public final TextView textDescriptionSubtitle;

  private ModelShoppingListDescriptionItemBinding(@NonNull ShoppingListDescriptionItemView rootView, @NonNull ShoppingListDescriptionItemView itemView, @NonNull TextView textDescriptionName, @NonNull TextView textDescriptionSubtitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.textDescriptionName = textDescriptionName;
    this.textDescriptionSubtitle = textDescriptionSubtitle;
  }

  @Override
  @NonNull
  public ShoppingListDescriptionItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the optional parent only shaping layout params; addView below does
    // the attaching when requested.
    View root = inflater.inflate(R.layout.model_shopping_list_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListDescriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast up front and reused as the itemView argument, while the constructor's first argument
      // repeats the cast on the same object.
      ShoppingListDescriptionItemView itemView = (ShoppingListDescriptionItemView) rootView;

      id = R.id.text_description_name;
      TextView textDescriptionName = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionName == null) {
        break missingId;
      }

      // Checked only after text_description_name was found; if both are absent the exception names
      // text_description_name.
      id = R.id.text_description_subtitle;
      TextView textDescriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionSubtitle == null) {
        break missingId;
      }

      return new ModelShoppingListDescriptionItemBinding((ShoppingListDescriptionItemView) rootView, itemView, textDescriptionName, textDescriptionSubtitle);
    }
    // getResourceName gives the package, type and entry name of the id, which is more useful in
    // the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
