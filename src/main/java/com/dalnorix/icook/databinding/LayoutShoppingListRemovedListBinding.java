/*
 * Holds typed references to the views of the layout_shopping_list_removed_list layout: a
 * ConstraintLayout root with an Epoxy recycler, two text buttons and an icon text. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up each child by ID and
 * throws if any is absent, so every public field of a binding that bind returns is non-null.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutShoppingListRemovedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView removedListRecyclerView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final IconTextView iconText;

  /**
   * Public, so a caller may build an instance directly and skip bind's lookups; the non-null
   * promise on each field then rests on that caller.
   */
  public LayoutShoppingListRemovedListBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView removedListRecyclerView, @NonNull TextView btnClose, @NonNull TextView btnClearAll, @NonNull IconTextView iconText) {
    this.rootView = rootView;
    this.removedListRecyclerView = removedListRecyclerView;
    this.btnClose = btnClose;
    this.btnClearAll = btnClearAll;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingListRemovedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so the parent only supplies layout params, then adds the
   * root itself when asked. Passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static LayoutShoppingListRemovedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shopping_list_removed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingListRemovedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // For example, if btn_clear_all is absent, the recycler and close-button lookups succeed and
    // the message names btn_clear_all.
    missingId: {
      id = R.id.removed_list_recycler_view;
      EpoxyRecyclerView removedListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (removedListRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutShoppingListRemovedListBinding((ConstraintLayout) rootView, removedListRecyclerView, btnClose, btnClearAll, iconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
