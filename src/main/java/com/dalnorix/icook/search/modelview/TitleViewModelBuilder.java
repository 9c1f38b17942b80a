/*
 * Chainable setters for an icon resource, a title given as text or as a resource id, a subtitle
 * and a click listener.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

public interface TitleViewModelBuilder {

  TitleViewModelBuilder iconRes(int iconRes);

  TitleViewModelBuilder title(CharSequence title);

  TitleViewModelBuilder titleRes(int titleRes);

  TitleViewModelBuilder subtitle(CharSequence subtitle);

  TitleViewModelBuilder onClick(View.OnClickListener onClick);
}
