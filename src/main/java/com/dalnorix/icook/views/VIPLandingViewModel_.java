/*
 * Epoxy model for a VIP landing block, inflated from layout_vip_landing_view, that shows a title,
 * a description and an action label on a VIPLandingView and carries a click listener for its trial
 * button. The texts are given only as string resources through the setters here and are resolved
 * against the view's context at bind time. Every setter calls onMutation before storing, and a
 * bind against a previous model of this class pushes only what changed. The listener counts in
 * equals, hashCode and diffing by null-ness only, and setVipGatingId gives a fixed id.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class VIPLandingViewModel_ extends EpoxyModel<VIPLandingView> implements GeneratedModel<VIPLandingView>, VIPLandingViewModelBuilder {
  
  /**
   * No initializer, so it starts null; bind passes it to the view even when null.
   */
  public View.OnClickListener trialButtonListener_OnClickListener;
  
  /**
   * Action label; like title and description it is final and filled through a string resource
   * setter.
   */
  public final StringAttributeData action_StringAttributeData = new StringAttributeData();
  
  public final StringAttributeData title_StringAttributeData = new StringAttributeData();
  
  public final StringAttributeData description_StringAttributeData = new StringAttributeData();

  public VIPLandingViewModel_ title(@StringRes int stringRes) {
    // Lets the base class reject edits once the model has been added to a controller.
    onMutation();
    title_StringAttributeData.setValue(stringRes);
    return this;
  }

  public VIPLandingViewModel_ description(@StringRes int stringRes) {
    onMutation();
    description_StringAttributeData.setValue(stringRes);
    return this;
  }

  public VIPLandingViewModel_ action(@StringRes int stringRes) {
    onMutation();
    action_StringAttributeData.setValue(stringRes);
    return this;
  }

  public VIPLandingViewModel_ trialButtonListener(@Nullable View.OnClickListener trialButtonListener) {
    onMutation();
    this.trialButtonListener_OnClickListener = trialButtonListener;
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }


  
  @Override
  public void bind(VIPLandingView vIPLandingView) {
    // The listener is set first, then action, title and description, each resolved from its
    // resource with the view's context.
    vIPLandingView.setTrialButtonListener(trialButtonListener_OnClickListener);
    vIPLandingView.setAction(action_StringAttributeData.toString(vIPLandingView.getContext()));
    vIPLandingView.setTitle(title_StringAttributeData.toString(vIPLandingView.getContext()));
    vIPLandingView.setDescription(description_StringAttributeData.toString(vIPLandingView.getContext()));
  }

  @Override
  public void bind(VIPLandingView vIPLandingView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof VIPLandingViewModel_)) {
      bind(vIPLandingView);
      return;
    }
    VIPLandingViewModel_ that = (VIPLandingViewModel_) epoxyModel;
    // Null-ness test only: when both models hold a listener, the view keeps the one it already
    // has.
    if ((trialButtonListener_OnClickListener == null) != (that.trialButtonListener_OnClickListener == null)) {
      vIPLandingView.setTrialButtonListener(trialButtonListener_OnClickListener);
    }
    // Example: if only the description differs, say resource 10 before and 11 now, only
    // setDescription runs.
    if (action_StringAttributeData != null ? !action_StringAttributeData.equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
      vIPLandingView.setAction(action_StringAttributeData.toString(vIPLandingView.getContext()));
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      vIPLandingView.setTitle(title_StringAttributeData.toString(vIPLandingView.getContext()));
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      vIPLandingView.setDescription(description_StringAttributeData.toString(vIPLandingView.getContext()));
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.layout_vip_landing_view;
  }

  @Override
  public void handlePostBind(VIPLandingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, VIPLandingView object, int position) {
    // Epoxy throws if hashCode differs from the value noted when the model was added, catching
    // edits made after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Nothing is cleared here, so the view keeps its trial listener after recycling until its next
   * bind.
   */
  @Override
  public void unbind(VIPLandingView object) {
  }

  @Override
  public void onVisibilityStateChanged(int position, VIPLandingView object) {
  }

    public void s(View view) {
    VIPLandingView object = (VIPLandingView) view;
    object.setTrialButtonListener(null);
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // Returns Epoxy's total span count, so the block spans the full grid width.
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof VIPLandingViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      VIPLandingViewModel_ that = (VIPLandingViewModel_) o;
      // Two models holding different non-null listeners pass this test.
      if ((trialButtonListener_OnClickListener == null) != (that.trialButtonListener_OnClickListener == null)) {
        return false;
      }
      if (action_StringAttributeData != null ? !action_StringAttributeData.equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
        return false;
      }
      if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
        return false;
      }
      if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in title, description and action, then 1 or 0 for the listener; with base hash h and
    // only the listener set, the last step is 31*previous + 1.
    int result = 923521 * super.hashCode();
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (action_StringAttributeData != null ? action_StringAttributeData.hashCode() : 0);
    result = 31 * result + (trialButtonListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VIPLandingViewModel_{" +
        "title_StringAttributeData=" + title_StringAttributeData +
        ", description_StringAttributeData=" + description_StringAttributeData +
        ", action_StringAttributeData=" + action_StringAttributeData +
        ", trialButtonListener_OnClickListener=" + trialButtonListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public VIPLandingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public VIPLandingViewModel_ setVipGatingId() {
    // Every model using this gets the same id, so adding two of them in one controller build gives
    // duplicate ids.
    super.id("vipGating");
    return this;
  }

  @Override
  public VIPLandingViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VIPLandingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VIPLandingViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VIPLandingViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VIPLandingViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
