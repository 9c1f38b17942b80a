/*
 * Binds layout_share_bottom_sheet, a ConstraintLayout root holding a divider View and an
 * EpoxyRecyclerView. bind checks divider_view first and recycler_view second, throwing a
 * NullPointerException naming the first missing id. Otherwise it returns a binding of both plus
 * the root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View: bind checks only that divider_view exists, not its class.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public LayoutShareBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as EpoxyRecyclerView, so a plain RecyclerView under recycler_view fails with
      // ClassCastException at this assignment.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last; a root of a different class throws
      // ClassCastException only after both lookups pass.
      return new LayoutShareBottomSheetBinding((ConstraintLayout) rootView, dividerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with divider_view missing the message ends in id/divider_view, and
    // recycler_view is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
