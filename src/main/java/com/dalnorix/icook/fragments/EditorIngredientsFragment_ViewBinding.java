/*
 * Connects an EditorIngredientsFragment to its layout: the constructor finds the drag list and the
 * action menu view in the source view and stores them in the target's fields, and unbind clears
 * both fields and the held target.
 */
package com.dalnorix.icook.fragments;

import android.support.v7.widget.ActionMenuView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.woxthebox.draglistview.DragListView;

public class EditorIngredientsFragment_ViewBinding<T extends EditorIngredientsFragment> implements Unbinder {
  protected T target;

  public EditorIngredientsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dragListView = Utils.findRequiredViewAsType(source, R.id.integredint_drag_listview, "field 'dragListView'", DragListView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.amvMenu, "field 'actionMenuView'", ActionMenuView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dragListView = null;
    target.actionMenuView = null;

    this.target = null;
  }
}
