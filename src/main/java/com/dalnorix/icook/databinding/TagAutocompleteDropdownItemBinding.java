package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class TagAutocompleteDropdownItemBinding {
  public final ConstraintLayout rootView;

  public final TextView textTag;

  public final TextView textTaggingConut;

  public TagAutocompleteDropdownItemBinding(ConstraintLayout rootView,
      TextView textTag, TextView textTaggingConut) {
    this.rootView = rootView;
    this.textTag = textTag;
    this.textTaggingConut = textTaggingConut;
  }

  /**
   * Binds an already inflated row. Lookups run text_tag first, then text_tagging_conut, and the
   * first absent one is named in the thrown NullPointerException.
   */
  public static TagAutocompleteDropdownItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_tag;
      TextView textTag = (TextView) ViewBindings.a(id, rootView);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.text_tagging_conut;
      TextView textTaggingConut = (TextView) ViewBindings.a(id, rootView);
      if (textTaggingConut == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new TagAutocompleteDropdownItemBinding((ConstraintLayout) rootView, textTag,
          textTaggingConut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
