/*
 * Binds the subscription_simple_action_view layout, whose root is a SubscriptionSimpleActionView
 * containing a TextView with id text_content. The root is exposed twice, through getRoot and
 * through the actionText field, and both refer to one object. bind looks up only the text view; if
 * it is missing, bind throws a NullPointerException naming text_content.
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
import com.dalnorix.icook.vip.modelview.SubscriptionSimpleActionView;

public final class SubscriptionSimpleActionViewBinding implements ViewBinding {
  @NonNull
  private final SubscriptionSimpleActionView rootView;

  /**
   * The same object as rootView: bind assigns the root itself to this field rather than looking up
   * a child.
   */
  @NonNull
  public final SubscriptionSimpleActionView actionText;

  @NonNull
  public final TextView textContent;

  private SubscriptionSimpleActionViewBinding(@NonNull SubscriptionSimpleActionView rootView, @NonNull SubscriptionSimpleActionView actionText, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public SubscriptionSimpleActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSimpleActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSimpleActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.subscription_simple_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSimpleActionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup happens here, so this step cannot break out of the block. Instead, the cast
      // throws ClassCastException if the root is some other view type.
      SubscriptionSimpleActionView actionText = (SubscriptionSimpleActionView) rootView;

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new SubscriptionSimpleActionViewBinding((SubscriptionSimpleActionView) rootView, actionText, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
