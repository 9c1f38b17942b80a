/*
 * Chainable setters for ids, an Android ResolveInfo describing an activity that can handle an
 * intent, and a click listener.
 */
package com.dalnorix.icook.share.modelview;

import android.content.pm.ResolveInfo;
import android.view.View;

public interface IntentActivityShareItemViewModelBuilder {

  IntentActivityShareItemViewModelBuilder id(Number... ids);

  IntentActivityShareItemViewModelBuilder resolveInfo(ResolveInfo resolveInfo);

  IntentActivityShareItemViewModelBuilder onClick(View.OnClickListener onClick);
}
