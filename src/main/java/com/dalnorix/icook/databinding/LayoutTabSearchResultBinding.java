/*
 * Binds the layout_tab_search_result layout: a ConstraintLayout root with two icon texts, a
 * FrameLayout container and a message text. Inflation always goes through bind. bind resolves the
 * four children in declaration order and stops at the first missing one, throwing a
 * NullPointerException that names its resource.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutTabSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView firstIconText;

  @NonNull
  public final IconTextView secondIconText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView messageText;

  public LayoutTabSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView firstIconText, @NonNull IconTextView secondIconText, @NonNull FrameLayout frameContainer, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstIconText = firstIconText;
    this.secondIconText = secondIconText;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attachToParent flag only decides whether parent.addView runs after inflation; the inflater
   * itself never attaches, so the root is added at most once.
   */
  @NonNull
  public static LayoutTabSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run first icon text, second icon text, frame container, message text. Since id is
    // overwritten before each one, the exception reports the earliest absent view even if later
    // ones are missing too.
    missingId: {
      id = R.id.first_icon_text;
      IconTextView firstIconText = ViewBindings.findChildViewById(rootView, id);
      if (firstIconText == null) {
        break missingId;
      }

      id = R.id.second_icon_text;
      IconTextView secondIconText = ViewBindings.findChildViewById(rootView, id);
      if (secondIconText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new LayoutTabSearchResultBinding((ConstraintLayout) rootView, firstIconText, secondIconText, frameContainer, messageText);
    }
    // Resolves the numeric ID back to a name of the form package:id/frame_container, which is what
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
