/*
 * Binds fragment_dialog_category_selector: a ConstraintLayout root, a list RecyclerView and a
 * divider typed as a plain View. The root is exposed twice, through getRoot and the root field,
 * and bind requires the list and the divider before it builds the binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentDialogCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Typed as View, so any view class carrying R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  public FragmentDialogCategorySelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull RecyclerView listRecyclerView, @NonNull View divider) {
    this.rootView = rootView;
    this.root = root;
    this.listRecyclerView = listRecyclerView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.fragment_dialog_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCategorySelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so root is taken by cast and ends up the same
      // object as rootView.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // Reached only when the list was found; a missing divider leaves id as R.id.divider for the
      // message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentDialogCategorySelectorBinding((ConstraintLayout) rootView, root, listRecyclerView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
