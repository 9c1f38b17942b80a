package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.GenericEmptyView;

/**
 * Keeps only the message text; the root view itself is cast but not stored.
 */
public final class RecyclerEmptyViewGenericBinding {
  @NonNull
  public final TextView messageText;

  public RecyclerEmptyViewGenericBinding(@NonNull TextView messageText) {
    this.messageText = messageText;
  }

  /**
   * Checks text_message only; if it comes back null, a NullPointerException naming that id is
   * thrown.
   */
  @NonNull
  public static RecyclerEmptyViewGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_message;
      TextView messageText = (TextView) ViewBindings.a(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      // The root view must be a GenericEmptyView.
      GenericEmptyView genericEmptyView = (GenericEmptyView) rootView;

      // The root cast above throws ClassCastException before this point if the root has another
      // type.
      return new RecyclerEmptyViewGenericBinding(messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
