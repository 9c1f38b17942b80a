/*
 * Binds the phone verification screen's layout to typed view references. inflate builds the tree
 * from R.layout.fragment_phone_verification and passes it to bind. bind finds twelve child views
 * by id and hands them, with the LinearLayout root, to the constructor. bind can also be called on
 * a tree inflated elsewhere. The object only stores final references, and if any id is absent,
 * bind throws instead of returning a partial binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; bind casts the incoming view to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textSendAgain;

  @NonNull
  public final TextView btnSendAgainContainer;

  @NonNull
  public final TextView textInfo;

  /**
   * input1 to input6 are six separate fields, not an array, so code that reads, clears or moves
   * focus across all of them must name each one.
   */
  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final EditText input4;

  @NonNull
  public final EditText input5;

  @NonNull
  public final EditText input6;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textContactUs;

  public FragmentPhoneVerificationBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView textSendAgain, @NonNull TextView btnSendAgainContainer, @NonNull TextView textInfo, @NonNull EditText input1, @NonNull EditText input2, @NonNull EditText input3, @NonNull EditText input4, @NonNull EditText input5, @NonNull EditText input6, @NonNull TextView textHelp, @NonNull TextView textContactUs) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textSendAgain = textSendAgain;
    this.btnSendAgainContainer = btnSendAgainContainer;
    this.textInfo = textInfo;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.textHelp = textHelp;
    this.textContactUs = textContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching: the root comes back detached and without
    // container layout parameters, and the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent only supplies layout parameters
    // here. Any attach is done by addView below, which keeps the inflated root, not parent, as the
    // view handed to bind in both cases.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id into id before searching, so a break leaves id naming the first
    // view that came back null; the lookups run in field order and stop there.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_send_again;
      TextView textSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (textSendAgain == null) {
        break missingId;
      }

      id = R.id.btn_send_again_container;
      TextView btnSendAgainContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgainContainer == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      EditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input4;
      EditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input5;
      EditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      EditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_contact_us;
      TextView textContactUs = ViewBindings.findChildViewById(rootView, id);
      if (textContactUs == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentPhoneVerificationBinding((LinearLayout) rootView, progressBar, textSendAgain, btnSendAgainContainer, textInfo, input1, input2, input3, input4, input5, input6, textHelp, textContactUs);
    }
    // Only reached through a break. Example: if text_info is absent, the first three lookups pass,
    // id holds R.id.text_info, and the message ends with its full resource name in
    // package:id/text_info form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
