/*
 * Wraps the model_user_page_section_item_action layout, a UserPageSectionItemActionView root with
 * one IconTextView, in a typed binding. inflate builds the views and hands the root to bind, which
 * finds btn_action, casts the root and constructs the binding. A missing btn_action makes bind
 * throw with that ID's name.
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
import com.dalnorix.icook.account.modelview.UserPageSectionItemActionView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSectionItemActionBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionItemActionView rootView;

  /**
   * IconTextView found under btn_action.
   */
  @NonNull
  public final IconTextView btnAction;

  /**
   * Private, so the only way to an instance is through bind and its ID check.
   */
  private ModelUserPageSectionItemActionBinding(@NonNull UserPageSectionItemActionView rootView, @NonNull IconTextView btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public UserPageSectionItemActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The single lookup; a null root also fails it, because the search returns null when there
      // is nothing to search.
      id = R.id.btn_action;
      IconTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new ModelUserPageSectionItemActionBinding((UserPageSectionItemActionView) rootView, btnAction);
    }
    // With btn_action the only checked ID, this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
