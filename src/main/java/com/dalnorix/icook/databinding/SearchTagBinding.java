package com.dalnorix.icook.databinding;

import com.dalnorix.icook.search.view.MultiLineTagGroup;

/**
 * The root view itself is the tag group, with no separate container field.
 */
public final class SearchTagBinding {
  public final MultiLineTagGroup tagGroup;

  public SearchTagBinding(MultiLineTagGroup rootView) {
    this.tagGroup = rootView;
  }

}
