/*
 * Binds and releases the ViewHolder fields of the editor steps list. The constructor looks up each
 * view by id in the inflated row and stores it on the holder, and unbind clears them. Every lookup
 * is optional, so a field stays null when the row's layout lacks that view. This lets one holder
 * class serve both the step row and the add-step row.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class EditorStepsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditorStepsListAdapter.ViewHolder target;

  public EditorStepsListAdapter$ViewHolder_ViewBinding(EditorStepsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text_title = Utils.findOptionalViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.edit_step = Utils.findOptionalViewAsType(source, R.id.edit_step, "field 'edit_step'", TextView.class);
    target.img_step = Utils.findOptionalViewAsType(source, R.id.img_step, "field 'img_step'", SimpleDraweeView.class);
    target.add_step_button = Utils.findOptionalViewAsType(source, R.id.editor_add_step, "field 'add_step_button'", Button.class);
    target.text_tip = Utils.findOptionalViewAsType(source, R.id.text_trick, "field 'text_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorStepsListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.edit_step = null;
    target.img_step = null;
    target.add_step_button = null;
    target.text_tip = null;
  }
}
