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
import com.dalnorix.icook.account.modelview.UserPageNicknameView;

public final class ModelUserPageNicknameViewBinding implements ViewBinding {
  @NonNull
  private final UserPageNicknameView rootView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView usernameText;

  private ModelUserPageNicknameViewBinding(@NonNull UserPageNicknameView rootView, @NonNull TextView nicknameText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.nicknameText = nicknameText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public UserPageNicknameView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageNicknameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageNicknameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_nickname_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageNicknameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new ModelUserPageNicknameViewBinding((UserPageNicknameView) rootView, nicknameText, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
