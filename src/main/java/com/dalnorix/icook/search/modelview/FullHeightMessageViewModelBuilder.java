/*
 * Chainable setters for a message, given either as text or as an int resource.
 */
package com.dalnorix.icook.search.modelview;

public interface FullHeightMessageViewModelBuilder {

  FullHeightMessageViewModelBuilder message(CharSequence message);

  FullHeightMessageViewModelBuilder messageRes(int messageRes);
}
