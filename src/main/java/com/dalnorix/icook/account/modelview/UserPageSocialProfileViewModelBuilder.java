/*
 * Configures a social profile view through chained calls that take a text and a SocialProfiles
 * object.
 */
package com.dalnorix.icook.account.modelview;

import com.dalnorix.icook.models.SocialProfiles;

public interface UserPageSocialProfileViewModelBuilder {
    UserPageSocialProfileViewModelBuilder setText(CharSequence text);

    UserPageSocialProfileViewModelBuilder setSocialProfiles(SocialProfiles socialProfiles);
}
