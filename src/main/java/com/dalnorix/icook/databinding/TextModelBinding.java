/*
 * Binds the text_model layout, whose root is a SectionHeaderView. bind requires four TextViews,
 * first_text, option_button, second_text and text_content, to be present under the root, and
 * checks them in that order. A missing id stops the lookup at that point, and bind throws a
 * NullPointerException naming it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.SectionHeaderView;

public final class TextModelBinding implements ViewBinding {
  @NonNull
  private final SectionHeaderView rootView;

  @NonNull
  public final TextView optionButton;

  @NonNull
  public final TextView textContent;

  /**
   * Public, so callers can build a binding from views they already hold. That path skips the id
   * checks that bind performs.
   */
  public TextModelBinding(@NonNull SectionHeaderView rootView, @NonNull TextView optionButton, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public SectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the SectionHeaderView itself; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.text_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for the error message. With first_text and option_button both absent, id
    // is R.id.first_text when the block exits, so that name goes into the message.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.option_button;
      TextView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast then requires the root to be a
      // SectionHeaderView.
      return new TextModelBinding((SectionHeaderView) rootView, optionButton, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
