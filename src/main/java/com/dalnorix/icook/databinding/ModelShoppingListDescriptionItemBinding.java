package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionItemView;

/**
 * itemView and rootView refer to the same ShoppingListDescriptionItemView.
 */
public final class ModelShoppingListDescriptionItemBinding {
  @NonNull
  private final ShoppingListDescriptionItemView rootView;

  @NonNull
  public final ShoppingListDescriptionItemView itemView;

  @NonNull
  public final TextView textDescriptionName;

  @NonNull
  public final TextView textDescriptionSubtitle;

  private ModelShoppingListDescriptionItemBinding(
      @NonNull ShoppingListDescriptionItemView rootView,
      @NonNull ShoppingListDescriptionItemView itemView,
      @NonNull TextView textDescriptionName, @NonNull TextView textDescriptionSubtitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.textDescriptionName = textDescriptionName;
    this.textDescriptionSubtitle = textDescriptionSubtitle;
  }

  @NonNull
  public static ModelShoppingListDescriptionItemBinding bind(@NonNull View rootView) {
    // The cast precedes the lookups, so a wrong root type fails with ClassCastException before any
    // missing child is reported.
    ShoppingListDescriptionItemView itemView = (ShoppingListDescriptionItemView) rootView;

    TextView textDescriptionName;
    TextView textDescriptionSubtitle;

    int id;
    // The name is checked before the subtitle. When both are missing, only text_description_name
    // appears in the message.
    missingId: {
      id = R.id.text_description_name;
      textDescriptionName = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionName == null) {
        break missingId;
      }

      id = R.id.text_description_subtitle;
      textDescriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionSubtitle == null) {
        break missingId;
      }

      return new ModelShoppingListDescriptionItemBinding((ShoppingListDescriptionItemView) rootView,
          itemView, textDescriptionName, textDescriptionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
