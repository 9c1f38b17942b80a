/*
 * Connects a RecipeViewHolder to the views of an inflated recipe layout. The constructor looks up
 * each required id under source, casts it to the field's type and assigns it to the holder. Four
 * views (the recipe card, the user area, and the list and favorite buttons) also get click
 * listeners that forward to the holder's handlers. Those four are kept in fields here so unbind
 * can detach the listeners. unbind nulls the holder's view fields and then removes the listeners,
 * and it works only once per binding.
 */
package com.dalnorix.icook.views.models;

import android.support.v7.widget.CardView;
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

public class RecipeModel$RecipeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RecipeModel.RecipeViewHolder target;

  /**
   * These four fields hold the clickable views themselves, so unbind can still reach them after
   * the holder's fields have been nulled.
   */
  private View viewRecipeCard;

  private View viewBtnList;

  private View viewBtnFav;

  private View viewUser;

  public RecipeModel$RecipeViewHolder_ViewBinding(final RecipeModel.RecipeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and handler, and Butter Knife puts it in its error
    // when the id is not found or has the wrong type. Lookup and cast are split here because the
    // raw View is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.recipe_card, "field 'recipeCard' and method 'onClickCard'");
    target.recipeCard = Utils.castView(view, R.id.recipe_card, "field 'recipeCard'", CardView.class);
    viewRecipeCard = view;
    // doClick forwards the click to the holder. The anonymous class uses the final target
    // parameter, not the field, so it keeps calling the holder until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCard(v);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imageUser'", SimpleDraweeView.class);
    target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
    target.textFavorites = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorites'", TextView.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
    target.textDishes = Utils.findRequiredViewAsType(source, R.id.text_dishes, "field 'textDishes'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imageView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_user, "field 'view_user' and method 'onClickUser'");
    // view_user is declared as a plain View, so no cast is needed.
    target.view_user = view;
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'buttonList' and method 'onClickBtnList'");
    target.buttonList = Utils.castView(view, R.id.btn_list, "field 'buttonList'", ImageView.class);
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fav, "field 'buttonFavorite' and method 'onClickBtnFav'");
    target.buttonFavorite = Utils.castView(view, R.id.btn_fav, "field 'buttonFavorite'", ImageView.class);
    viewBtnFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnFav(v);
      }
    });
    target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
    target.recommendationCard = Utils.findRequiredViewAsType(source, R.id.recommendation_card, "field 'recommendationCard'", RelativeLayout.class);
    target.curatorImg = Utils.findRequiredViewAsType(source, R.id.img_curator, "field 'curatorImg'", SimpleDraweeView.class);
    target.curatorName = Utils.findRequiredViewAsType(source, R.id.curator_title, "field 'curatorName'", TextView.class);
    target.curatorOrganization = Utils.findRequiredViewAsType(source, R.id.text_curator, "field 'curatorOrganization'", TextView.class);
    target.recommendationContent = Utils.findRequiredViewAsType(source, R.id.recommendation_content, "field 'recommendationContent'", TextView.class);
    target.linearLayoutShowNumber = Utils.findRequiredViewAsType(source, R.id.layout_showNumber, "field 'linearLayoutShowNumber'", LinearLayout.class);
    target.textSponsor = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'textSponsor'", TextView.class);
    target.layoutMarker = Utils.findRequiredViewAsType(source, R.id.layout_marker, "field 'layoutMarker'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecipeModel.RecipeViewHolder target = this.target;
    // The field is read into a local and cleared first, so a repeated unbind throws instead of
    // touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeCard = null;
    target.imageUser = null;
    target.textUser = null;
    target.textFavorites = null;
    target.textComments = null;
    target.textDishes = null;
    target.imageView = null;
    target.titleView = null;
    target.view_user = null;
    target.buttonList = null;
    target.buttonFavorite = null;
    target.vip_badge = null;
    target.recommendationCard = null;
    target.curatorImg = null;
    target.curatorName = null;
    target.curatorOrganization = null;
    target.recommendationContent = null;
    target.linearLayoutShowNumber = null;
    target.textSponsor = null;
    target.layoutMarker = null;

    // Listeners are detached last, after the holder no longer references these views.
    viewRecipeCard.setOnClickListener(null);
    viewRecipeCard = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
    viewBtnFav.setOnClickListener(null);
    viewBtnFav = null;
  }
}
