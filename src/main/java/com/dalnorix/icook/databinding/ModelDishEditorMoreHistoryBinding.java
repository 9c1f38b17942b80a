/*
 * Binds model_dish_editor_more_history, rooted at the app's DishEditorMoreHistoryView, and exposes
 * only that root. bind still requires btn_more_history and icon_chevron to be present and throws
 * naming the first one missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishEditorMoreHistoryView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelDishEditorMoreHistoryBinding implements ViewBinding {
  @NonNull
  private final DishEditorMoreHistoryView rootView;

  /**
   * Public; it takes only the root, so no child check happens here.
   */
  public ModelDishEditorMoreHistoryBinding(@NonNull DishEditorMoreHistoryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DishEditorMoreHistoryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishEditorMoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishEditorMoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; addView attaches the root when requested.
    View root = inflater.inflate(R.layout.model_dish_editor_more_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishEditorMoreHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // btn_more_history is checked before icon_chevron, so when both are missing the message names
    // btn_more_history.
    missingId: {
      id = R.id.btn_more_history;
      IconTextView btnMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHistory == null) {
        break missingId;
      }

      id = R.id.icon_chevron;
      IconTextView iconChevron = ViewBindings.findChildViewById(rootView, id);
      if (iconChevron == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a DishEditorMoreHistoryView.
      return new ModelDishEditorMoreHistoryBinding((DishEditorMoreHistoryView) rootView);
    }
    // Reached only after a break; id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
