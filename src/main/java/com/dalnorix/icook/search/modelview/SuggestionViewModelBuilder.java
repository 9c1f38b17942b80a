/*
 * Chainable setters for text, a subtitle and a click listener, each returning the builder.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

public interface SuggestionViewModelBuilder {

  SuggestionViewModelBuilder text(CharSequence text);

  SuggestionViewModelBuilder subtitle(CharSequence text);

  SuggestionViewModelBuilder onClick(View.OnClickListener onClick);
}
