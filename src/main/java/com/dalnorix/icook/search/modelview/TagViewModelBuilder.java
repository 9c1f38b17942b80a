/*
 * Chainable setters for text and a raw, untyped List of tags.
 */
package com.dalnorix.icook.search.modelview;

import java.util.List;

public interface TagViewModelBuilder {

  TagViewModelBuilder text(CharSequence text);

  TagViewModelBuilder tags(List tags);
}
