/*
 * Describes one entry of a user menu whose look and click action depend on type. With 0 it shows
 * the avatar and nickname and opens the user pager. With 1 it shows a login label and opens the
 * login screen. With 2 it shows a logout label and calls logout on the hosting activity. The model
 * builds its holder with dependencies injected from the application component. On bind it passes
 * its four fields to the holder, which keeps context, type and nickname for the later click.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.activities.UserMenuActivity;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;

import javax.inject.Inject;

public class MenuUserModel extends EpoxyModelWithHolder<MenuUserModel.MenuUserViewHolder> {

  // type: 0 = signed-in user card, 1 = login entry, 2 = logout entry
  Context context;
  int type;
  String avatarUrl;
  String userNickName;

  @Override
  protected int d() {
    return 2131427545;
  }

  @Override
  protected MenuUserViewHolder j() {
    // context must be set before the holder is created, because injection reaches the application
    // through it; a null context fails here.
    return new MenuUserViewHolder().injectDependencies(context);
  }

  public class MenuUserViewHolder extends InjectEpoxyHolder<MenuUserViewHolder> {

    @BindView(R.id.avatar) SimpleDraweeView avatar;
    @BindView(R.id.username) TextView userNickNameText;
    @BindView(R.id.login_logout) TextView loginAndLogout;
    @Inject PrefDaemon prefDaemon;

    private String nickname;
    private int type;
    private Context context;

    @Override protected void a(View view) {
      ButterKnife.bind(this, view);
    }

    /**
     * A type other than 0, 1 or 2 matches no case, so visibility and text stay as the holder last
     * had them.
     */
    void updateView(Context context, int type, String avatarUrl, String nickname) {

      this.context = context;
      this.type = type;
      this.nickname = nickname;

      switch (type) {
        case 1:
          avatar.setVisibility(View.GONE);
          userNickNameText.setVisibility(View.GONE);
          loginAndLogout.setVisibility(View.VISIBLE);
          loginAndLogout.setText(2131623970);
          break;
        case 2:
          avatar.setVisibility(View.GONE);
          userNickNameText.setVisibility(View.GONE);
          loginAndLogout.setVisibility(View.VISIBLE);
          loginAndLogout.setText(2131623971);
          break;
        case 0:
          avatar.setVisibility(View.VISIBLE);
          userNickNameText.setVisibility(View.VISIBLE);
          loginAndLogout.setVisibility(View.GONE);
          // avatarUrl is loaded only for type 0; the other types leave the avatar hidden and
          // unloaded.
          FrescoUtils.Companion.loadImage((DraweeView) avatar, avatarUrl);
          userNickNameText.setText(nickname);
          break;
      }
    }

    /**
     * Relies on the type, context and nickname saved by the last updateView, so it acts correctly
     * only after a bind.
     */
    @OnClick(R.id.user_card) void onClickCard(View view) {
      switch (type) {
        case 1:
          context.startActivity(new Intent(context, LoginActivity.class));
          break;
        // For logout the context must be a UserMenuActivity, or the cast throws
        // ClassCastException.
        case 2:
          ((UserMenuActivity) context).logout();
          break;
        case 0:
          Intent intent = new Intent(context, UserPagerActivity.class);
          // username comes from the injected preferences daemon, while nickname is the value
          // passed in at bind.
          intent.putExtra("username", prefDaemon.getUsername());
          intent.putExtra("nickname", nickname);
          context.startActivity(intent);
          break;
      }
    }

    /**
     * The application object must be an ICook; its component fills prefDaemon before this holder
     * is returned.
     */
    protected MenuUserViewHolder injectDependencies(Context context) {
      ((ICook) context.getApplicationContext()).getComponent().inject(this);
      return this;
    }
  }

  @Override
  public void a(MenuUserViewHolder holder) {
    holder.updateView(this.context, this.type, this.avatarUrl, this.userNickName);
  }
}
