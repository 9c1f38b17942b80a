/*
 * Binds layout_intent_activities_share_bottom_sheet, a LinearLayout root with an EpoxyRecyclerView
 * list and a divider View. bind finds list_recycler_view and then divider_view and returns a
 * binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutIntentActivitiesShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under list_recycler_view, not recycler_view.
   */
  @NonNull
  public final EpoxyRecyclerView listRecyclerView;

  @NonNull
  public final View dividerView;

  public LayoutIntentActivitiesShareBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView listRecyclerView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntentActivitiesShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntentActivitiesShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the next step decides attachment.
    View root = inflater.inflate(R.layout.layout_intent_activities_share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntentActivitiesShareBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.list_recycler_view;
      EpoxyRecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // A view of any class satisfies this lookup, since it is typed as View.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type.
      return new LayoutIntentActivitiesShareBottomSheetBinding((LinearLayout) rootView, listRecyclerView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If list_recycler_view is absent, the message ends in id/list_recycler_view and divider_view
    // is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
