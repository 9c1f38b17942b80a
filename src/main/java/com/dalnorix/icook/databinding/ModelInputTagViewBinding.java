/*
 * Binds the model_input_tag_view layout, whose root is a plain ConstraintLayout, to an
 * AutoCompleteTextView for tag input and a TextView named textFlag. Only bind, called directly or
 * by inflate, creates instances. It looks up edit_text_tag and then text_flag and throws on the
 * first one missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class ModelInputTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView editTextTag;

  @NonNull
  public final TextView textFlag;

  /**
   * Private, leaving bind as the only source of instances.
   */
  private ModelInputTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView editTextTag, @NonNull TextView textFlag) {
    this.rootView = rootView;
    this.editTextTag = editTextTag;
    this.textFlag = textFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInputTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInputTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root, not parent.
    View root = inflater.inflate(R.layout.model_input_tag_view, parent, false);
    // A true flag needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInputTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.edit_text_tag;
      AutoCompleteTextView editTextTag = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag == null) {
        break missingId;
      }

      id = R.id.text_flag;
      TextView textFlag = ViewBindings.findChildViewById(rootView, id);
      if (textFlag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches getRoot's return type. A root of another class throws
      // ClassCastException.
      return new ModelInputTagViewBinding((ConstraintLayout) rootView, editTextTag, textFlag);
    }
    // id still holds the failed lookup, so the message names edit_text_tag or text_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
