/*
 * Wraps the model_shopping_list_description_header layout, a ShoppingListDescriptionHeaderView
 * root with one required TextView. Inflating always goes through bind, which looks up that
 * TextView by id and either builds the binding or throws a NullPointerException carrying the
 * missing id's resource name.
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
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionHeaderView;

public final class ModelShoppingListDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ShoppingListDescriptionHeaderView rootView;

  @NonNull
  public final TextView textDescriptionTitle;

  private ModelShoppingListDescriptionHeaderBinding(@NonNull ShoppingListDescriptionHeaderView rootView, @NonNull TextView textDescriptionTitle) {
    this.rootView = rootView;
    this.textDescriptionTitle = textDescriptionTitle;
  }

  @Override
  @NonNull
  public ShoppingListDescriptionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; when given, it lets the inflater create
    // layout params for the root without attaching it.
    View root = inflater.inflate(R.layout.model_shopping_list_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListDescriptionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single lookup, a failure always reports text_description_title.
      id = R.id.text_description_title;
      TextView textDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionTitle == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root of the wrong type surfaces as
      // ClassCastException only in that case.
      return new ModelShoppingListDescriptionHeaderBinding((ShoppingListDescriptionHeaderView) rootView, textDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
