/*
 * Epoxy model for a members-only row, inflated from model_member_only, whose single piece of state
 * is a click listener for the login button of a MemberOnlyView. The listener is set on bind and
 * cleared to null on unbind, so a recycled view keeps no listener from its previous row. Equality,
 * hashing and the diffing bind look only at whether the listener is null, never at which listener
 * it is. memberOnlyId and the id overloads set the id and return this for chaining.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class MemberOnlyViewModel_ extends EpoxyModel<MemberOnlyView> implements GeneratedModel<MemberOnlyView> {
  
  /**
   * Null when no listener was given; bind then passes null to the view.
   */
  public View.OnClickListener loginnBtn_OnClickListener = null;

  public MemberOnlyViewModel_ loginnBtn(@Nullable View.OnClickListener loginnBtn) {
    // Lets the base class reject edits once the model has been added to a controller.
    onMutation();
    this.loginnBtn_OnClickListener = loginnBtn;
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void bind(MemberOnlyView memberOnlyView) {
    memberOnlyView.setLoginnBtn(loginnBtn_OnClickListener);
  }

  @Override
  public void bind(MemberOnlyView memberOnlyView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof MemberOnlyViewModel_)) {
      bind(memberOnlyView);
      return;
    }
    MemberOnlyViewModel_ that = (MemberOnlyViewModel_) epoxyModel;
    // Only a switch between null and non-null reaches the view here; when both models hold a
    // listener, the view keeps the one it already has.
    if ((loginnBtn_OnClickListener == null) != (that.loginnBtn_OnClickListener == null)) {
      memberOnlyView.setLoginnBtn(loginnBtn_OnClickListener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for this model unless another layout is supplied.
    return com.dalnorix.icook.R.layout.model_member_only;
  }

  @Override
  public void handlePostBind(MemberOnlyView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MemberOnlyView object, int position) {
    // Epoxy throws if hashCode differs from the value noted when the model was added; since the
    // hash sees only null-ness, swapping one listener for another passes this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(MemberOnlyView object) {
    // Clearing on unbind drops the view's reference to the listener when the row is recycled.
    object.setLoginnBtn(null);
  }

  @Override
  public void onVisibilityStateChanged(int position, MemberOnlyView object) {
  }

    public void s(View view) {
    MemberOnlyView object = (MemberOnlyView) view;
    object.setLoginnBtn(null);
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // Returns Epoxy's total span count, so the row spans the full grid width.
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof MemberOnlyViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      MemberOnlyViewModel_ that = (MemberOnlyViewModel_) o;
      // Listeners compare by null-ness only, so two models holding different non-null listeners
      // are equal.
      if ((loginnBtn_OnClickListener == null) != (that.loginnBtn_OnClickListener == null)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    // Adds 1 for a set listener and 0 otherwise, matching the null-only test in equals.
    result = 31 * result + (loginnBtn_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MemberOnlyViewModel_{" +
        "loginnBtn_OnClickListener=" + loginnBtn_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public MemberOnlyViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the fixed literal "memberOnly" as the id, so every model set up this way has the same value.
   */
  public MemberOnlyViewModel_ memberOnlyId() {
    super.id("memberOnly");
    return this;
  }

  @Override
  public MemberOnlyViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MemberOnlyViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MemberOnlyViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MemberOnlyViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MemberOnlyViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
