/*
 * Binds the button_model layout, whose root is a custom ButtonView, to its card, text and icon
 * children. The constructor is private, so instances come only from bind, reached directly or
 * through inflate, and bind demands all three children before it builds one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.ButtonView;

public final class ButtonModelBinding implements ViewBinding {
  @NonNull
  private final ButtonView rootView;

  @NonNull
  public final CardView buttonCard;

  @NonNull
  public final TextView buttonContent;

  @NonNull
  public final ImageView buttonIcon;

  /**
   * Private, so every instance has passed bind's lookups and none of its fields is null.
   */
  private ButtonModelBinding(@NonNull ButtonView rootView, @NonNull CardView buttonCard, @NonNull TextView buttonContent, @NonNull ImageView buttonIcon) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
    this.buttonContent = buttonContent;
    this.buttonIcon = buttonIcon;
  }

  @Override
  @NonNull
  public ButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate addView step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run card, content, icon; if the card exists but button_content does not, the block
    // exits with id holding R.id.button_content, the icon is never searched, and the message names
    // button_content.
    missingId: {
      id = R.id.button_card;
      CardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.button_content;
      TextView buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ButtonView.
      return new ButtonModelBinding((ButtonView) rootView, buttonCard, buttonContent, buttonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
