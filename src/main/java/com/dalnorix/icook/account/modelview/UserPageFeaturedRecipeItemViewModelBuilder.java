/*
 * Configures a featured recipe item from separate fields (id, title, subtitle, image URL) instead
 * of a Recipe object, plus ids, a sort index, a span count and a click listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageFeaturedRecipeItemViewModelBuilder {
    /**
     * The id and the sort index are boxed Integer parameters, so a null can be passed, while the
     * span count is a primitive int.
     */
    UserPageFeaturedRecipeItemViewModelBuilder setRecipeId(Integer id);

    UserPageFeaturedRecipeItemViewModelBuilder setIds(Number... ids);

    UserPageFeaturedRecipeItemViewModelBuilder setSortIndex(Integer index);

    UserPageFeaturedRecipeItemViewModelBuilder setTitle(String title);

    UserPageFeaturedRecipeItemViewModelBuilder setOnClickListener(View.OnClickListener clickListener);

    UserPageFeaturedRecipeItemViewModelBuilder setImageUrl(String imageUrl);

    UserPageFeaturedRecipeItemViewModelBuilder setSubtitle(String subtitle);

    UserPageFeaturedRecipeItemViewModelBuilder setSpanCount(int spanSpec);
}
