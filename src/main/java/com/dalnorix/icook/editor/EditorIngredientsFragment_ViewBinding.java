/*
 * Wires EditorIngredientsFragment's two bound view fields to views inside the inflated layout at
 * construction, and unbind() clears them again.
 */
package com.dalnorix.icook.editor;

import android.support.v7.widget.ActionMenuView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.woxthebox.draglistview.DragListView;

public class EditorIngredientsFragment_ViewBinding implements Unbinder {
  private EditorIngredientsFragment target;

  public EditorIngredientsFragment_ViewBinding(EditorIngredientsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException that names the field.
    target.dragListView = Utils.findRequiredViewAsType(source, R.id.integredint_drag_listview, "field 'dragListView'", DragListView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.amvMenu, "field 'actionMenuView'", ActionMenuView.class);
  }

  @Override
  public void unbind() {
    EditorIngredientsFragment target = this.target;
    // target is nulled before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragListView = null;
    target.actionMenuView = null;
  }
}
