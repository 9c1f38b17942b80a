/*
 * Chainable setters for ids, a keyword, an int position, a text resource and two separate click
 * listeners, onItemClick and onClick; each returns the builder so calls chain.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

public interface AutoCompleteItemViewModelBuilder {

  AutoCompleteItemViewModelBuilder id(Number... ids);

  AutoCompleteItemViewModelBuilder onItemClick(
          View.OnClickListener onItemClick);

  AutoCompleteItemViewModelBuilder keyword(String keyword);

  AutoCompleteItemViewModelBuilder position(int position);

  AutoCompleteItemViewModelBuilder textRes(int textRes);

  AutoCompleteItemViewModelBuilder onClick(View.OnClickListener onClick);
}
