/*
 * Binds the fragment_dialog_collection_voter_campaign_prompt layout: a LinearLayout root holding a
 * Fresco SimpleDraweeView cover, title and subtitle labels, and call-to-action and cancel buttons.
 * Both inflate overloads and bind produce the same holder of final fields. bind resolves children
 * by id in field order and aborts on the first absent one with a NullPointerException carrying its
 * resource name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentDialogCollectionVoterCampaignPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout element with img_prompt_cover must be that
   * class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView imgPromptCover;

  @NonNull
  public final TextView textPromptTitle;

  @NonNull
  public final TextView textPromptSubtitle;

  @NonNull
  public final TextView btnPromptCta;

  @NonNull
  public final TextView btnCancel;

  public FragmentDialogCollectionVoterCampaignPromptBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgPromptCover, @NonNull TextView textPromptTitle, @NonNull TextView textPromptSubtitle, @NonNull TextView btnPromptCta, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.imgPromptCover = imgPromptCover;
    this.textPromptTitle = textPromptTitle;
    this.textPromptSubtitle = textPromptSubtitle;
    this.btnPromptCta = btnPromptCta;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectionVoterCampaignPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCollectionVoterCampaignPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_collection_voter_campaign_prompt, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectionVoterCampaignPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: a layout lacking text_prompt_subtitle passes the first two lookups, sets id to
      // R.id.text_prompt_subtitle and breaks, so the exception names that id; btn_prompt_cta and
      // btn_cancel are never searched.
      id = R.id.img_prompt_cover;
      SimpleDraweeView imgPromptCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPromptCover == null) {
        break missingId;
      }

      id = R.id.text_prompt_title;
      TextView textPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromptTitle == null) {
        break missingId;
      }

      id = R.id.text_prompt_subtitle;
      TextView textPromptSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromptSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_prompt_cta;
      TextView btnPromptCta = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptCta == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is the view passed in, cast rather than looked up, so getRoot() returns exactly
      // that object.
      return new FragmentDialogCollectionVoterCampaignPromptBinding((LinearLayout) rootView, imgPromptCover, textPromptTitle, textPromptSubtitle, btnPromptCta, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
