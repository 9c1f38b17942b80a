/*
 * Shows the user row of a menu in one of three modes chosen by type: the signed-in user with
 * avatar and nickname, a login prompt, or a logout prompt. bind hands the attributes to populate,
 * which saves the context and type and switches which views are visible. onClickCard uses the same
 * type to open UserPagerActivity, start LoginActivity, or call startLogout on the hosting
 * UserMenuActivity.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.activities.UserMenuActivity;
import com.dalnorix.icook.iCook;

@EpoxyModelClass public class MenuUserModel
    extends EpoxyModelWithHolder<MenuUserModel.MenuUserViewHolder> {
  /**
   * Neither switch has a default branch, so any other type value leaves the views unchanged and
   * makes clicks do nothing.
   */
  public static final int TYPE_USER = 0;
  public static final int TYPE_LOGIN = 1;
  public static final int TYPE_LOGOUT = 2;
  @EpoxyAttribute String userNickName;
  @EpoxyAttribute Context context;
  @EpoxyAttribute int type;
  @EpoxyAttribute String avatarUrl;

  @Override protected MenuUserViewHolder createNewHolder() {
    return new MenuUserViewHolder();
  }

  @Override public void bind(MenuUserViewHolder holder) {
    holder.populate(context, type, avatarUrl, userNickName);
  }

  @Override protected int getDefaultLayout() {
    return R.layout.model_menu_user;
  }

  class MenuUserViewHolder extends EpoxyHolder {
    @BindView(R.id.avatar) SimpleDraweeView avatar;
    @BindView(R.id.username) TextView userNickNameText;
    @BindView(R.id.login_logout) TextView loginAndLogout;
    private Context context;
    private int type;
    private String avatarUrl;

    @Override protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void populate(Context context, int type, String imageUrl, String userNickName) {
      this.context = context;
      this.type = type;
      this.avatarUrl = userNickName;
      switch (type) {
        case TYPE_USER:
          avatar.setVisibility(View.VISIBLE);
          userNickNameText.setVisibility(View.VISIBLE);
          loginAndLogout.setVisibility(View.GONE);
          // A null or empty URL skips setImageURI, so a reused holder keeps the image it showed
          // before.
          if (!TextUtils.isEmpty(imageUrl)) {
            avatar.setImageURI(imageUrl);
          }
          userNickNameText.setText(userNickName);
          break;
        case TYPE_LOGIN:
          avatar.setVisibility(View.GONE);
          userNickNameText.setVisibility(View.GONE);
          loginAndLogout.setVisibility(View.VISIBLE);
          // Login and logout share one label view; only its text differs.
          loginAndLogout.setText("登入");
          break;
        case TYPE_LOGOUT:
          avatar.setVisibility(View.GONE);
          userNickNameText.setVisibility(View.GONE);
          loginAndLogout.setVisibility(View.VISIBLE);
          loginAndLogout.setText("登出");
          break;
      }
    }

    @OnClick(R.id.user_card) void onClickCard(View view) {
      switch (type) {
        case TYPE_USER:
          Intent intent = new Intent(context, UserPagerActivity.class);
          // The username comes from the application's getMe() object, not from the model, which
          // requires the application context to be an iCook.
          intent.putExtra("username",
              ((iCook) context.getApplicationContext()).getMe().optString("username"));
          intent.putExtra("nickname", avatarUrl);
          context.startActivity(intent);
          break;
        case TYPE_LOGIN:
          context.startActivity(new Intent(context, LoginActivity.class));
          break;
        case TYPE_LOGOUT:
          ((UserMenuActivity) context).startLogout();
          break;
      }
    }
  }
}
