/*
 * Wraps the model_user_page_selection_editor_remove_section layout, a
 * UserPageSelectionEditorRemoveSectionView root with one IconTextView, in a typed binding. inflate
 * builds the tree and hands it to bind, which finds btn_action, casts the root and constructs the
 * binding. A missing btn_action makes bind throw with that ID's name.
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
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorRemoveSectionView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSelectionEditorRemoveSectionBinding implements ViewBinding {
  @NonNull
  private final UserPageSelectionEditorRemoveSectionView rootView;

  /**
   * IconTextView found under btn_action.
   */
  @NonNull
  public final IconTextView btnAction;

  /**
   * Private, so the only route to an instance is bind and its ID check.
   */
  private ModelUserPageSelectionEditorRemoveSectionBinding(@NonNull UserPageSelectionEditorRemoveSectionView rootView, @NonNull IconTextView btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public UserPageSelectionEditorRemoveSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSelectionEditorRemoveSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSelectionEditorRemoveSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_selection_editor_remove_section, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSelectionEditorRemoveSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_action;
      // The result is cast to IconTextView on assignment; another view class under btn_action
      // throws ClassCastException.
      IconTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new ModelUserPageSelectionEditorRemoveSectionBinding((UserPageSelectionEditorRemoveSectionView) rootView, btnAction);
    }
    // Only btn_action is checked, so this always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
