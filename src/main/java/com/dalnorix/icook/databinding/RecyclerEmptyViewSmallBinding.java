/*
 * Wraps the recycler_empty_view_small layout, a GenericEmptySmallView root with one TextView, in a
 * typed binding. inflate creates the tree and calls bind, which finds text_message, casts the root
 * and builds the binding. A missing text_message makes bind throw with that ID's name.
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
import com.dalnorix.icook.views.GenericEmptySmallView;

public final class RecyclerEmptyViewSmallBinding implements ViewBinding {
  @NonNull
  private final GenericEmptySmallView rootView;

  /**
   * TextView found under text_message.
   */
  @NonNull
  public final TextView textMessage;

  /**
   * Private, so every instance has passed the lookup in bind.
   */
  private RecyclerEmptyViewSmallBinding(@NonNull GenericEmptySmallView rootView, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public GenericEmptySmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEmptyViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches when asked.
    View root = inflater.inflate(R.layout.recycler_empty_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyViewSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_message;
      // Searches below the root only; the result is cast to TextView on assignment.
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new RecyclerEmptyViewSmallBinding((GenericEmptySmallView) rootView, textMessage);
    }
    // Only text_message is checked, so this always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
