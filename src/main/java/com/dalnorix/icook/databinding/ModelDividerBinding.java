/*
 * Binds model_divider, rooted at the app's CustomDividerView, and exposes a plain View found under
 * divider. bind throws naming divider if that child is absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDividerView;

public final class ModelDividerBinding implements ViewBinding {
  @NonNull
  private final CustomDividerView rootView;

  /**
   * Typed as a plain View, so callers get only View members without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Private; only bind creates instances.
   */
  private ModelDividerBinding(@NonNull CustomDividerView rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CustomDividerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.model_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDividerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so any failure leaves id at R.id.divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CustomDividerView.
      return new ModelDividerBinding((CustomDividerView) rootView, divider);
    }
    // Builds a package:id/divider style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
