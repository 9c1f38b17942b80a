/*
 * Connects an EditorStepsFragment to its layout. The constructor stores the required step grid,
 * drag list and action menu view in the target's fields, and unbind clears them and drops the
 * target.
 */
package com.dalnorix.icook.fragments;

import android.support.v7.widget.ActionMenuView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.woxthebox.draglistview.DragListView;

public class EditorStepsFragment_ViewBinding<T extends com.dalnorix.icook.fragments.EditorStepsFragment> implements Unbinder {
    protected T target;

    public EditorStepsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.stepGridView = Utils.findRequiredViewAsType(source, R.id.steps_gridview, "field 'stepGridView'", GridView.class);
        target.dragListView = Utils.findRequiredViewAsType(source, R.id.drag_listview, "field 'dragListView'", DragListView.class);
        target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.amvMenu, "field 'actionMenuView'", ActionMenuView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The held target is set to null at the end of unbind, so a second call throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stepGridView = null;
        target.dragListView = null;
        target.actionMenuView = null;

        this.target = null;
    }
}
