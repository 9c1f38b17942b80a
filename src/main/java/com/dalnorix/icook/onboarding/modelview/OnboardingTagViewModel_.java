package com.dalnorix.icook.onboarding.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

import app.collections.callbacks.ClickDispatcher;

/**
 * Epoxy model for OnboardingTagView. tagName must be set; checked defaults to false and onTagClick
 * to null.
 */
public class OnboardingTagViewModel_ extends EpoxyModel<OnboardingTagView>
    implements GeneratedModel<OnboardingTagView> {
  public final BitSet setFlags = new BitSet(3);

  public boolean checked;

  public final StringAttributeData tagName = new StringAttributeData();

  public ClickDispatcher onTagClick;

  public OnboardingTagViewModel_() {
    this.checked = false;
    this.onTagClick = null;
  }

  public final OnboardingTagViewModel_ withTagKey(String key) {
    super.l(key);
    return this;
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // Only index 1 of setFlags is checked. Because addInternal runs first, a missing tagName
    // throws after the model is already handed to the controller.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTagName");
    }
  }

  @Override
  public final void e(OnboardingTagView object) {
    object.setTagName(tagName.toString(object.getContext()));
    object.setOnTagClick(onTagClick);
    object.setChecked(checked);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnboardingTagViewModel_)) return false;
    if (!super.equals(o)) return false;
    OnboardingTagViewModel_ that = (OnboardingTagViewModel_) o;
    if (checked != that.checked) return false;
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) return false;
    // onTagClick counts only as null or not. Swapping one non-null dispatcher for another leaves
    // the models equal, and f does not re-set it.
    if ((onTagClick == null) != (that.onTagClick == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31^5. Int overflow wraps, which does not matter for a hash.
    result = 28629151 * result + (checked ? 1 : 0);
    result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
    result = 31 * result + (onTagClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final void f(OnboardingTagView newModel, EpoxyModel previousModel) {
    // Sets the same fields in the same order as e: tagName, then the dispatcher, then checked.
    if (!(previousModel instanceof OnboardingTagViewModel_)) {
      newModel.setTagName(tagName.toString(newModel.getContext()));
      newModel.setOnTagClick(onTagClick);
      newModel.setChecked(checked);
      return;
    }
    OnboardingTagViewModel_ that = (OnboardingTagViewModel_) previousModel;
    // tagName is final and never null, so only the equals test decides.
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
      newModel.setTagName(tagName.toString(newModel.getContext()));
    }
    if ((onTagClick == null) != (that.onTagClick == null)) {
      newModel.setOnTagClick(onTagClick);
    }
    if (checked != that.checked) {
      newModel.setChecked(checked);
    }
  }

  @Override
  public final int h() {
    return R.layout.model_onboarding_tag;
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  /**
   * Takes the dispatcher off the view.
   */
  @Override
  public final void s(View view) {
    ((OnboardingTagView) view).setOnTagClick(null);
  }

  @Override
  public final String toString() {
    return "OnboardingTagViewModel_{"
        + "checked_Boolean=" + checked
        + ", tagName_StringAttributeData=" + tagName
        + ", onTagClick_OnClickListener=" + onTagClick
        + "}"
        + super.toString();
  }

  @Override
  public final void p(OnboardingTagView object) {
  }

  @Override
  public final void q(int position, OnboardingTagView object) {
  }

  @Override
  public final void a(int position, OnboardingTagView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, OnboardingTagView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }
}
