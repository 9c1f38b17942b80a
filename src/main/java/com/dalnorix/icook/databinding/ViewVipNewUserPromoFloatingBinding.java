/*
 * Binds the view_vip_new_user_promo_floating layout, whose root is a VIPNewUserPromoFloatingButton
 * containing a TextView with id text_countdown. inflate builds the view, and bind looks up that
 * one child and keeps it in textCountdown alongside the root. When the child is absent, bind
 * throws a NullPointerException naming text_countdown.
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
import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton;

public final class ViewVipNewUserPromoFloatingBinding implements ViewBinding {
  @NonNull
  private final VIPNewUserPromoFloatingButton rootView;

  @NonNull
  public final TextView textCountdown;

  private ViewVipNewUserPromoFloatingBinding(@NonNull VIPNewUserPromoFloatingButton rootView, @NonNull TextView textCountdown) {
    this.rootView = rootView;
    this.textCountdown = textCountdown;
  }

  @Override
  @NonNull
  public VIPNewUserPromoFloatingButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipNewUserPromoFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipNewUserPromoFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so bind can cast it. When attachToParent is true, the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_vip_new_user_promo_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipNewUserPromoFloatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_countdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a VIPNewUserPromoFloatingButton; any other class
      // fails with ClassCastException.
      return new ViewVipNewUserPromoFloatingBinding((VIPNewUserPromoFloatingButton) rootView, textCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
