/*
 * Connects the error-screen layout to typed view references. Either inflate method builds the tree
 * from R.layout.fragment_error and passes its root to bind. bind looks up six child views by ID
 * and stores them, with the root, in an immutable holder. Both creation paths go through bind, so
 * a missing ID fails the same way whichever path is used. Once an instance exists, every field is
 * non-null and points into the tree returned by getRoot(), so the holder is valid only as long as
 * that tree is.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentErrorBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as the concrete
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final TextView reportButton;

  /**
   * Stores its arguments without checking them, so the non-null guarantee on the fields holds only
   * for instances built by bind.
   */
  public FragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView refreshButton, @NonNull ImageView errorImage, @NonNull TextView errorTitle, @NonNull TextView errorMessage, @NonNull TextView errorContent, @NonNull TextView reportButton) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.errorContent = errorContent;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so that the parent
    // can supply layout params while the line below decides whether to attach. With attachToParent
    // true and a null parent, addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the missing ID. For example, if error_title is absent, refresh_button and error_image
    // have been found, the last three lookups are skipped, and the message names error_title.
    missingId: {
      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.report_button;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentErrorBinding((LinearLayout) rootView, refreshButton, errorImage, errorTitle, errorMessage, errorContent, reportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
