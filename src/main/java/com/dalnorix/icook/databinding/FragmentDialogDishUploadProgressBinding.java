/*
 * Binds fragment_dialog_dish_upload_progress: a LinearLayout root with an upload progress TextView
 * and a message TextView. bind checks the progress text first, then the message, and builds the
 * binding only when both exist.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentDialogDishUploadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView; bind only checks that a view of this type exists under R.id.text_upload_progress.
   */
  @NonNull
  public final TextView textUploadProgress;

  @NonNull
  public final TextView message;

  public FragmentDialogDishUploadProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView textUploadProgress, @NonNull TextView message) {
    this.rootView = rootView;
    this.textUploadProgress = textUploadProgress;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDishUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDishUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_dialog_dish_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDishUploadProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If text_upload_progress is missing the block exits with id set to it and message is never
    // searched; if only message is missing, id has moved on to R.id.message.
    missingId: {
      id = R.id.text_upload_progress;
      TextView textUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (textUploadProgress == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FragmentDialogDishUploadProgressBinding((LinearLayout) rootView, textUploadProgress, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
