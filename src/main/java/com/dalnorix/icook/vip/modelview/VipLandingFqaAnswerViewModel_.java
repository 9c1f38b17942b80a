/*
 * Epoxy model for a full-width row that shows one answer, given as an int, on its view. The answer
 * setter calls onMutation and then records the value. equals and hashCode include the answer, and
 * the partial bind pushes it to the view only when it differs from the previously bound model's
 * answer. Each row is keyed with a string through withKey or with a numeric id.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipLandingFqaAnswerViewModel_ extends EpoxyModel<VipLandingFqaAnswerView> implements GeneratedModel<VipLandingFqaAnswerView> {

    /**
     * Passed to the view as is; it stays 0 until answer(...) is called.
     */
    public int answer = 0;

    @Override
    public void handlePostBind(VipLandingFqaAnswerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingFqaAnswerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vip_landing_fqa_answer;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Each answer row needs its own key, since Epoxy rejects duplicate ids in one controller.
     */
    public final VipLandingFqaAnswerViewModel_ withKey(java.lang.String key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<VipLandingFqaAnswerView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipLandingFqaAnswerViewModel_)) return false;
        if (!super.equals(o)) return false;
        VipLandingFqaAnswerViewModel_ that = (VipLandingFqaAnswerViewModel_) o;
        if (answer != that.answer) {
            return false;
        }
        return true;
    }

    /**
     * Adds the answer to the scaled base hash, for example a base hash of 1 and an answer of 7
     * give 28629158, with int overflow wrapping silently.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        return super.hashCode() * 28629151 + answer;
    }

    @Override
    public final String toString() {
        return "VipLandingFqaAnswerViewModel_{" +
                "answer_Int=" + answer +
                "}" + super.toString();
    }

    @Override
    public void bind(final VipLandingFqaAnswerView object) {
        object.setAnswer(answer);
    }

    @Override
    public void bind(final VipLandingFqaAnswerView object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so the answer is
        // always set.
        if (!(previousModel instanceof VipLandingFqaAnswerViewModel_)) {
            object.setAnswer(answer);
            return;
        }
        VipLandingFqaAnswerViewModel_ that = (VipLandingFqaAnswerViewModel_) previousModel;
        // Skips the setter when the reused view already shows the same answer.
        if (answer != that.answer) {
            object.setAnswer(answer);
        }
    }

    /**
     * Nothing to clear, since the model gives the view no listener or other reference.
     */
    @Override
    public void unbind(VipLandingFqaAnswerView object) {
    }

        public final void p(VipLandingFqaAnswerView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VipLandingFqaAnswerView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

  // Builder setters, in the shape Epoxy generates for the controller's calls.
  public VipLandingFqaAnswerViewModel_ answer(int answer) {
    // onMutation runs first so that Epoxy's debug validation can catch a change made after the
    // model was added.
    onMutation();
    this.answer = answer;
    return this;
  }

}
