/*
 * Binds a ListStoryViewHolder to one inflated story block. The constructor finds the title, the
 * more button, the inner RecyclerView, the header layout and the top spacing by id, writes them
 * into the holder's fields, and forwards clicks on the more button to onClickMore. unbind clears
 * those fields and detaches the listener. It works once; a second call throws because target is
 * already null.
 */
package com.dalnorix.icook.views.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ListStoryModel$ListStoryViewHolder_ViewBinding implements Unbinder {
  private ListStoryModel.ListStoryViewHolder target;

  private View moreButtonView;

  public ListStoryModel$ListStoryViewHolder_ViewBinding(final ListStoryModel.ListStoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title, "field 'textTitle'", TextView.class);
    // The more button is found as a plain View, cast to TextView for the imgMore field, and kept
    // in moreButtonView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'imgMore' and method 'onClickMore'");
    target.imgMore = Utils.castView(view, R.id.btn_more, "field 'imgMore'", TextView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inside_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'headerLayout'", RelativeLayout.class);
    target.topSpacing = Utils.findRequiredView(source, R.id.topSpacing, "field 'topSpacing'");
  }

  @Override
  public void unbind() {
    ListStoryModel.ListStoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imgMore = null;
    target.recyclerView = null;
    target.headerLayout = null;
    target.topSpacing = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
