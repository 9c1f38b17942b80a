/*
 * Binds category_list_item, whose root is a CategoryItemView carrying a name label and a recipe
 * count label. The root appears twice, as rootView and as item, and bind requires both text
 * children before it builds the binding.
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
import com.dalnorix.icook.category.modelview.CategoryItemView;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final CategoryItemView rootView;

  @NonNull
  public final CategoryItemView item;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView recipeNumber;

  public CategoryListItemBinding(@NonNull CategoryItemView rootView, @NonNull CategoryItemView item, @NonNull TextView textName, @NonNull TextView recipeNumber) {
    this.rootView = rootView;
    this.item = item;
    this.textName = textName;
    this.recipeNumber = recipeNumber;
  }

  @Override
  @NonNull
  public CategoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params here; attachment, when requested, is the
    // separate addView call below.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so item is taken by casting the root instead;
      // this happens before any id is set, and a wrong root type fails with ClassCastException.
      CategoryItemView item = (CategoryItemView) rootView;

      // If text_name is absent the block exits with id equal to R.id.text_name and recipe_number
      // is never searched.
      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.recipe_number;
      TextView recipeNumber = ViewBindings.findChildViewById(rootView, id);
      if (recipeNumber == null) {
        break missingId;
      }

      // item and rootView receive the same object.
      return new CategoryListItemBinding((CategoryItemView) rootView, item, textName, recipeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
