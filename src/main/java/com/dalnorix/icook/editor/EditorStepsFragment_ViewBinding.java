/*
 * Binds EditorStepsFragment's grid, drag list and action menu fields to views inside the inflated
 * layout at construction; unbind() clears all three.
 */
package com.dalnorix.icook.editor;

import android.support.v7.widget.ActionMenuView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.woxthebox.draglistview.DragListView;

public class EditorStepsFragment_ViewBinding implements Unbinder {
  private EditorStepsFragment target;

  public EditorStepsFragment_ViewBinding(EditorStepsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException naming the field, so the layout must contain all three views.
    target.stepGridView = Utils.findRequiredViewAsType(source, R.id.steps_gridview, "field 'stepGridView'", GridView.class);
    target.dragListView = Utils.findRequiredViewAsType(source, R.id.drag_listview, "field 'dragListView'", DragListView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.amvMenu, "field 'actionMenuView'", ActionMenuView.class);
  }

  @Override
  public void unbind() {
    EditorStepsFragment target = this.target;
    // target is nulled before the fields, so calling unbind() twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepGridView = null;
    target.dragListView = null;
    target.actionMenuView = null;
  }
}
