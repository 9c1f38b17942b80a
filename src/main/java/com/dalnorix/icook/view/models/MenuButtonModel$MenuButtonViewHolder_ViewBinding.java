/*
 * Binds a MenuButtonViewHolder to its view. The icon and label are found by id and stored in the
 * holder. The card, which has no holder field, gets a debouncing listener that calls
 * onClickButton. unbind nulls both fields, removes the card's listener and clears the target, and
 * a second call throws.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class MenuButtonModel$MenuButtonViewHolder_ViewBinding<T extends MenuButtonModel.MenuButtonViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * The only reference to the card, kept so unbind can remove its listener.
   */
  private View buttonCardView;

  public MenuButtonModel$MenuButtonViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.buttonIcon =
        Utils.findRequiredViewAsType(source, R.id.button_icon, "field 'buttonIcon'",
            ImageView.class);
    target.buttonText =
        Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'",
            TextView.class);
    View view = Utils.findRequiredView(source, R.id.button_card, "method 'onClickButton'");
    buttonCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonIcon = null;
    target.buttonText = null;

    buttonCardView.setOnClickListener(null);
    buttonCardView = null;

    this.target = null;
  }
}
