/*
 * Declares one chained setter for the message of an empty likes view.
 */
package com.dalnorix.icook.likes.modelview;

public interface LikeEmptyViewModelBuilder {
    LikeEmptyViewModelBuilder setMessage(CharSequence message);
}
