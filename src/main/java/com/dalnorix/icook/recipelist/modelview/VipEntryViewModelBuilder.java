/*
 * Chainable setters for a single click listener and the row ids, each returning the builder.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

public interface VipEntryViewModelBuilder {
  VipEntryViewModelBuilder setClick(View.OnClickListener click);

  VipEntryViewModelBuilder setIds(Number... ids);
}
