/*
 * Chainable setters for an image empty-state row: a key, and the image as a nullable Integer or an
 * int resource.
 */
package com.dalnorix.icook.views;

public interface GenericImageEmptyViewModelBuilder {
    GenericImageEmptyViewModelBuilder setImage(Integer image);

    GenericImageEmptyViewModelBuilder setKey(CharSequence key);

    GenericImageEmptyViewModelBuilder setImageRes(int imageRes);
}
