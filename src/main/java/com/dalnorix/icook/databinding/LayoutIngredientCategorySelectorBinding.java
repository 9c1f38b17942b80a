/*
 * Binds the ingredient category selector layout, a LinearLayout root holding a divider, an Epoxy
 * recycler list and a title, to typed fields. bind finds each child in order and passes them to
 * the private constructor, or throws a NullPointerException naming the first id it could not find.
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

public final class LayoutIngredientCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final EpoxyRecyclerView listRecyclerView;

  @NonNull
  public final TextView textTitle;

  private LayoutIngredientCategorySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull View divider1, @NonNull EpoxyRecyclerView listRecyclerView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.listRecyclerView = listRecyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIngredientCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIngredientCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a true attachToParent adds the view through addView and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ingredient_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIngredientCategorySelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id assignment precedes its search, so a break reports the right view; if divider1 is
    // missing, list_recycler_view and text_title are never searched.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      EpoxyRecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutIngredientCategorySelectorBinding((LinearLayout) rootView, divider1,
          listRecyclerView, textTitle);
    }
    // getResourceName converts the stored id into a readable name for the exception, and itself
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
