/*
 * Configures an empty-state item through chained setters for a visibility flag, a CharSequence
 * text and a String message.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageSectionItemEmptyViewModelBuilder {
    UserPageSectionItemEmptyViewModelBuilder setVisible(boolean visible);

    UserPageSectionItemEmptyViewModelBuilder setText(CharSequence text);

    UserPageSectionItemEmptyViewModelBuilder setMessage(String message);
}
