/*
 * Binds the model_menu_button layout, whose root is a MenuButtonView, to fields for each of its
 * six named children. inflate creates the layout and defers to bind, which resolves the children
 * in order and throws a NullPointerException naming the first absent ID. The constructor is
 * public, so a caller can also assemble an instance from views it already holds.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.MenuButtonView;

public final class ModelMenuButtonBinding implements ViewBinding {
  @NonNull
  private final MenuButtonView rootView;

  @NonNull
  public final CardView buttonCard;

  @NonNull
  public final IconTextView buttonIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView dotNotification;

  @NonNull
  public final Switch menuSwitch;

  @NonNull
  public final TextView subTitleText;

  /**
   * Public and unchecked: whatever is passed is stored as is, so the non-null guarantee holds only
   * when the caller keeps it, as bind does.
   */
  public ModelMenuButtonBinding(@NonNull MenuButtonView rootView, @NonNull CardView buttonCard, @NonNull IconTextView buttonIcon, @NonNull TextView buttonText, @NonNull ImageView dotNotification, @NonNull Switch menuSwitch, @NonNull TextView subTitleText) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.dotNotification = dotNotification;
    this.menuSwitch = menuSwitch;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public MenuButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params during inflation, while addView below does the actual
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMenuButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path
    // with id set to the failed lookup.
    missingId: {
      id = R.id.button_card;
      CardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.button_icon;
      IconTextView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.dot_notification;
      ImageView dotNotification = ViewBindings.findChildViewById(rootView, id);
      if (dotNotification == null) {
        break missingId;
      }

      id = R.id.menu_switch;
      // The field type is the framework Switch, so a view under menu_switch whose class is not
      // assignable to Switch fails here with ClassCastException.
      Switch menuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitch == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found, so a missing child is reported
      // before a wrong root type would be.
      return new ModelMenuButtonBinding((MenuButtonView) rootView, buttonCard, buttonIcon, buttonText, dotNotification, menuSwitch, subTitleText);
    }
    // If button_card through dot_notification resolve but menu_switch does not, id is
    // R.id.menu_switch here and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
