/*
 * Shows one recipe step as a list row with a numbered heading, the step text with its links made
 * clickable, and an optional cover picture. bind passes the step and context to the holder's
 * populate, which reads the step's position, body and cover and sets each view. The context must
 * be a RecipeTabPagerActivity, because populate casts it.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.iCookUtils;

@EpoxyModelClass
public class StepModel extends EpoxyModelWithHolder<StepModel.StepViewHolder> {
  @EpoxyAttribute Context context;
  @EpoxyAttribute Step step;

  public StepModel(Context context, Step step) {
    this.context = context;
    this.step = step;
  }

  @Override
  protected StepViewHolder createNewHolder() {
    return new StepViewHolder();
  }

  @Override
  public void bind(StepViewHolder holder) {
    holder.populate(step, context);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.reader_step_list_item;
  }

  static class StepViewHolder extends EpoxyHolder {
    @BindView(R.id.text_title) TextView titleTextView;
    @BindView(R.id.text_step) TextView stepTextView;
    @BindView(R.id.img_step) SimpleDraweeView stepImg;

    @CallSuper
    @Override
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void populate(Step step, Context context) {
      // The heading is the fixed prefix followed by the step's position; position 3 gives 步驟3.
      titleTextView.setText("步驟" + step.getPosition());
      stepTextView.setText(step.getBody());
      // The return value of setTextViewUrl replaces the bound field, so later uses see whatever
      // view it returns.
      stepTextView = iCookUtils.setTextViewUrl(stepTextView, (RecipeTabPagerActivity) context);

      // The picture shows only when there is a cover with a non-empty large URL. Either missing
      // case sets GONE, so a reused holder does not keep showing the previous step's picture.
      if (step.getCover() != null) {
        String coverURL = step.getCover().getLargeURL();
        if (!TextUtils.isEmpty(coverURL)) {
          stepImg.setVisibility(View.VISIBLE);
          stepImg.setImageURI(coverURL);
          // Sets width to height at 1.3, so a view 650 pixels wide is 500 pixels tall.
          stepImg.setAspectRatio(1.3f);
        } else {
          stepImg.setVisibility(View.GONE);
        }
      } else {
        stepImg.setVisibility(View.GONE);
      }
    }
  }
}
