/*
 * Looks up the five views of a DishesPagerActivity in the source by id, casts each to its field's
 * type and stores it in that field; unbind clears the same five fields.
 */
package com.dalnorix.icook.dishes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class DishesPagerActivity$$ViewBinder<T extends DishesPagerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_username, "field 'text_username'");
    target.text_username = finder.castView(view, R.id.text_username, "field 'text_username'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'text_message'");
    target.text_message = finder.castView(view, R.id.text_message, "field 'text_message'");
    view = finder.findRequiredView(source, R.id.dishes_info, "field 'dishes_info'");
    target.dishes_info = finder.castView(view, R.id.dishes_info, "field 'dishes_info'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'img_user'");
    target.img_user = finder.castView(view, R.id.img_user, "field 'img_user'");
    // The pager id is stored in the field mPager, not in a field named after the id; the quoted
    // text names the field that ButterKnife reports if the lookup fails.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.text_username = null;
    target.text_message = null;
    target.dishes_info = null;
    target.img_user = null;
    target.mPager = null;
  }
}
