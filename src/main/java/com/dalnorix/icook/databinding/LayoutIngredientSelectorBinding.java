/*
 * Binds a LinearLayout tree holding a FrameLayout, a RecyclerView and four TextView actions into
 * final fields. inflate builds the tree from the layout resource and passes it to bind, which
 * resolves the six children in order and either returns a binding with all of them or throws
 * naming the first one absent. No state other than these view references is kept.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutIngredientSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentFrame is required like the rest; bind fails if the layout lacks a FrameLayout with this
   * ID.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView ingredientSelectorRecyclerView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnUnSelectAll;

  @NonNull
  public final TextView actionAddToShoppingList;

  /**
   * Parameter order is the contract with bind, which passes the views positionally.
   */
  public LayoutIngredientSelectorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame, @NonNull RecyclerView ingredientSelectorRecyclerView, @NonNull TextView btnClose, @NonNull TextView btnSelectAll, @NonNull TextView btnUnSelectAll, @NonNull TextView actionAddToShoppingList) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.ingredientSelectorRecyclerView = ingredientSelectorRecyclerView;
    this.btnClose = btnClose;
    this.btnSelectAll = btnSelectAll;
    this.btnUnSelectAll = btnUnSelectAll;
    this.actionAddToShoppingList = actionAddToShoppingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIngredientSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIngredientSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below so the
    // return value stays the inflated root.
    View root = inflater.inflate(R.layout.layout_ingredient_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIngredientSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if btn_un_select_all is missing, content_frame, the list, btn_close and
    // btn_select_all are found, id is set to R.id.btn_un_select_all, and the block exits before
    // action_add_to_shopping_list is tried.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ingredient_selector_recycler_view;
      RecyclerView ingredientSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientSelectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_un_select_all;
      TextView btnUnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUnSelectAll == null) {
        break missingId;
      }

      id = R.id.action_add_to_shopping_list;
      TextView actionAddToShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToShoppingList == null) {
        break missingId;
      }

      // Cast of the root comes last, after all children are known to exist.
      return new LayoutIngredientSelectorBinding((LinearLayout) rootView, contentFrame, ingredientSelectorRecyclerView, btnClose, btnSelectAll, btnUnSelectAll, actionAddToShoppingList);
    }
    // id names the first missing view in lookup order, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
