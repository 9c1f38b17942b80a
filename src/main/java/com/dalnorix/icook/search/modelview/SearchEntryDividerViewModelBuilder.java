/*
 * Declares one chainable setter for the divider's CharSequence text.
 */
package com.dalnorix.icook.search.modelview;

public interface SearchEntryDividerViewModelBuilder {

  SearchEntryDividerViewModelBuilder text(CharSequence text);
}
