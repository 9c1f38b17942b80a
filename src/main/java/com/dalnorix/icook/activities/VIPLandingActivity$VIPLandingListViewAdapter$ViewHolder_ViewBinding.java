/*
 * Binds a list row holder to its views and clears them again: the constructor looks up five views
 * in the given row view by resource id and stores them in the holder's fields, and unbind nulls
 * them all and drops the holder reference. The row container must exist, while the title, content,
 * picture and checkbox may be absent, so row layouts that lack some of them still bind.
 */
package com.dalnorix.icook.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class VIPLandingActivity$VIPLandingListViewAdapter$ViewHolder_ViewBinding<T extends VIPLandingActivity.VIPLandingListViewAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public VIPLandingActivity$VIPLandingListViewAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing, unlike the optional lookups below,
    // which leave the field null.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.vip_relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.textTitle = Utils.findOptionalViewAsType(source, R.id.vip_item_text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findOptionalViewAsType(source, R.id.vip_item_text_content, "field 'textContent'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.vip_item_picture, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.vip_item_checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.textTitle = null;
    target.textContent = null;
    target.imageView = null;
    target.checkBox = null;

    this.target = null;
  }
}
