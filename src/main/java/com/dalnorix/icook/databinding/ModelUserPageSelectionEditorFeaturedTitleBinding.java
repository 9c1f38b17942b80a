/*
 * Binds the model_user_page_selection_editor_featured_title layout, a
 * UserPageSelectionEditorFeaturedTitleView root, to its TextInputEditText and TextInputLayout.
 * inflate creates the tree and calls bind, which finds edit_text_featured_title then
 * layout_text_input_featured_title and casts the root. Both views come from the Material
 * components library, and a missing one makes bind throw with its ID.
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
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorFeaturedTitleView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelUserPageSelectionEditorFeaturedTitleBinding implements ViewBinding {
  @NonNull
  private final UserPageSelectionEditorFeaturedTitleView rootView;

  /**
   * TextInputEditText found under edit_text_featured_title.
   */
  @NonNull
  public final TextInputEditText editText;

  /**
   * TextInputLayout found under layout_text_input_featured_title.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  private ModelUserPageSelectionEditorFeaturedTitleBinding(@NonNull UserPageSelectionEditorFeaturedTitleView rootView, @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public UserPageSelectionEditorFeaturedTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSelectionEditorFeaturedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSelectionEditorFeaturedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.model_user_page_selection_editor_featured_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSelectionEditorFeaturedTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The edit text is searched before the layout; lookups cover whole subtrees of the root's
      // children, so nesting depth does not matter.
      id = R.id.edit_text_featured_title;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_text_input_featured_title;
      // The assignment casts to TextInputLayout; a view of another class under this ID throws
      // ClassCastException.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ModelUserPageSelectionEditorFeaturedTitleBinding((UserPageSelectionEditorFeaturedTitleView) rootView, editText, inputLayout);
    }
    // With both views missing, id still holds edit_text_featured_title, so that is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
