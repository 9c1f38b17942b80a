/*
 * Binds a RecipeViewHolder's fields to the views of one inflated card and wires four click targets
 * to its handlers. The constructor looks up each view by resource id under the source view and
 * fails if any is missing or of the wrong type. unbind later nulls every target field, detaches
 * the four listeners and drops the target. Construction must come first, and unbind may run only
 * once per instance.
 */
package com.dalnorix.icook.view.models;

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

public class RecipeModel$RecipeViewHolder_ViewBinding<T extends RecipeModel.RecipeViewHolder> implements Unbinder {
    /**
     * Holder being filled in; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * The four clickable views are kept here, separate from the holder's fields, so unbind can
     * remove their listeners after the holder fields are already null.
     */
    private View viewButtonFavorite;
    private View viewRecipeCard;
    private View viewButtonList;
    private View viewUser;

    public RecipeModel$RecipeViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.recipe_card is absent under source; the description
        // string names the field and handler for that failure message.
        view = Utils.findRequiredView(source, R.id.recipe_card, "field 'recipeCard' and method 'onClickCard'");
        target.recipeCard = Utils.castView(view, R.id.recipe_card, "field 'recipeCard'", CardView.class);
        this.viewRecipeCard = view;
        // DebouncingOnClickListener ignores clicks that follow the first one in quick succession,
        // so a rapid double tap reaches onClickCard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCard(p0);
            }
        });
        // findRequiredViewAsType looks up and type-checks in one step; it is used for fields that
        // have no click handler.
        target.imageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imageUser'", SimpleDraweeView.class);
        target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
        target.textFavorites = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorites'", TextView.class);
        target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
        target.textDishes = Utils.findRequiredViewAsType(source, R.id.text_dishes, "field 'textDishes'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imageView'", SimpleDraweeView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
        // view_user is declared as a plain View, so it is stored without a cast.
        view = Utils.findRequiredView(source, R.id.view_user, "field 'view_user' and method 'onClickUser'");
        target.view_user = view;
        this.viewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser(p0);
            }
        });
        // Same pattern as the card: the list and favorite buttons keep their views for unbind and
        // forward debounced clicks to their handlers.
        view = Utils.findRequiredView(source, R.id.btn_list, "field 'buttonList' and method 'onClickBtnList'");
        target.buttonList = Utils.castView(view, R.id.btn_list, "field 'buttonList'", ImageView.class);
        this.viewButtonList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fav, "field 'buttonFavorite' and method 'onClickBtnFav'");
        target.buttonFavorite = Utils.castView(view, R.id.btn_fav, "field 'buttonFavorite'", ImageView.class);
        this.viewButtonFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnFav(p0);
            }
        });
        // The remaining views are display-only: badge, recommendation block, counters row, sponsor
        // text and marker.
        target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
        target.recommendationCard = Utils.findRequiredViewAsType(source, R.id.recommendation_card, "field 'recommendationCard'", RelativeLayout.class);
        target.curatorImg = Utils.findRequiredViewAsType(source, R.id.img_curator, "field 'curatorImg'", SimpleDraweeView.class);
        target.curatorName = Utils.findRequiredViewAsType(source, R.id.curator_title, "field 'curatorName'", TextView.class);
        target.curatorOrganization = Utils.findRequiredViewAsType(source, R.id.text_curator, "field 'curatorOrganization'", TextView.class);
        target.recommendationContent = Utils.findRequiredViewAsType(source, R.id.recommendation_content, "field 'recommendationContent'", TextView.class);
        target.linearLayoutShowNumber = Utils.findRequiredViewAsType(source, R.id.layout_showNumber, "field 'linearLayoutShowNumber'", LinearLayout.class);
        target.textSponsor = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'textSponsor'", TextView.class);
        target.layoutMarker = Utils.findRequiredViewAsType(source, R.id.layout_marker, "field 'layoutMarker'", RelativeLayout.class);
        target.textMarker = Utils.findRequiredViewAsType(source, R.id.text_marker, "field 'textMarker'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing each field removes the holder's references to this card's views.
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
        target.textMarker = null;

        // Listeners are removed through the stored views because the holder's own fields were
        // cleared just above; this also drops each listener's reference to the holder.
        this.viewRecipeCard.setOnClickListener(null);
        this.viewRecipeCard = null;
        this.viewUser.setOnClickListener(null);
        this.viewUser = null;
        this.viewButtonList.setOnClickListener(null);
        this.viewButtonList = null;
        this.viewButtonFavorite.setOnClickListener(null);
        this.viewButtonFavorite = null;
        this.target = null;
    }
}
