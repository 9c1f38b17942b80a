/*
 * Declares the chainable setters that configure a MiDeviceModelView model; each one returns the
 * builder, so calls can be strung together.
 */
package com.dalnorix.icook.mijia;

import android.view.View;

/**
 * A Interface to help build a MiDeviceModelView.
 */
public interface MiDeviceModelViewModelBuilder {
  MiDeviceModelViewModelBuilder descriptionColor(int descriptionColor);

  MiDeviceModelViewModelBuilder clickListener(View.OnClickListener clickListener);

  MiDeviceModelViewModelBuilder recipeImage(String recipeImage);

  /**
   * The title and description setters each take either a string resource id or literal text. The
   * implementation resolves the value against the view's Context at bind time.
   */
  MiDeviceModelViewModelBuilder title(int stringRes);

  MiDeviceModelViewModelBuilder btnClickListener(
      View.OnClickListener btnClickListener);

  MiDeviceModelViewModelBuilder title(CharSequence title);

  MiDeviceModelViewModelBuilder description(int stringRes);

  MiDeviceModelViewModelBuilder description(CharSequence description);

  MiDeviceModelViewModelBuilder modelIdText(CharSequence modelIdText);
}
