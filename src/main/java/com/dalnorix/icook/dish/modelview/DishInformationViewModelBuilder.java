/*
 * Describes the information block of a dish through chained setters: the Recipe and User it
 * belongs to, a Campaign, a date, a description, servings, like and comment counts, liked and
 * favorited flags, a divider flag, and tap handlers for the author, campaign, share, like and the
 * whole block.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.dalnorix.icook.models.Campaign;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;

import java.util.Date;

public interface DishInformationViewModelBuilder {
    DishInformationViewModelBuilder setOnAuthorClickListener(View.OnClickListener onClickListener);

    DishInformationViewModelBuilder setOnCampaignClickListener(View.OnClickListener onClickListener);

    DishInformationViewModelBuilder setCampaign(Campaign campaign);

    DishInformationViewModelBuilder setCreatedAt(Date date);

    DishInformationViewModelBuilder setFavorited(boolean favorited);

    /**
     * The liked flag and setLikeCount are set separately, and nothing here keeps them consistent,
     * so callers set both.
     */
    DishInformationViewModelBuilder setLiked(boolean liked);

    DishInformationViewModelBuilder setTitle(CharSequence charSequence);

    DishInformationViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    DishInformationViewModelBuilder setRecipe(Recipe recipe);

    DishInformationViewModelBuilder setOnShareClickListener(View.OnClickListener onClickListener);

    DishInformationViewModelBuilder setOnLikeClickListener(View.OnClickListener onClickListener);

    DishInformationViewModelBuilder setDescription(String str);

    DishInformationViewModelBuilder setShowDivider(boolean showDivider);

    DishInformationViewModelBuilder setUser(User user);

    DishInformationViewModelBuilder setCommentCount(int i);

    DishInformationViewModelBuilder setLikeCount(int i);

    /**
     * Integer rather than int, so null is accepted here, unlike the int counts above.
     */
    DishInformationViewModelBuilder setServings(Integer num);
}
