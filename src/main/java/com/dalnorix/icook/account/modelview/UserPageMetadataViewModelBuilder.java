/*
 * Configures a metadata view through chained setters: int values for count, icon, label and title,
 * a text, a divider flag, and four separate listeners for followers, following, recipes and
 * collections clicks.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageMetadataViewModelBuilder {
    /**
     * The count, icon, label and title setters all take plain ints rather than resolved values.
     */
    UserPageMetadataViewModelBuilder setCountRes(int countRes);

    UserPageMetadataViewModelBuilder setOnFollowersClickListener(View.OnClickListener followersOnClickListener);

    UserPageMetadataViewModelBuilder setShowDivider(boolean showDivider);

    UserPageMetadataViewModelBuilder setText(CharSequence text);

    UserPageMetadataViewModelBuilder setIconRes(int iconRes);

    UserPageMetadataViewModelBuilder setOnRecipesClickListener(View.OnClickListener recipesOnClickListener);

    UserPageMetadataViewModelBuilder setOnCollectionsClickListener(View.OnClickListener collectionsOnClickListener);

    UserPageMetadataViewModelBuilder setOnFollowingClickListener(View.OnClickListener followingOnClickListener);

    UserPageMetadataViewModelBuilder setLabelRes(int labelRes);

    UserPageMetadataViewModelBuilder setTitleRes(int titleRes);
}
