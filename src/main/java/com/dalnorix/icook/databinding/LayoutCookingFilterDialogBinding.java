/*
 * Binds the cooking filter bottom-sheet layout, rooted at a LinearLayout, to typed fields. These
 * cover a dismiss-background view, the filter recycler list, a sort area with its button and
 * wrapper, and title and subtitle texts. bind resolves all seven children by ID in declaration
 * order and throws on the first one it is missing, so a binding built through bind never holds a
 * null view. The layout's root has to be a LinearLayout for the final cast to succeed.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutCookingFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field, like wrapperBtnSort, is typed as plain View, so any view class the layout puts
   * under this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomSheetBackgroundToDismiss;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * The type here depends only on this layout file. R.id.layout_sort is one shared ID, and the
   * share list binding casts the view under that same ID to a FrameLayout instead.
   */
  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final View wrapperBtnSort;

  @NonNull
  public final IconTextView btnSort;

  @NonNull
  public final TextView bottomSheetFilterTitle;

  @NonNull
  public final TextView bottomSheetFilterSubtitle;

  /**
   * The constructor is public, so it bypasses bind's lookups; a caller that uses it directly is
   * responsible for passing non-null views.
   */
  public LayoutCookingFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomSheetBackgroundToDismiss, @NonNull RecyclerView filterRecyclerView, @NonNull ConstraintLayout layoutSort, @NonNull View wrapperBtnSort, @NonNull IconTextView btnSort, @NonNull TextView bottomSheetFilterTitle, @NonNull TextView bottomSheetFilterSubtitle) {
    this.rootView = rootView;
    this.bottomSheetBackgroundToDismiss = bottomSheetBackgroundToDismiss;
    this.filterRecyclerView = filterRecyclerView;
    this.layoutSort = layoutSort;
    this.wrapperBtnSort = wrapperBtnSort;
    this.btnSort = btnSort;
    this.bottomSheetFilterTitle = bottomSheetFilterTitle;
    this.bottomSheetFilterSubtitle = bottomSheetFilterSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCookingFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added through parent.addView when attachToParent is true.
   * parent must therefore be non-null in that case.
   */
  @NonNull
  public static LayoutCookingFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cooking_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCookingFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order. Each one assigns id first, so the labeled break carries out
    // the ID of whichever view was not found.
    missingId: {
      id = R.id.bottom_sheet_background_to_dismiss;
      View bottomSheetBackgroundToDismiss = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBackgroundToDismiss == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.wrapper_btn_sort;
      View wrapperBtnSort = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBtnSort == null) {
        break missingId;
      }

      // If btn_sort is absent, id was set to R.id.btn_sort just before this failing lookup. The
      // message then names btn_sort and not the wrapper found earlier.
      id = R.id.btn_sort;
      IconTextView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_title;
      TextView bottomSheetFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_subtitle;
      TextView bottomSheetFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterSubtitle == null) {
        break missingId;
      }

      // The binding is built only after all seven lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutCookingFilterDialogBinding((LinearLayout) rootView, bottomSheetBackgroundToDismiss, filterRecyclerView, layoutSort, wrapperBtnSort, btnSort, bottomSheetFilterTitle, bottomSheetFilterSubtitle);
    }
    // Converts the failing ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
