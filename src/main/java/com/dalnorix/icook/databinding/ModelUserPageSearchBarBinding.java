/*
 * Binds the model_user_page_search_bar layout, a UserPageSearchBarView root with a TextView and an
 * EditText, to typed fields. inflate builds the tree and calls bind, which stores the view under
 * btn_cancel as titleText and the one under edit_search as searchInput, then casts the root. A
 * missing child makes bind throw with that child's ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSearchBarView;

public final class ModelUserPageSearchBarBinding implements ViewBinding {
  @NonNull
  private final UserPageSearchBarView rootView;

  /**
   * EditText found under edit_search.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * TextView found under btn_cancel.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Parameters take titleText before searchInput, the reverse of the field order; each is stored
   * in its matching field.
   */
  public ModelUserPageSearchBarBinding(@NonNull UserPageSearchBarView rootView, @NonNull TextView titleText, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public UserPageSearchBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btn_cancel is tried before edit_search, so it is named if both are absent.
      id = R.id.btn_cancel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // The assignment casts to EditText; a TextView that is not an EditText under edit_search
      // throws ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ModelUserPageSearchBarBinding((UserPageSearchBarView) rootView, titleText, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
