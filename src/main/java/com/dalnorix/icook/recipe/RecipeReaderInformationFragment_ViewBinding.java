/*
 * Binds the recipe information fragment's views. The constructor looks up each view by id in the
 * inflated layout, casts it to its field's type and stores it in the fragment. It also attaches
 * click listeners that forward to the fragment's three click handlers, and keeps the three clicked
 * views so unbind can detach those listeners. unbind clears the fragment's view fields and
 * listeners, and may run only once per binding.
 */
package com.dalnorix.icook.recipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class RecipeReaderInformationFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value marks the binding as already cleared.
   */
  private RecipeReaderInformationFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btnShowVideoView;
  private View layoutShowDishesView;
  private View userInfoLayoutView;

  public RecipeReaderInformationFragment_ViewBinding(RecipeReaderInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type; the quoted text names the field or method in that error.
    target.img_author = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_author'", SimpleDraweeView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'textUsername'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textRecipeTimestamp = Utils.findRequiredViewAsType(source, R.id.text_recipe_timestamp, "field 'textRecipeTimestamp'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imageTitle'", SimpleDraweeView.class);
    // This view both fills a field and takes a click handler, so it is looked up once and then
    // cast, and its description names both.
    view = Utils.findRequiredView(source, R.id.btn_show_video, "field 'btnShowVideo' and method 'onClickShowVideo'");
    target.btnShowVideo = Utils.castView(view, R.id.btn_show_video, "field 'btnShowVideo'", TextView.class);
    btnShowVideoView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowVideo(v);
      }
    });
    target.textFavorites = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorites'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
    target.textDishes = Utils.findRequiredViewAsType(source, R.id.text_dishes, "field 'textDishes'", TextView.class);
    target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
    target.layoutRecipeTime = Utils.findRequiredViewAsType(source, R.id.layout_recipe_time, "field 'layoutRecipeTime'", LinearLayout.class);
    target.textRecipeTime = Utils.findRequiredViewAsType(source, R.id.text_recipe_time, "field 'textRecipeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_showDishes, "field 'layoutShowDishesNumber' and method 'onClickDishesLayout'");
    target.layoutShowDishesNumber = Utils.castView(view, R.id.layout_showDishes, "field 'layoutShowDishesNumber'", RelativeLayout.class);
    layoutShowDishesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDishesLayout(v);
      }
    });
    target.textNumOfDishes = Utils.findRequiredViewAsType(source, R.id.numberOfDishes, "field 'textNumOfDishes'", TextView.class);
    target.dishAvatar1 = Utils.findRequiredViewAsType(source, R.id.dish_avatar_1, "field 'dishAvatar1'", SimpleDraweeView.class);
    target.dishAvatar2 = Utils.findRequiredViewAsType(source, R.id.dish_avatar_2, "field 'dishAvatar2'", SimpleDraweeView.class);
    target.dishAvatar3 = Utils.findRequiredViewAsType(source, R.id.dish_avatar_3, "field 'dishAvatar3'", SimpleDraweeView.class);
    // Only a listener is attached here, because the fragment has no field for this layout.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClickUserInfoLayout'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserInfoLayout(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeReaderInformationFragment target = this.target;
    // A second call to unbind throws here, before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code must not touch the views once the
    // binding is cleared.
    target.img_author = null;
    target.textUsername = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textRecipeTimestamp = null;
    target.imageTitle = null;
    target.btnShowVideo = null;
    target.textFavorites = null;
    target.textComments = null;
    target.textDishes = null;
    target.vip_badge = null;
    target.layoutRecipeTime = null;
    target.textRecipeTime = null;
    target.layoutShowDishesNumber = null;
    target.textNumOfDishes = null;
    target.dishAvatar1 = null;
    target.dishAvatar2 = null;
    target.dishAvatar3 = null;

    // Removing the listeners from the kept views stops them from calling back into the fragment
    // after it is unbound.
    btnShowVideoView.setOnClickListener(null);
    btnShowVideoView = null;
    layoutShowDishesView.setOnClickListener(null);
    layoutShowDishesView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
  }
}
