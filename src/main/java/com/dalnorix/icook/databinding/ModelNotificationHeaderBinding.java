/*
 * Binds the model_notification_header layout, rooted in a NotificationHeaderView, to one TextView.
 * The field is called textView but is found under text_header, so a rename must keep that id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.notification.modelview.NotificationHeaderView;

public final class ModelNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final NotificationHeaderView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Public, so it can be given views that bind never checked.
   */
  public ModelNotificationHeaderBinding(@NonNull NotificationHeaderView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NotificationHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated header, not parent.
    View root = inflater.inflate(R.layout.model_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNotificationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If text_header is absent, the break keeps this id and the message names text_header.
      id = R.id.text_header;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ModelNotificationHeaderBinding((NotificationHeaderView) rootView, textView);
    }
    // getResourceName produces the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
