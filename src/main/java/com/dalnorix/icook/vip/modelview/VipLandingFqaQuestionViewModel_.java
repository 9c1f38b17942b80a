/*
 * Holds one question row's state (a question int, an expanded flag and a click listener) and
 * pushes it onto a VipLandingFqaQuestionView when the list binds it. The builder setters record
 * values before the model is added. addTo registers the model with the controller, and the
 * pre-bind and post-bind hooks then check that its state has not changed since. bind pushes all
 * three values, while the diffing bind pushes only those that differ from the previous model, and
 * unbind clears the listener. equals and hashCode cover the same three values, with the listener
 * reduced to whether it is null.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipLandingFqaQuestionViewModel_ extends EpoxyModel<VipLandingFqaQuestionView> implements GeneratedModel<VipLandingFqaQuestionView> {
  /**
   * Passed straight to setQuestion, and its meaning is left to the view; it stays 0 if question()
   * is never called, which addTo does not reject.
   */
  public int question_Int = 0;
  public boolean isExpanded_Boolean = false;
  public android.view.View.OnClickListener itemClick_OnClickListener = null;

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipLandingFqaQuestionView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
    public final void p(Object object) {
    VipLandingFqaQuestionView view;
    view = (VipLandingFqaQuestionView) object;
  }
  @Override
  public void onVisibilityStateChanged(int position, VipLandingFqaQuestionView object) {
  }
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingFqaQuestionView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  @Override
  public void bind(VipLandingFqaQuestionView view) {
    view.setItemClick(itemClick_OnClickListener);
    view.setQuestion(question_Int);
    view.setIsExpanded(isExpanded_Boolean);
  }

  @Override
  public void bind(VipLandingFqaQuestionView view, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so all three values are
    // pushed, as in bind(view).
    if (!(previousModel instanceof VipLandingFqaQuestionViewModel_)) {
      view.setItemClick(itemClick_OnClickListener);
      view.setQuestion(question_Int);
      view.setIsExpanded(isExpanded_Boolean);
      return;
    }
    VipLandingFqaQuestionViewModel_ that = (VipLandingFqaQuestionViewModel_) previousModel;
    // Listeners are compared only by whether they are null, matching equals, so replacing one
    // non-null listener with another does not call setItemClick here.
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
      view.setItemClick(itemClick_OnClickListener);
    }
    if (question_Int != that.question_Int) {
      view.setQuestion(question_Int);
    }
    if (isExpanded_Boolean != that.isExpanded_Boolean) {
      view.setIsExpanded(isExpanded_Boolean);
    }
  }
  @Override
  public void unbind(VipLandingFqaQuestionView view) {
    // Only the listener is cleared; the question and expanded state stay on the view until the
    // next bind overwrites them.
    view.setItemClick(null);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_landing_fqa_question;
  }

  public final VipLandingFqaQuestionViewModel_ setId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel<VipLandingFqaQuestionView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipLandingFqaQuestionViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipLandingFqaQuestionViewModel_ that = (VipLandingFqaQuestionViewModel_) o;
    if (question_Int != that.question_Int) return false;
    if (isExpanded_Boolean != that.isExpanded_Boolean) return false;
    if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // question_Int is added as is and each flag adds 1 or 0, keeping hashCode in line with equals.
    // For example, question 3, expanded and listener set gives ((base*31 + 3)*31 + 1)*31 + 1.
    result = 31 * result + question_Int;
    result = 31 * result + (isExpanded_Boolean ? 1 : 0);
    result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "VipLandingFqaQuestionViewModel_{" +
        "question_Int=" + question_Int +
        ", isExpanded_Boolean=" + isExpanded_Boolean +
        ", itemClick_OnClickListener=" + itemClick_OnClickListener +
        "}" + super.toString();
  }

  // Builder setters, in the shape Epoxy generates for the controller's calls.
  public VipLandingFqaQuestionViewModel_ question(int question) {
    // onMutation lets the library reject changes made after the model was added to a controller,
    // so these setters belong before addTo.
    onMutation();
    this.question_Int = question;
    return this;
  }

  public VipLandingFqaQuestionViewModel_ isExpanded(boolean isExpanded) {
    onMutation();
    this.isExpanded_Boolean = isExpanded;
    return this;
  }

  public VipLandingFqaQuestionViewModel_ itemClick(View.OnClickListener itemClick) {
    onMutation();
    this.itemClick_OnClickListener = itemClick;
    return this;
  }

}
