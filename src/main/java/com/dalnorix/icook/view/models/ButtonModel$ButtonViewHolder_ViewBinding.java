/*
 * Connects the button holder to its layout. The icon ImageView and content TextView are required
 * views looked up by id, and the card view gets a debounced listener that calls onClickButton.
 * Unbind nulls both fields and removes the listener.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ButtonModel$ButtonViewHolder_ViewBinding<T extends ButtonModel.ButtonViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the card's listener.
   */
  private View buttonCardView;

  public ButtonModel$ButtonViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.button_icon, "field 'iconImageView'", ImageView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.button_content, "field 'contentTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_card, "method 'onClickButton'");
    buttonCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImageView = null;
    target.contentTextView = null;

    // Removing the listener drops the card's reference to the anonymous listener, which captures
    // target.
    buttonCardView.setOnClickListener(null);
    buttonCardView = null;

    this.target = null;
  }
}
