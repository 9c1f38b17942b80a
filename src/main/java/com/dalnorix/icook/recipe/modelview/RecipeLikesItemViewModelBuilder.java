/*
 * Declares a builder for a likes list row. Each method takes one value or click listener and
 * returns the same builder, so calls can be chained. The members come in two naming styles,
 * set-prefixed and bare, covering the user, ids, display flags and listeners.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

public interface RecipeLikesItemViewModelBuilder {
    RecipeLikesItemViewModelBuilder setLiked(boolean liked);

    RecipeLikesItemViewModelBuilder setLikeClickListener(
        View.OnClickListener userAvatarClickListener
    );

    RecipeLikesItemViewModelBuilder setShowDivider(boolean showDivider);

    RecipeLikesItemViewModelBuilder setShowBadge(boolean showBadge);

    /**
     * Takes varargs, so zero or more Number ids can be passed; id below takes the same shape.
     */
    RecipeLikesItemViewModelBuilder setIds(Number... ids);

    RecipeLikesItemViewModelBuilder setItemClickListener(
        View.OnClickListener item
    );

    RecipeLikesItemViewModelBuilder setUser(User user);

    RecipeLikesItemViewModelBuilder setMenuClickListener(
        View.OnClickListener menuItemClickListener
    );

    /**
     * Bare-named counterparts of the setters above: ids and user again, plus follow, notification
     * and self flags with their listeners.
     */
    RecipeLikesItemViewModelBuilder id(Number... ids);
    RecipeLikesItemViewModelBuilder user(User user);
    RecipeLikesItemViewModelBuilder isSelf(boolean isSelf);
    RecipeLikesItemViewModelBuilder isFollow(boolean isFollow);
    RecipeLikesItemViewModelBuilder isNotificationEnabled(boolean enabled);
    RecipeLikesItemViewModelBuilder onAvatarClick(View.OnClickListener listener);
    RecipeLikesItemViewModelBuilder btnFollowClick(View.OnClickListener listener);
    RecipeLikesItemViewModelBuilder btnNotification(View.OnClickListener listener);
}
