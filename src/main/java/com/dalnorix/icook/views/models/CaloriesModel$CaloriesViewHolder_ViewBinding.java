/*
 * Connects a CaloriesViewHolder to its views. It stores the two layouts and two text views in the
 * holder, and attaches click handlers on the calories card and the dialog button that call the
 * holder's onClickCaloriesCard and onClickDialog. The clicked views are kept here so unbind can
 * detach their listeners.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class CaloriesModel$CaloriesViewHolder_ViewBinding implements Unbinder {
  private CaloriesModel.CaloriesViewHolder target;

  /**
   * Held only so unbind can remove the click listeners, since the holder has no fields for these
   * views.
   */
  private View caloriesCardView;
  private View dialogButtonView;

  public CaloriesModel$CaloriesViewHolder_ViewBinding(
      final CaloriesModel.CaloriesViewHolder target, View source) {
    this.target = target;

    target.caloriesLayout = Utils.findRequiredViewAsType(source, R.id.calories_layout, "field 'caloriesLayout'", RelativeLayout.class);
    target.vipBlockLayout = Utils.findRequiredViewAsType(source, R.id.vip_block_layout, "field 'vipBlockLayout'", RelativeLayout.class);
    target.caloriesEntryTextView = Utils.findRequiredViewAsType(source, R.id.calories_entry_text, "field 'caloriesEntryTextView'", TextView.class);
    target.caloriesTextView = Utils.findRequiredViewAsType(source, R.id.calories_text, "field 'caloriesTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.calories_card, "method 'onClickCaloriesCard'");
    caloriesCardView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread resets
    // it, so a fast double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCaloriesCard(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calories_dialog_button, "method 'onClickDialog'");
    dialogButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDialog(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CaloriesModel.CaloriesViewHolder target = this.target;
    // Unbinding twice throws, because target is already null. Removing the listeners stops them
    // calling into a holder whose view fields are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caloriesLayout = null;
    target.vipBlockLayout = null;
    target.caloriesEntryTextView = null;
    target.caloriesTextView = null;

    caloriesCardView.setOnClickListener(null);
    caloriesCardView = null;
    dialogButtonView.setOnClickListener(null);
    dialogButtonView = null;
  }
}
