/*
 * Chainable setters for a header's title and subtitle text.
 */
package com.dalnorix.icook.search.modelview;

public interface VipEntryHeaderViewModelBuilder {

  VipEntryHeaderViewModelBuilder title(CharSequence title);

  VipEntryHeaderViewModelBuilder subtitle(CharSequence subtitle);
}
