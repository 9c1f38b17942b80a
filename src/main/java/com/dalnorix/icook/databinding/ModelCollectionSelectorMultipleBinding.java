/*
 * Binds model_collection_selector_multiple, rooted at the app's CollectionSelectorMultipleView,
 * with an add-to-list CheckBox and list-name and recipe-count texts. bind assigns the same cast
 * root to both the private rootView and the public selectorView. It checks checkbox_add_to_list,
 * text_list_name and text_recipe_count, and throws naming the first missing one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionSelectorMultipleView;

public final class ModelCollectionSelectorMultipleBinding implements ViewBinding {
  @NonNull
  private final CollectionSelectorMultipleView rootView;

  @NonNull
  public final CheckBox checkboxAddToList;

  /**
   * The same object as rootView; it is public, so callers can reach the root without getRoot.
   */
  @NonNull
  public final CollectionSelectorMultipleView selectorView;

  @NonNull
  public final TextView textListName;

  @NonNull
  public final TextView textRecipeCount;

  /**
   * Private, so bind is the only way to create one.
   */
  private ModelCollectionSelectorMultipleBinding(@NonNull CollectionSelectorMultipleView rootView, @NonNull CheckBox checkboxAddToList, @NonNull CollectionSelectorMultipleView selectorView, @NonNull TextView textListName, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.checkboxAddToList = checkboxAddToList;
    this.selectorView = selectorView;
    this.textListName = textListName;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public CollectionSelectorMultipleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionSelectorMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionSelectorMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView follows when attachToParent is true.
    View root = inflater.inflate(R.layout.model_collection_selector_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionSelectorMultipleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.checkbox_add_to_list;
      CheckBox checkboxAddToList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddToList == null) {
        break missingId;
      }

      // No lookup here: the root is the selector view itself, so this step cannot break out. It
      // does throw ClassCastException for a root of the wrong type, before the list-name lookup.
      CollectionSelectorMultipleView selectorView = (CollectionSelectorMultipleView) rootView;

      // Once the checkbox is found, a failure can only be text_list_name or text_recipe_count, and
      // id tells which.
      id = R.id.text_list_name;
      TextView textListName = ViewBindings.findChildViewById(rootView, id);
      if (textListName == null) {
        break missingId;
      }

      id = R.id.text_recipe_count;
      TextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as selectorView; its type was already checked by
      // the cast above.
      return new ModelCollectionSelectorMultipleBinding((CollectionSelectorMultipleView) rootView, checkboxAddToList, selectorView, textListName, textRecipeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
