/*
 * Declares chainable setters for a filter row's checked state, title, icon resource, click
 * listener and divider flag, each returning the builder.
 */
package com.dalnorix.icook.search.filter;

import android.view.View;

public interface FilterItemViewModelBuilder {

  FilterItemViewModelBuilder checked(boolean checked);

  FilterItemViewModelBuilder title(CharSequence title);

  FilterItemViewModelBuilder iconRes(int icon);

  FilterItemViewModelBuilder onClick(View.OnClickListener onClick);

  FilterItemViewModelBuilder showDivider(boolean showDivider);
}
