/*
 * Binds the market tab layout to typed view references. Both inflate overloads build the view tree
 * from layout_tab_market and pass its root to bind. bind resolves six required child views by id
 * and wraps them, with the LinearLayout root, in a holder whose fields never change. Lookup stops
 * at the first absent id and throws, so a holder exists only when every field is non-null.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnorix.icook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutTabMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout productList;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed only as View, so callers that need a subclass API must cast it themselves.
   */
  @NonNull
  public final View actionShoppingList;

  @NonNull
  public final View actionSearch;

  public LayoutTabMarketBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout productList, @NonNull TabLayout tabs, @NonNull ViewPager2 pager, @NonNull FrameLayout contentFrame, @NonNull View actionShoppingList, @NonNull View actionSearch) {
    this.rootView = rootView;
    this.productList = productList;
    this.tabs = tabs;
    this.pager = pager;
    this.contentFrame = contentFrame;
    this.actionShoppingList = actionShoppingList;
    this.actionSearch = actionSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; with no parent, the inflater has no parent from which to derive
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, because inflating with attach set to true returns the parent
    // rather than the inflated root, and bind must receive the root. The parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.layout_tab_market, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its null check, so after a break the variable holds the first id
    // that was not found, counting from product_list down to action_search.
    missingId: {
      id = R.id.product_list;
      AppBarLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.action_shopping_list;
      View actionShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (actionShoppingList == null) {
        break missingId;
      }

      id = R.id.action_search;
      View actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new LayoutTabMarketBinding((LinearLayout) rootView, productList, tabs, pager, contentFrame, actionShoppingList, actionSearch);
    }
    // For example, if only tabs is absent, id still equals R.id.tabs and the message ends with a
    // name such as "<package>:id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
