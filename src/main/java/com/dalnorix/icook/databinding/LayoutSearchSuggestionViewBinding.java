/*
 * Binds layout_search_suggestion_view, whose root is itself an AppCompatTextView; the binding
 * exposes that one view both through getRoot and as textTitle.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutSearchSuggestionViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final AppCompatTextView textTitle;

  public LayoutSearchSuggestionViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSuggestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSuggestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attachment follows when requested.
    View root = inflater.inflate(R.layout.layout_search_suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSuggestionViewBinding bind(@NonNull View rootView) {
    // No lookup is needed because the root is the title view, so this bind has no missing-view
    // path; a root of another class throws ClassCastException here instead.
    AppCompatTextView textTitle = (AppCompatTextView) rootView;
    return new LayoutSearchSuggestionViewBinding((AppCompatTextView) rootView, textTitle);
  }
}
