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
 * Epoxy model for OnboardingGoalView. iconUrl, title and description must be set before c runs.
 * checked defaults to false and onGoalClick to null.
 */
public class OnboardingGoalViewModel_ extends EpoxyModel<OnboardingGoalView>
    implements GeneratedModel<OnboardingGoalView> {
  public final BitSet setFlags = new BitSet(5);

  public boolean checked;

  public final StringAttributeData iconUrl = new StringAttributeData();

  public final StringAttributeData title = new StringAttributeData();

  public final StringAttributeData description = new StringAttributeData();

  public ClickDispatcher onGoalClick;

  public OnboardingGoalViewModel_() {
    this.checked = false;
    this.onGoalClick = null;
  }

  /**
   * Returns this so calls can be chained.
   */
  public final OnboardingGoalViewModel_ withGoalKey(String key) {
    super.l(key);
    return this;
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // Only indices 1 to 3 of setFlags are checked. addInternal runs first, so a missing value
    // throws after this model is already handed to the controller.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setIconUrl");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!setFlags.get(3)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }

  @Override
  public final void e(OnboardingGoalView object) {
    object.setChecked(checked);
    object.setIconUrl(iconUrl.toString(object.getContext()));
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
    object.setOnGoalClick(onGoalClick);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnboardingGoalViewModel_)) return false;
    if (!super.equals(o)) return false;
    OnboardingGoalViewModel_ that = (OnboardingGoalViewModel_) o;
    if (checked != that.checked) return false;
    // iconUrl, title and description are final and assigned at construction, so the null branches
    // never run.
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    // onGoalClick counts only as null or not. Two models holding different non-null dispatchers
    // are equal, and f will not pass the new one to the view.
    if ((onGoalClick == null) != (that.onGoalClick == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31^5. The hash uses the same fields as equals, with onGoalClick only as present
    // or absent, so equal models hash alike.
    result = 28629151 * result + (checked ? 1 : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (onGoalClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final void f(OnboardingGoalView newModel, EpoxyModel previousModel) {
    // A previous model of any other type gets every field set through e.
    if (!(previousModel instanceof OnboardingGoalViewModel_)) {
      e(newModel);
      return;
    }
    OnboardingGoalViewModel_ that = (OnboardingGoalViewModel_) previousModel;
    if (checked != that.checked) {
      newModel.setChecked(checked);
    }
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
      newModel.setIconUrl(iconUrl.toString(newModel.getContext()));
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      newModel.setTitle(title.toString(newModel.getContext()));
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      newModel.setDescription(description.toString(newModel.getContext()));
    }
    if ((onGoalClick == null) != (that.onGoalClick == null)) {
      newModel.setOnGoalClick(onGoalClick);
    }
  }

  @Override
  public final int h() {
    return R.layout.model_onboarding_goal;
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

  @Override
  public final void p(OnboardingGoalView object) {
  }

  @Override
  public final void q(int position, OnboardingGoalView object) {
  }

  /**
   * Takes the dispatcher off the view so the view holds no reference to it.
   */
  @Override
  public final void s(View view) {
    ((OnboardingGoalView) view).setOnGoalClick(null);
  }

  @Override
  public final String toString() {
    return "OnboardingGoalViewModel_{"
        + "checked_Boolean=" + checked
        + ", iconUrl_StringAttributeData=" + iconUrl
        + ", title_StringAttributeData=" + title
        + ", description_StringAttributeData=" + description
        + ", onGoalClick_OnClickListener=" + onGoalClick
        + "}"
        + super.toString();
  }

  @Override
  public final void a(int position, OnboardingGoalView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, OnboardingGoalView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }
}
