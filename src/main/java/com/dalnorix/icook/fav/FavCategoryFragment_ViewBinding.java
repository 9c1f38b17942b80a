/*
 * Wires FavCategoryFragment's layout. The constructor stores seven views in the fragment's fields
 * and attaches debouncing click listeners that call onClickButtonEditList, dialogAdd and
 * onClickButtonOK. The three clickable views are also kept in this class so that unbind can detach
 * their listeners. unbind nulls the fields, removes the listeners and throws IllegalStateException
 * if called a second time.
 */
package com.dalnorix.icook.fav;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public class FavCategoryFragment_ViewBinding implements Unbinder {
  private FavCategoryFragment target;

  /**
   * Held only so unbind can remove the listeners; btn_ok has no field in the fragment, so
   * okButtonView is its only reference here.
   */
  private View editButtonView;
  private View addButtonView;
  private View okButtonView;

  public FavCategoryFragment_ViewBinding(final FavCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EpoxyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyView'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    View view;
    // findRequiredView followed by castView keeps the uncast View, which is needed for the click
    // listener and for editButtonView.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'editButton' and method 'onClickButtonEditList'");
    target.editButton = Utils.castView(view, R.id.btn_edit, "field 'editButton'", Button.class);
    editButtonView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks on
    // any such listener until the main thread has moved on, so rapid taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonEditList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'addButton' and method 'dialogAdd'");
    target.addButton = Utils.castView(view, R.id.btn_add, "field 'addButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogAdd();
      }
    });
    target.listTitleView = Utils.findRequiredViewAsType(source, R.id.text_shopping, "field 'listTitleView'", TextView.class);
    // btn_ok is looked up only for its click handler; the description string names that method in
    // the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickButtonOK'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonOK(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavCategoryFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.editButton = null;
    target.addButton = null;
    target.listTitleView = null;

    // Removing the listeners drops their hold on target, so the views no longer keep the fragment
    // reachable.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
