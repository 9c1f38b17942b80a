/*
 * Holds typed references to the list, cancel control and progress bar of the
 * layout_reference_recipe_selector layout, whose root must be a LinearLayout. The layout is
 * inflated through either inflate overload, both of which end in bind, or an already inflated root
 * is passed straight to bind. bind resolves every child once, so later code reads these fields
 * instead of repeating view lookups.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutReferenceRecipeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  public LayoutReferenceRecipeSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listRecyclerView, @NonNull TextView btnCancel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferenceRecipeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceRecipeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams, and attaching happens separately
    // below. Passing attachToParent true with a null parent therefore throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.layout_reference_recipe_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferenceRecipeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found. Lookups run in field order, so the first absent view is
    // the one reported. For example, if btn_cancel is missing, the list is found, id becomes
    // R.id.btn_cancel, the break fires and progress_bar is never searched.
    missingId: {
      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when all three children were found.
      return new LayoutReferenceRecipeSelectorBinding((LinearLayout) rootView, listRecyclerView, btnCancel, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
