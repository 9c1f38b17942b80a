/*
 * Wraps the category_item_header layout, whose root is itself the title TextView, so rootView and
 * textTitle refer to the same view.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class CategoryItemHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final TextView textTitle;

  public CategoryItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only casts the root; a root that is not a TextView raises
   * ClassCastException, and the missing-view exception of the other bindings cannot occur here.
   */
  @NonNull
  public static CategoryItemHeaderBinding bind(@NonNull View rootView) {
    TextView textTitle = (TextView) rootView;
    return new CategoryItemHeaderBinding((TextView) rootView, textTitle);
  }
}
