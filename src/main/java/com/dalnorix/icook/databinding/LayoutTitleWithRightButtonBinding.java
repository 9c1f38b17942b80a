/*
 * Binds layout_title_with_right_button, whose root is the app's TitleView holding a text button
 * and a title text. bind resolves both TextViews by ID, text_button first, and throws naming the
 * first one it cannot find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dalnorix.icook.search.modelview.TitleView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutTitleWithRightButtonBinding implements ViewBinding {
  /**
   * Typed as TitleView, so getRoot returns that custom view without a cast at call sites.
   */
  @NonNull
  private final TitleView rootView;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textTitle;

  public LayoutTitleWithRightButtonBinding(@NonNull TitleView rootView, @NonNull TextView textButton, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textButton = textButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleWithRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleWithRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by the explicit addView
    // below, never by the inflater.
    View root = inflater.inflate(R.layout.layout_title_with_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleWithRightButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If text_button is missing, the title is never looked up, so fixing one missing ID can reveal
    // the next one on the following run.
    missingId: {
      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the root view to be a TitleView; a layout whose root has another type fails here
      // with ClassCastException.
      return new LayoutTitleWithRightButtonBinding((TitleView) rootView, textButton, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
