/*
 * Binds layout_container_with_ad, a LinearLayout root holding two FrameLayouts, ad_container and
 * fragment_container, and a toolbar subtree found under toolbar_binding. bind checks these three
 * ids in order and, once the toolbar view is found, wraps it with ToolbarBinding.bind, so the
 * result nests that binding. Any missing id stops the search and is named in a
 * NullPointerException.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutContainerWithAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the toolbar subtree, built by ToolbarBinding.bind from the view found under
   * toolbar_binding.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public LayoutContainerWithAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout fragmentContainer, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fragmentContainer = fragmentContainer;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_container_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerWithAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Held as a plain View, since typed access to the toolbar's children comes from the nested
      // binding built next.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind receives a found view.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new LayoutContainerWithAdBinding((LinearLayout) rootView, adContainer, fragmentContainer, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With ad_container missing, the message ends in id/ad_container and neither later id is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
