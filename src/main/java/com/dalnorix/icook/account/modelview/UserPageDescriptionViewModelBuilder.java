/*
 * Offers two text setters that chain: a CharSequence text and a String description.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageDescriptionViewModelBuilder {
    UserPageDescriptionViewModelBuilder setText(CharSequence charSequence);

    UserPageDescriptionViewModelBuilder setDescription(String description);
}
