/*
 * Binds the tabs_slide layout, which is a single TabLayout with no child lookups, so tabLayout and
 * getRoot return the same view.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.google.android.material.tabs.TabLayout;

public final class TabsSlideBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private TabsSlideBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TabLayout itself, not the parent, reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tabs_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsSlideBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before the cast, which would
    // otherwise let null through into the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TabLayout tabLayout = (TabLayout) rootView;
    return new TabsSlideBinding((TabLayout) rootView, tabLayout);
  }
}
