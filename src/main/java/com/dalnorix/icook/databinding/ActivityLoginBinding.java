/*
 * Holds typed references to the views of the login screen layout, so callers avoid repeated ID
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or call bind directly on a root that is already inflated. bind looks up each
 * required child by ID and passes all of them to the constructor, so every field of an instance
 * built this way refers to a found view. A missing view aborts with a NullPointerException naming
 * the absent ID, and instances hold no state beyond these final references.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view. It is private, unlike the child fields, and is exposed through getRoot,
   * which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgHeader;

  @NonNull
  public final IconTextView textHeader;

  @NonNull
  public final TextView textDescriptionRememberMe;

  @NonNull
  public final FrameLayout layoutRememberMeCheckbox;

  @NonNull
  public final TextView textChangeLoginMethod;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnGoogle;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView textTos;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each argument was
   * found, so a direct caller must supply the matching views itself.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgHeader, @NonNull IconTextView textHeader, @NonNull TextView textDescriptionRememberMe, @NonNull FrameLayout layoutRememberMeCheckbox, @NonNull TextView textChangeLoginMethod, @NonNull TextView btnClose, @NonNull TextView btnPhone, @NonNull TextView btnEmail, @NonNull TextView btnGoogle, @NonNull TextView btnFacebook, @NonNull TextView textTos, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgHeader = imgHeader;
    this.textHeader = textHeader;
    this.textDescriptionRememberMe = textDescriptionRememberMe;
    this.layoutRememberMeCheckbox = layoutRememberMeCheckbox;
    this.textChangeLoginMethod = textChangeLoginMethod;
    this.btnClose = btnClose;
    this.btnPhone = btnPhone;
    this.btnEmail = btnEmail;
    this.btnGoogle = btnGoogle;
    this.btnFacebook = btnFacebook;
    this.textTos = textTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the inflated layout, and bind needs the layout's own root;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the first ID not found, in the order check_box, img_header, text_header
    // and onward; the views after it are not searched.
    missingId: {
      id = R.id.check_box;
      // findChildViewById returns null when no view with this ID is found under rootView; a view
      // of the wrong class would instead fail with ClassCastException at this assignment.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_header;
      SimpleDraweeView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.text_header;
      IconTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_description_remember_me;
      TextView textDescriptionRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionRememberMe == null) {
        break missingId;
      }

      id = R.id.layout_remember_me_checkbox;
      FrameLayout layoutRememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutRememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.text_change_login_method;
      TextView textChangeLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (textChangeLoginMethod == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_email;
      TextView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_google;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.text_tos;
      TextView textTos = ViewBindings.findChildViewById(rootView, id);
      if (textTos == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, imgHeader, textHeader, textDescriptionRememberMe, layoutRememberMeCheckbox, textChangeLoginMethod, btnClose, btnPhone, btnEmail, btnGoogle, btnFacebook, textTos, checkBox);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing text_tos
    // is reported by its resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
