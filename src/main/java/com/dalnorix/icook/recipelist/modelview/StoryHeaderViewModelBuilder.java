/*
 * Declares a chainable builder for a story header that takes the author name, avatar URL, a story
 * id and a header click listener.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

public interface StoryHeaderViewModelBuilder {
    public StoryHeaderViewModelBuilder setAuthorName(
            String iCookId
    );

    public StoryHeaderViewModelBuilder setHeaderClickListener(
            View.OnClickListener headerClickListener
    );

    public StoryHeaderViewModelBuilder setAvatarUrl(
            String avatarUrl
    );

    /**
     * Takes the title and a long update time in a single call, so the two are always supplied
     * together.
     */
    public StoryHeaderViewModelBuilder setTitleAndTime(
            CharSequence title,
            long lastUpdateTime
    );


    public StoryHeaderViewModelBuilder setStoryId(
            String facebookId
    );
}
