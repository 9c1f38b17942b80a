/*
 * Binds the tag_autocomplete_dropdown_item layout: a ConstraintLayout root with two TextViews,
 * text_tag and text_tagging_conut. inflate produces the view tree, and bind resolves both ids in
 * that order and keeps them as final fields for the caller to fill. If either lookup fails, bind
 * throws a NullPointerException whose message carries the resource name of the id that failed.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class TagAutocompleteDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTag;

  /**
   * Its name is tied to the layout id text_tagging_conut, which is what bind looks up.
   */
  @NonNull
  public final TextView textTaggingConut;

  private TagAutocompleteDropdownItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTag, @NonNull TextView textTaggingConut) {
    this.rootView = rootView;
    this.textTag = textTag;
    this.textTaggingConut = textTaggingConut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAutocompleteDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAutocompleteDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind can cast the layout root; a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tag_autocomplete_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAutocompleteDropdownItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, so when both views are absent the message names text_tag, the first
    // one checked.
    missingId: {
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.text_tagging_conut;
      TextView textTaggingConut = ViewBindings.findChildViewById(rootView, id);
      if (textTaggingConut == null) {
        break missingId;
      }

      // Casting to ConstraintLayout rejects a root of any other class with ClassCastException.
      return new TagAutocompleteDropdownItemBinding((ConstraintLayout) rootView, textTag, textTaggingConut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
