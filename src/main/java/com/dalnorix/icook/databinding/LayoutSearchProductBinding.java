/*
 * Binds layout_search_product, a LinearLayout root holding a FrameLayout clear_frame and an
 * EditText search_edit. bind checks clear_frame first and search_edit second, throwing a
 * NullPointerException naming the first one missing, and otherwise returns a binding of the two
 * with the root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearFrame;

  /**
   * Requires an EditText under search_edit; a view of a different class fails the implicit cast in
   * bind.
   */
  @NonNull
  public final EditText searchEdit;

  /**
   * Public; bind is the path that checks the views.
   */
  public LayoutSearchProductBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clearFrame, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.clearFrame = clearFrame;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_product, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clear_frame;
      // With clear_frame missing, the message ends in id/clear_frame and search_edit is not looked
      // up.
      FrameLayout clearFrame = ViewBindings.findChildViewById(rootView, id);
      if (clearFrame == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a non-LinearLayout root throws ClassCastException
      // here.
      return new LayoutSearchProductBinding((LinearLayout) rootView, clearFrame, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
