package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionHeaderView;

/**
 * Binding with a single required child under a ShoppingListDescriptionHeaderView root.
 */
public final class ModelShoppingListDescriptionHeaderBinding {
  @NonNull
  private final ShoppingListDescriptionHeaderView rootView;

  @NonNull
  public final TextView textDescriptionTitle;

  private ModelShoppingListDescriptionHeaderBinding(
      @NonNull ShoppingListDescriptionHeaderView rootView,
      @NonNull TextView textDescriptionTitle) {
    this.rootView = rootView;
    this.textDescriptionTitle = textDescriptionTitle;
  }

  /**
   * Only text_description_title is required. If it is missing, the NullPointerException names its
   * ID. The root is cast only after that child is found.
   */
  @NonNull
  public static ModelShoppingListDescriptionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_description_title;
      TextView textDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionTitle == null) {
        break missingId;
      }

      return new ModelShoppingListDescriptionHeaderBinding((ShoppingListDescriptionHeaderView) rootView, textDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
