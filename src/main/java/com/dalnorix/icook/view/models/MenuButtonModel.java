/*
 * Shows one menu entry with an icon, a colored label and a click action. bind passes the model's
 * attributes to populate, which styles the views and saves the context, intent and label. On
 * click, the exact label text picks the action, so the label also serves as the action key.
 */
package com.dalnorix.icook.view.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.utils.iCookUtils;
import com.uservoice.uservoicesdk.UserVoice;

@EpoxyModelClass public class MenuButtonModel
    extends EpoxyModelWithHolder<MenuButtonModel.MenuButtonViewHolder> {
  @EpoxyAttribute Context context;
  @EpoxyAttribute String text;
  @DrawableRes @EpoxyAttribute int iconRes;
  /**
   * The label color used when a model never sets one; populate resolves it with getColor.
   */
  @ColorRes @EpoxyAttribute int colorRes = R.color.ic_black_color;
  @EpoxyAttribute Intent intent;

  @Override
  protected MenuButtonViewHolder createNewHolder() {
    return new MenuButtonViewHolder();
  }

  @Override public void bind(MenuButtonViewHolder holder) {
    holder.populate(context, iconRes, colorRes, text, intent);
  }

  @Override protected int getDefaultLayout() {
    return R.layout.model_menu_button;
  }

  class MenuButtonViewHolder extends EpoxyHolder {
    @BindView(R.id.button_icon) ImageView buttonIcon;
    @BindView(R.id.button_text) TextView buttonText;
    private Context context;
    private Intent intent;
    private String text;

    @Override protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void populate(Context context, @DrawableRes int iconRes, @ColorRes int colorRes, String text,
        Intent intent) {
      this.context = context;
      this.intent = intent;
      this.text = text;
      buttonText.setText(text);
      buttonText.setTextColor(context.getResources().getColor(colorRes));
      buttonIcon.setImageResource(iconRes);
    }

    @OnClick(R.id.button_card) void onClickButton(View view) {
      // A null text throws NullPointerException, because that is how a String switch behaves.
      switch (text){
        case "意見回饋及問題回報":
          UserVoice.launchUserVoice(context);
          break;
        case "獨家優惠":
          // The cast requires the context to be an Activity.
          iCookUtils.lauchUrl((Activity) context, "https://cookbook.example/benefits/");
          break;
        case "成為愛料理VIP":
          ((iCook) context.getApplicationContext()).sendFirebase("click_item", intent.getExtras());
          context.startActivity(intent);
          break;
        // Every other label starts the intent, so such models need a non-null intent.
        default:
          context.startActivity(intent);
      }


    }


  }
}
