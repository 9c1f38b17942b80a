/*
 * Binds the fragment_vip_gating layout, a ConstraintLayout root holding two TextViews, btn_login
 * and btn_vip_landing. Both inflate overloads end in bind, which finds each child by id and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentVipGatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnVipLanding;

  /**
   * Stores the views as given with no checks; bind is the path that verifies them.
   */
  public FragmentVipGatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin, @NonNull TextView btnVipLanding) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVipLanding = btnVipLanding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipGatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipGatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // without attaching it, so attachment happens only in the next step.
    View root = inflater.inflate(R.layout.fragment_vip_gating, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches addView on null and throws
      // NullPointerException; the one-argument inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipGatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_vip_landing;
      TextView btnVipLanding = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLanding == null) {
        break missingId;
      }

      return new FragmentVipGatingBinding((ConstraintLayout) rootView, btnLogin, btnVipLanding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a root without btn_login the message ends in id/btn_login, and btn_vip_landing is never
    // looked up in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
