/*
 * Epoxy model for one OnboardingTagView that holds a checked flag, a tag name and a click listener
 * and copies them onto the view. Setters mark their attribute in a bit set and call onMutation.
 * addTo requires the tag name. The two-argument bind, given a previous model of the same class,
 * writes only what changed. equals and hashCode compare the same attributes and count the listener
 * only as present or absent.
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

public class OnboardingTagViewModel_ extends EpoxyModel<OnboardingTagView> implements GeneratedModel<OnboardingTagView>, OnboardingTagViewModelBuilder {
  /**
   * Bits: 0 checked, 1 tagName, 2 onTagClick; only bit 1 is checked by addTo.
   */
  public final BitSet assignedAttributes = new BitSet(3);

  public boolean checked_Boolean = false;

  public final StringAttributeData tagName_StringAttributeData = new StringAttributeData();

  public View.OnClickListener onTagClick_OnClickListener = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, OnboardingTagView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(OnboardingTagView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_onboarding_tag;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This runs after super.addTo. tagName(...) sets bit 1 before rejecting null, so a null call
    // that was caught still passes this check.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setTagName");
    }
  }

  @Override
  public final void bind(OnboardingTagView view) {
    view.setChecked(checked_Boolean);
    // The tag text is resolved into a String with the view's Context only at bind time.
    view.setTagName(tagName_StringAttributeData.toString(view.getContext()));
    view.setOnTagClick(onTagClick_OnClickListener);
  }

  @Override
  public final void bind(OnboardingTagView view, EpoxyModel previousModel) {
    // With no previous model of this class to diff against, every attribute is written.
    if (!(previousModel instanceof OnboardingTagViewModel_)) {
      bind(view);
      return;
    }
    OnboardingTagViewModel_ that = (OnboardingTagViewModel_) previousModel;
    // Each attribute is written only when it differs from the previously bound model; e.g.
    // selecting a tag with an unchanged name calls setChecked only.
    if (checked_Boolean != that.checked_Boolean) {
      view.setChecked(checked_Boolean);
    }
    if (tagName_StringAttributeData != null ? !tagName_StringAttributeData.equals(that.tagName_StringAttributeData) : that.tagName_StringAttributeData != null) {
      view.setTagName(tagName_StringAttributeData.toString(view.getContext()));
    }
    // Listeners are compared by presence only.
    if ((onTagClick_OnClickListener == null) != (that.onTagClick_OnClickListener == null)) {
      view.setOnTagClick(onTagClick_OnClickListener);
    }
  }

  @Override
  public final void unbind(OnboardingTagView view) {
    // Drops the listener so a recycled view holds no handler from this model; checked and name are
    // left for the next bind.
    view.setOnTagClick(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full width, e.g. 4 of 4.
    return totalSpanCount;
  }

  @Override
  public final OnboardingTagViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final OnboardingTagViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public OnboardingTagViewModel_ checked(boolean checked) {
    assignedAttributes.set(0);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  /**
   * An empty name is accepted; null throws, but only after onMutation and bit 1 have run.
   */
  public OnboardingTagViewModel_ tagName(CharSequence tagName) {
    onMutation();
    assignedAttributes.set(1);
    if (tagName == null) {
      throw new IllegalArgumentException("tagName cannot be null");
    }
    tagName_StringAttributeData.setValue(tagName);
    return this;
  }

  /**
   * Null is allowed and leaves the tag without a click handler; addTo does not require it.
   */
  public OnboardingTagViewModel_ onTagClick(View.OnClickListener onTagClick) {
    assignedAttributes.set(2);
    onMutation();
    this.onTagClick_OnClickListener = onTagClick;
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    // Matches the fields diffed by the two-argument bind, after the base model's own equality.
    if (o == this) return true;
    if (!(o instanceof OnboardingTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    OnboardingTagViewModel_ that = (OnboardingTagViewModel_) o;
    if (checked_Boolean != that.checked_Boolean) return false;
    if (tagName_StringAttributeData != null ? !tagName_StringAttributeData.equals(that.tagName_StringAttributeData) : that.tagName_StringAttributeData != null) return false;
    return (onTagClick_OnClickListener == null) == (that.onTagClick_OnClickListener == null);
  }

  @Override
  public final int hashCode() {
    // Folds checked, name hash and listener presence into the base hash with a factor of 31; e.g.
    // from base h with checked false the first step gives 31*h.
    int result = super.hashCode();
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (tagName_StringAttributeData != null ? tagName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onTagClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "OnboardingTagViewModel_{" +
        "checked_Boolean=" + checked_Boolean + ", " +
        "tagName_StringAttributeData=" + tagName_StringAttributeData + ", " +
        "onTagClick_OnClickListener=" + onTagClick_OnClickListener +
        "}" + super.toString();
  }
}
