/*
 * Binds the view_dalvovel_web layout, whose only exposed view is its FrameLayout root. bind
 * therefore performs no child lookups: it checks for null and wraps the root.
 */
package com.dalvovel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvovel.net.R;

/**
 * Binding for view_dalvovel_web, which exposes only its FrameLayout root and has no child views to
 * look up.
 */
public final class ViewDalvovelWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewDalvovelWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDalvovelWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDalvovelWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the returned view is the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.view_dalvovel_web, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDalvovelWebBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming the argument, instead of a
    // bare failure later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ViewDalvovelWebBinding((FrameLayout) rootView);
  }
}
