/*
 * Wraps the model_collection_selector_single layout, rooted at a CollectionSelectorSingleView, and
 * gives typed access to its radio button, the frame around that button, the list name and the
 * recipe count. The constructor is private, so the only way to get an instance is through bind,
 * directly or via inflate. Every instance therefore holds four children that were actually found
 * below one root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionSelectorSingleView;

public final class ModelCollectionSelectorSingleBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it as the CollectionSelectorSingleView subtype.
   */
  @NonNull
  private final CollectionSelectorSingleView rootView;

  @NonNull
  public final RadioButton radioButtonAddToList;

  @NonNull
  public final FrameLayout radioButtonAddToListLayout;

  @NonNull
  public final TextView textListName;

  @NonNull
  public final TextView textRecipeCount;

  /**
   * Private, so bind is the only path that creates an instance and all four lookups have always
   * passed.
   */
  private ModelCollectionSelectorSingleBinding(@NonNull CollectionSelectorSingleView rootView, @NonNull RadioButton radioButtonAddToList, @NonNull FrameLayout radioButtonAddToListLayout, @NonNull TextView textListName, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.radioButtonAddToList = radioButtonAddToList;
    this.radioButtonAddToListLayout = radioButtonAddToListLayout;
    this.textListName = textListName;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public CollectionSelectorSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the flag check that follows.
    View root = inflater.inflate(R.layout.model_collection_selector_single, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so breaking out reports the first missing id. If
    // radio_button_add_to_list is present but its layout frame is not, the message names
    // radio_button_add_to_list_layout.
    missingId: {
      id = R.id.radio_button_add_to_list;
      RadioButton radioButtonAddToList = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAddToList == null) {
        break missingId;
      }

      id = R.id.radio_button_add_to_list_layout;
      FrameLayout radioButtonAddToListLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAddToListLayout == null) {
        break missingId;
      }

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

      // Throws ClassCastException when the root is not a CollectionSelectorSingleView.
      return new ModelCollectionSelectorSingleBinding((CollectionSelectorSingleView) rootView, radioButtonAddToList, radioButtonAddToListLayout, textListName, textRecipeCount);
    }
    // Resolves the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
