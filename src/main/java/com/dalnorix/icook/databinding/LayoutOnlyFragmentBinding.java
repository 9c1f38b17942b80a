/*
 * Binds layout_only_fragment: a FrameLayout root that is also exposed as fragmentContainer, plus a
 * nested FrameLayout found under simple_fragment. bind casts the root, looks up simple_fragment,
 * and throws a NullPointerException naming it when it is absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutOnlyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The only child found by id.
   */
  @NonNull
  public final FrameLayout simpleFragment;

  public LayoutOnlyFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout simpleFragment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.simpleFragment = simpleFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_only_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before simple_fragment is checked.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.simple_fragment;
      // findChildViewById searches below the root, so the root being a FrameLayout does not let it
      // stand in for simple_fragment.
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      return new LayoutOnlyFragmentBinding((FrameLayout) rootView, fragmentContainer, simpleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
