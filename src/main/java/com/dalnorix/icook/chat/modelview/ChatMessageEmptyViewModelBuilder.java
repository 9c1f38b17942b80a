/*
 * Declares chainable setters for an empty chat message's text and id.
 */
package com.dalnorix.icook.chat.modelview;

public interface ChatMessageEmptyViewModelBuilder {
    ChatMessageEmptyViewModelBuilder message(CharSequence message);

    ChatMessageEmptyViewModelBuilder id(CharSequence key);
}
