/*
 * Maps the model_vip_landing_fqa_question layout, a VipLandingFqaQuestionView root, onto a chevron
 * icon, a nested ConstraintLayout and a question text. inflate builds the tree and delegates to
 * bind, which finds img_chevron, layout_vip_landing_fqa_question and text_fqa_question in that
 * order, then casts the root. The first missing ID ends bind with an exception naming it.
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
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.vip.modelview.VipLandingFqaQuestionView;

public final class ModelVipLandingFqaQuestionBinding implements ViewBinding {
  @NonNull
  private final VipLandingFqaQuestionView rootView;

  /**
   * IconTextView found under img_chevron; a plain TextView or image view with this ID would fail
   * the cast in bind.
   */
  @NonNull
  public final IconTextView imgChevron;

  /**
   * ConstraintLayout found under layout_vip_landing_fqa_question; a child reached by lookup, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout layoutVipLandingFqaQuestion;

  /**
   * TextView found under text_fqa_question.
   */
  @NonNull
  public final TextView textFqaQuestion;

  private ModelVipLandingFqaQuestionBinding(@NonNull VipLandingFqaQuestionView rootView, @NonNull IconTextView imgChevron, @NonNull ConstraintLayout layoutVipLandingFqaQuestion, @NonNull TextView textFqaQuestion) {
    this.rootView = rootView;
    this.imgChevron = imgChevron;
    this.layoutVipLandingFqaQuestion = layoutVipLandingFqaQuestion;
    this.textFqaQuestion = textFqaQuestion;
  }

  @Override
  @NonNull
  public VipLandingFqaQuestionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipLandingFqaQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipLandingFqaQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_landing_fqa_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipLandingFqaQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is chevron, nested layout, question text; the earliest missing one is
      // reported.
      id = R.id.img_chevron;
      IconTextView imgChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.layout_vip_landing_fqa_question;
      ConstraintLayout layoutVipLandingFqaQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipLandingFqaQuestion == null) {
        break missingId;
      }

      id = R.id.text_fqa_question;
      TextView textFqaQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textFqaQuestion == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found.
      return new ModelVipLandingFqaQuestionBinding((VipLandingFqaQuestionView) rootView, imgChevron, layoutVipLandingFqaQuestion, textFqaQuestion);
    }
    // A null root also reaches here, because its lookups return null, and then fails on
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
