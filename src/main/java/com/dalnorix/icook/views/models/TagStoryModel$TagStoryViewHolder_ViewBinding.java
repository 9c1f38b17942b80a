/*
 * Moves the views of a tag-story row into a TagStoryModel.TagStoryViewHolder and later releases
 * them. The constructor finds each view in source by id and stores it in the matching holder
 * field. unbind clears those fields and can succeed only once per binding.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

import me.gujun.android.taggroup.TagGroup;

public class TagStoryModel$TagStoryViewHolder_ViewBinding implements Unbinder {
  private TagStoryModel.TagStoryViewHolder target;

  public TagStoryModel$TagStoryViewHolder_ViewBinding(TagStoryModel.TagStoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has a different type, and the
    // quoted text names the field in that failure.
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
    target.tagGroupSponsor = Utils.findRequiredViewAsType(source, R.id.tag_group_sponsor, "field 'tagGroupSponsor'", TagGroup.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.sponsorLayout = Utils.findRequiredViewAsType(source, R.id.tag_sponsor_layout, "field 'sponsorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind hits the
    // null check and throws.
    TagStoryModel.TagStoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagGroup = null;
    target.tagGroupSponsor = null;
    target.textTitle = null;
    target.sponsorLayout = null;
  }
}
