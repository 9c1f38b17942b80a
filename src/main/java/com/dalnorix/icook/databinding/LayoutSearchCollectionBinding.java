/*
 * Binds layout_search_collection, a ConstraintLayout root with an EditText search bar, a back
 * TextView, a clear FrameLayout and a search IconTextView. bind looks them up as
 * search_bar_edit_text, btn_back, clear_frame, search_icon and throws a NullPointerException
 * naming the first missing one. When all are present, it returns a binding holding them and the
 * root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutSearchCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under search_bar_edit_text; bind needs an EditText there.
   */
  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final FrameLayout clearFrame;

  /**
   * An IconTextView under search_icon; bind fails with ClassCastException if a view of a different
   * class carries that id.
   */
  @NonNull
  public final IconTextView searchIcon;

  /**
   * Public: a binding built here skips bind's checks.
   */
  public LayoutSearchCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchBarEditText, @NonNull TextView btnBack, @NonNull FrameLayout clearFrame, @NonNull IconTextView searchIcon) {
    this.rootView = rootView;
    this.searchBarEditText = searchBarEditText;
    this.btnBack = btnBack;
    this.clearFrame = clearFrame;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done by hand when requested.
    View root = inflater.inflate(R.layout.layout_search_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.search_bar_edit_text;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // Checked only once the search bar was found; with btn_back missing, the message ends in
      // id/btn_back.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clear_frame;
      FrameLayout clearFrame = ViewBindings.findChildViewById(rootView, id);
      if (clearFrame == null) {
        break missingId;
      }

      id = R.id.search_icon;
      IconTextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all four lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new LayoutSearchCollectionBinding((ConstraintLayout) rootView, searchBarEditText, btnBack, clearFrame, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
