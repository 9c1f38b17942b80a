/*
 * Binds the magic-link verification layout, which has a progress bar and five text views, to typed
 * fields. The inflate methods inflate R.layout.fragment_magic_link_verification and pass the root
 * to bind. bind checks each ID in turn and constructs the holder only after all six views are
 * found. Because every creation path ends in bind, code that holds an instance can use any field
 * without a null check. The root and the fields point into one tree, so the holder and its views
 * share the same lifetime.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentMagicLinkVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textSendAgain;

  /**
   * Typed as TextView, so whatever element the layout declares under btn_send_again_container must
   * be a TextView or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TextView btnSendAgainContainer;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView btnSignInWithOtherMethod;

  @NonNull
  public final TextView textSendAgainMessage;

  /**
   * Assigns its arguments without validation. Instances made directly, rather than through bind,
   * carry only whatever the caller passed.
   */
  public FragmentMagicLinkVerificationBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView textSendAgain, @NonNull TextView btnSendAgainContainer, @NonNull TextView textDescription, @NonNull TextView btnSignInWithOtherMethod, @NonNull TextView textSendAgainMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textSendAgain = textSendAgain;
    this.btnSendAgainContainer = btnSendAgainContainer;
    this.textDescription = textDescription;
    this.btnSignInWithOtherMethod = btnSignInWithOtherMethod;
    this.textSendAgainMessage = textSendAgainMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicLinkVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicLinkVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // needs. Attaching is done below only when asked, and a true flag with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_magic_link_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicLinkVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block runs top to bottom. A null at step k exits with id equal to the k-th ID, so if
    // text_description is missing, progress_bar, text_send_again and btn_send_again_container have
    // been found, and the last two IDs are never looked up.
    missingId: {
      id = R.id.progress_bar;
      // The generic lookup is cast to ProgressBar on assignment. A different view class under
      // progress_bar throws ClassCastException instead of reporting a missing view.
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

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_with_other_method;
      TextView btnSignInWithOtherMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithOtherMethod == null) {
        break missingId;
      }

      id = R.id.text_send_again_message;
      TextView textSendAgainMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSendAgainMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to LinearLayout here, so a
      // different root type fails at this point.
      return new FragmentMagicLinkVerificationBinding((LinearLayout) rootView, progressBar, textSendAgain, btnSendAgainContainer, textDescription, btnSignInWithOtherMethod, textSendAgainMessage);
    }
    // Resolves the numeric ID to its resource name so the exception text identifies the layout
    // entry. An ID unknown to these resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
