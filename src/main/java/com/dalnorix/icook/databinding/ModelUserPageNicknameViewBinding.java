/*
 * Gives typed access to the nickname and medal texts of the model_user_page_nickname_view layout,
 * whose root is a UserPageNicknameView. inflate turns the layout into views and passes them to
 * bind; bind finds text_nickname and text_medal, casts the root and returns the binding. Either ID
 * missing makes bind throw with its resource name.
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
import com.dalnorix.icook.account.modelview.UserPageNicknameView;

public final class ModelUserPageNicknameViewBinding implements ViewBinding {
  @NonNull
  private final UserPageNicknameView rootView;

  /**
   * TextView found under text_nickname.
   */
  @NonNull
  public final TextView textNickname;

  /**
   * TextView found under text_medal.
   */
  @NonNull
  public final TextView textMedal;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ModelUserPageNicknameViewBinding(@NonNull UserPageNicknameView rootView, @NonNull TextView textNickname, @NonNull TextView textMedal) {
    this.rootView = rootView;
    this.textNickname = textNickname;
    this.textMedal = textMedal;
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
      // text_nickname is checked first, so it is reported when both are missing.
      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_medal;
      TextView textMedal = ViewBindings.findChildViewById(rootView, id);
      if (textMedal == null) {
        break missingId;
      }

      // Both arguments are TextView; swapping them would compile but cross the fields.
      return new ModelUserPageNicknameViewBinding((UserPageNicknameView) rootView, textNickname, textMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
