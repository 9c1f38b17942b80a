/*
 * Binds a RadioListAdapter row holder's card, radio button and label from the row view by id, and
 * clears them again. The constructor fails on a missing or wrongly typed view, and unbind nulls
 * the fields and the target. The target check makes a second unbind throw.
 */
package com.dalnorix.icook.activities;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class EditorRadioListActivity$RadioListAdapter$ViewHolder_ViewBinding<T extends EditorRadioListActivity.RadioListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EditorRadioListActivity$RadioListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.editor_radio_card, "field 'cardView'", CardView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.editor_radio, "field 'radioButton'", RadioButton.class);
    target.text_radio = Utils.findRequiredViewAsType(source, R.id.editor_radio_text, "field 'text_radio'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.radioButton = null;
    target.text_radio = null;

    this.target = null;
  }
}
