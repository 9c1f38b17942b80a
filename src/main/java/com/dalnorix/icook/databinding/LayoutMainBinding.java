package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayoutMainBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Bottom navigation comes first and the fragment container second. Both are final and fixed for
   * the binding's life.
   */
  public LayoutMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout fragmentContainer) {
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }
}
