/*
 * Binds the shopping list description layout, a LinearLayout root with an Epoxy recycler list, a
 * divider and a title, to typed fields. bind checks the children in order and hands them to the
 * private constructor, or throws a NullPointerException naming the first child it could not find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutShoppingListDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView descriptionRecyclerView;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView textTitle;

  private LayoutShoppingListDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView descriptionRecyclerView, @NonNull View divider1,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.descriptionRecyclerView = descriptionRecyclerView;
    this.divider1 = divider1;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingListDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingListDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; with attachToParent true it is added manually, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_shopping_list_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingListDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order here is list, divider, title, so if both the list and the title are absent
    // only description_recycler_view is reported.
    missingId: {
      id = R.id.description_recycler_view;
      EpoxyRecyclerView descriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutShoppingListDescriptionBinding((LinearLayout) rootView,
          descriptionRecyclerView, divider1, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
