/*
 * Epoxy model that carries a checked flag, an icon URL, a title, a description and a click
 * listener for one OnboardingGoalView row and copies them onto the view. Each builder setter
 * records its attribute in a bit set and calls onMutation before writing. The one-argument bind
 * writes every attribute. The two-argument bind, given a previous model of the same class, writes
 * only the attributes that differ. equals and hashCode cover the same attributes, and the pre- and
 * post-bind hooks reject any change made after the model was added.
 */
package com.dalnorix.icook.onboarding.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Epoxy model for OnboardingGoalView. iconUrl, title and description must be set before addTo runs; checked defaults to false and onGoalClick to null.
 */
public class OnboardingGoalViewModel_ extends EpoxyModel<OnboardingGoalView> implements GeneratedModel<OnboardingGoalView>, OnboardingGoalViewModelBuilder {
  /**
   * Bit n is set once the matching setter has run: 0 checked, 1 iconUrl, 2 title, 3 description, 4
   * onGoalClick; addTo inspects bits 1 to 3 only.
   */
  public final BitSet assignedAttributes = new BitSet(5);

  public boolean checked_Boolean = false;

  /**
   * The text holders are final and created here, so they are never null and the null branches in
   * bind and equals always take the equals side.
   */
  public final StringAttributeData iconUrl_StringAttributeData = new StringAttributeData();

  public final StringAttributeData title_StringAttributeData = new StringAttributeData();

  public final StringAttributeData description_StringAttributeData = new StringAttributeData();

  public View.OnClickListener onGoalClick_OnClickListener = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, OnboardingGoalView view, int position) {
    // Compares the current state with the state recorded when the model was added, and throws with
    // the position if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(OnboardingGoalView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_onboarding_goal;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // The required-value checks below run only after super.addTo and addWithDebugValidation, so a
    // missing value is reported after the model has already been handed to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // iconUrl(...) sets bit 1 before its null check, so a call that threw on null still counts as
    // assigned here and the earlier text is kept.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setIconUrl");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }

  @Override
  public final void bind(OnboardingGoalView view) {
    view.setChecked(checked_Boolean);
    // Each text holder is turned into a String with the view's Context at bind time rather than
    // when the setter runs.
    view.setIconUrl(iconUrl_StringAttributeData.toString(view.getContext()));
    view.setTitle(title_StringAttributeData.toString(view.getContext()));
    view.setDescription(description_StringAttributeData.toString(view.getContext()));
    view.setOnGoalClick(onGoalClick_OnClickListener);
  }

  @Override
  public final void bind(OnboardingGoalView view, EpoxyModel previousModel) {
    // A previous model of another class leaves nothing to diff against, so every attribute is
    // written.
    if (!(previousModel instanceof OnboardingGoalViewModel_)) {
      bind(view);
      return;
    }
    OnboardingGoalViewModel_ that = (OnboardingGoalViewModel_) previousModel;
    // Only attributes that differ from the previous model are pushed; e.g. flipping checked on an
    // otherwise equal model calls setChecked alone.
    if (checked_Boolean != that.checked_Boolean) {
      view.setChecked(checked_Boolean);
    }
    if (iconUrl_StringAttributeData != null ? !iconUrl_StringAttributeData.equals(that.iconUrl_StringAttributeData) : that.iconUrl_StringAttributeData != null) {
      view.setIconUrl(iconUrl_StringAttributeData.toString(view.getContext()));
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      view.setDescription(description_StringAttributeData.toString(view.getContext()));
    }
    // Listeners are compared by presence only.
    if ((onGoalClick_OnClickListener == null) != (that.onGoalClick_OnClickListener == null)) {
      view.setOnGoalClick(onGoalClick_OnClickListener);
    }
  }

  @Override
  public final void unbind(OnboardingGoalView view) {
    // Only the listener is cleared, so a recycled view keeps no handler from this model; text and
    // checked stay until the next bind overwrites them.
    view.setOnGoalClick(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid, e.g. 3 of 3 spans.
    return totalSpanCount;
  }

  @Override
  public final OnboardingGoalViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final OnboardingGoalViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public OnboardingGoalViewModel_ checked(boolean checked) {
    assignedAttributes.set(0);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  /**
   * Any non-null CharSequence is accepted, including an empty one; null throws after bit 1 and
   * onMutation have already run.
   */
  public OnboardingGoalViewModel_ iconUrl(CharSequence iconUrl) {
    onMutation();
    assignedAttributes.set(1);
    if (iconUrl == null) {
      throw new IllegalArgumentException("iconUrl cannot be null");
    }
    iconUrl_StringAttributeData.setValue(iconUrl);
    return this;
  }

  public OnboardingGoalViewModel_ title(CharSequence title) {
    onMutation();
    assignedAttributes.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    title_StringAttributeData.setValue(title);
    return this;
  }

  public OnboardingGoalViewModel_ description(CharSequence description) {
    onMutation();
    assignedAttributes.set(3);
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    description_StringAttributeData.setValue(description);
    return this;
  }

  /**
   * Null is allowed and means no click handling; bit 4 is recorded but addTo never requires it.
   */
  public OnboardingGoalViewModel_ onGoalClick(View.OnClickListener onGoalClick) {
    assignedAttributes.set(4);
    onMutation();
    this.onGoalClick_OnClickListener = onGoalClick;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    // Uses the same attributes as the two-argument bind, and the base model's equals, so two
    // models that compare equal produce no writes when diffed.
    if (o == this) return true;
    if (!(o instanceof OnboardingGoalViewModel_)) return false;
    if (!super.equals(o)) return false;
    OnboardingGoalViewModel_ that = (OnboardingGoalViewModel_) o;
    if (checked_Boolean != that.checked_Boolean) return false;
    if (iconUrl_StringAttributeData != null ? !iconUrl_StringAttributeData.equals(that.iconUrl_StringAttributeData) : that.iconUrl_StringAttributeData != null) return false;
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) return false;
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) return false;
    return (onGoalClick_OnClickListener == null) == (that.onGoalClick_OnClickListener == null);
  }

  @Override
  public final int hashCode() {
    // Folds each attribute into the base hash with a factor of 31; e.g. from base h with checked
    // true the first step gives 31*h+1. The listener adds 1 or 0, in line with equals.
    int result = super.hashCode();
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (iconUrl_StringAttributeData != null ? iconUrl_StringAttributeData.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onGoalClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Lists each attribute, then appends the base model's own string.
    return "OnboardingGoalViewModel_{" +
        "checked_Boolean=" + checked_Boolean + ", " +
        "iconUrl_StringAttributeData=" + iconUrl_StringAttributeData + ", " +
        "title_StringAttributeData=" + title_StringAttributeData + ", " +
        "description_StringAttributeData=" + description_StringAttributeData + ", " +
        "onGoalClick_OnClickListener=" + onGoalClick_OnClickListener +
        "}" + super.toString();
  }
}
