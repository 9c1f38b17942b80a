/*
 * Binds the model_vip_landing_fqa_answer layout, a VipLandingFqaAnswerView root, to a nested
 * ConstraintLayout and an answer TextView. inflate creates the tree and calls bind, which finds
 * layout_vip_landing_fqa_question then text_fqa_answer and casts the root. A missing child stops
 * bind with an exception naming its ID.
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
import com.dalnorix.icook.vip.modelview.VipLandingFqaAnswerView;

public final class ModelVipLandingFqaAnswerBinding implements ViewBinding {
  @NonNull
  private final VipLandingFqaAnswerView rootView;

  /**
   * ConstraintLayout found under layout_vip_landing_fqa_question; a child, not the root.
   */
  @NonNull
  public final ConstraintLayout layoutVipLandingFqaQuestion;

  /**
   * TextView found under text_fqa_answer.
   */
  @NonNull
  public final TextView textFqaAnswer;

  /**
   * Private, so every instance has passed both lookups in bind.
   */
  private ModelVipLandingFqaAnswerBinding(@NonNull VipLandingFqaAnswerView rootView, @NonNull ConstraintLayout layoutVipLandingFqaQuestion, @NonNull TextView textFqaAnswer) {
    this.rootView = rootView;
    this.layoutVipLandingFqaQuestion = layoutVipLandingFqaQuestion;
    this.textFqaAnswer = textFqaAnswer;
  }

  @Override
  @NonNull
  public VipLandingFqaAnswerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipLandingFqaAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipLandingFqaAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_landing_fqa_answer, parent, false);
    // Attaching happens before bind, so a missing child leaves the root already in parent when the
    // exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipLandingFqaAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The nested layout is searched first; with both IDs absent, its ID is the one named.
      id = R.id.layout_vip_landing_fqa_question;
      ConstraintLayout layoutVipLandingFqaQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipLandingFqaQuestion == null) {
        break missingId;
      }

      id = R.id.text_fqa_answer;
      TextView textFqaAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textFqaAnswer == null) {
        break missingId;
      }

      return new ModelVipLandingFqaAnswerBinding((VipLandingFqaAnswerView) rootView, layoutVipLandingFqaQuestion, textFqaAnswer);
    }
    // getResourceName gives the full name of the failed ID, for example one ending in
    // id/text_fqa_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
