/*
 * Shows one recipe step as a list row. The model keeps the Step and Context passed to its
 * constructor, and on bind hands both to its holder. The holder writes the step number, the body
 * text and an optional cover image into views that ButterKnife attaches in a(itemView), which must
 * run before bindData.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;

public class StepModel extends EpoxyModelWithHolder<StepModel.StepViewHolder> {

  Step step;
  Context context;

  public StepModel(Context context, Step step) {
    this.context = context;
    this.step = step;
  }

  @Override
  protected StepViewHolder j() {
    return createViewHolder();
  }

  protected StepViewHolder createViewHolder() {
    return new StepViewHolder();
  }

  @Override
  public void a(StepViewHolder holder) {
    holder.bindData(step, context);
  }

  @Override
  protected int d() {
    return R.layout.list_item_step;
  }

  static class StepViewHolder extends EpoxyHolder{

    @BindView(R.id.title) TextView titleTextView;
    @BindView(R.id.text_step)
    TextView stepTextView;
    @BindView(R.id.img_step) SimpleDraweeView stepImg;

    @Override
    protected void a(View itemView) {
      ButterKnife.bind(this, itemView);
    }


    void bindData(Step step, Context context){
      // The step_ string resource is formatted with step.getPosition(), so position 3 puts 3 into
      // its placeholder.
      titleTextView.setText(context.getString(R.string.step_, step.getPosition()));
      stepTextView.setText(step.getBody());
      // context has to be a RecipeTabPagerActivity here; any other Context makes this cast throw
      // ClassCastException.
      ICookUtils.setupTextView(stepTextView, (RecipeTabPagerActivity) context);

      // Both fallbacks (no cover, or an empty large URL) set GONE, which also clears a VISIBLE
      // state left by an earlier step bound to the same recycled holder.
      if (step.getCover() != null) {
        String imageUrl = step.getCover().getLargeURL();
        if (!TextUtils.isEmpty(imageUrl)) {
          stepImg.setVisibility(View.VISIBLE);
          FrescoUtils.INSTANCE.loadImage((DraweeView) stepImg, imageUrl);
          // Ratio is width over height, so a view 1300 px wide is given a height of 1000 px.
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
