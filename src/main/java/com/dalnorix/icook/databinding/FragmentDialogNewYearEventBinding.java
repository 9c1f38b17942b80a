/*
 * Binds fragment_dialog_new_year_event: a ConstraintLayout root containing a nested
 * ConstraintLayout named content, an IconTextView and an ImageView. content is a separate child
 * found by lookup, not the root, and bind requires all three children.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class FragmentDialogNewYearEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID below the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final ImageView image;

  public FragmentDialogNewYearEventBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull IconTextView iconText, @NonNull ImageView image) {
    this.rootView = rootView;
    this.content = content;
    this.iconText = iconText;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNewYearEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNewYearEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches it when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_new_year_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNewYearEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is content, icon text, image; a layout lacking icon_text finds content, exits with id
    // equal to R.id.icon_text and never searches the image.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDialogNewYearEventBinding((ConstraintLayout) rootView, content, iconText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
