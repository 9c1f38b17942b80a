/*
 * Binds menu_user, a LinearLayout root with a CustomDraweeView avatar and a nickname TextView.
 * bind resolves avatar, then user_menu_nick_name_text, and throws naming the first that is
 * missing.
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
import com.dalnorix.icook.views.CustomDraweeView;

public final class MenuUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the plain ID avatar. findChildViewById returns the first match among the root's
   * children in order, so another view with that ID earlier in the tree would be picked instead.
   */
  @NonNull
  public final CustomDraweeView avatar;

  @NonNull
  public final TextView userMenuNickNameText;

  /**
   * Public; there are no checks, and arguments are kept as given.
   */
  public MenuUserBinding(@NonNull LinearLayout rootView, @NonNull CustomDraweeView avatar, @NonNull TextView userMenuNickNameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.userMenuNickNameText = userMenuNickNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the avatar is missing, the nickname view is never looked up, and the message names
    // avatar.
    missingId: {
      id = R.id.avatar;
      CustomDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_menu_nick_name_text;
      TextView userMenuNickNameText = ViewBindings.findChildViewById(rootView, id);
      if (userMenuNickNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuUserBinding((LinearLayout) rootView, avatar, userMenuNickNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
