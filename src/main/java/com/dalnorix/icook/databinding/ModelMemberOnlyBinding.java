/*
 * Binds the model_member_only layout, rooted in a MemberOnlyView, and exposes its login TextView
 * as btnLogin. inflate builds the tree and calls bind. bind looks up its ids in the order listed
 * and throws naming the first one absent, so the layout must contain each id bind asks for.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.MemberOnlyView;

public final class ModelMemberOnlyBinding implements ViewBinding {
  @NonNull
  private final MemberOnlyView rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * Public, so callers can wrap views that bind never checked.
   */
  public ModelMemberOnlyBinding(@NonNull MemberOnlyView rootView, @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public MemberOnlyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMemberOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMemberOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the MemberOnlyView root that bind casts.
    View root = inflater.inflate(R.layout.model_member_only, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMemberOnlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First lookup. If btn_login is absent, id still holds it after the break, and the message
      // names btn_login.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.button_card;
      CardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.member_only_message_text;
      TextView memberOnlyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (memberOnlyMessageText == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ModelMemberOnlyBinding((MemberOnlyView) rootView, btnLogin);
    }
    // getResourceName converts whichever id failed into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
