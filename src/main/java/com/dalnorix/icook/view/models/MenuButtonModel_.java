/*
 * Extends MenuButtonModel with chainable setters and getters for its five attributes, and narrows
 * Epoxy's id, layout, show and hide to return this class. equals and hashCode fold colorRes,
 * intent, context, text and iconRes into the base model's values, so a change to any of them makes
 * the model differ. toString lists the same fields before the base description.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;

public class MenuButtonModel_ extends MenuButtonModel {

  public MenuButtonModel_ colorRes(@ColorRes int colorRes) {
    this.colorRes = colorRes;
    return this;
  }

  public @ColorRes int colorRes() {
    return colorRes;
  }

  public MenuButtonModel_ intent(Intent intent) {
    this.intent = intent;
    return this;
  }

  public Intent intent() {
    return intent;
  }

  public MenuButtonModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public MenuButtonModel_ text(String text) {
    this.text = text;
    return this;
  }

  public String text() {
    return text;
  }

  public MenuButtonModel_ iconRes(@DrawableRes int iconRes) {
    this.iconRes = iconRes;
    return this;
  }

  public @DrawableRes int iconRes() {
    return iconRes;
  }

  @Override
  public MenuButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuButtonModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MenuButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MenuButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuButtonModel_ reset() {
    // Every attribute goes to 0 or null. colorRes and iconRes are resource ids, so both need new
    // values before the model is bound again.
    colorRes = 0;
    intent = null;
    context = null;
    text = null;
    iconRes = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MenuButtonModel_)) return false;
    if (!super.equals(o)) return false;

    MenuButtonModel_ that = (MenuButtonModel_) o;

    if (colorRes != that.colorRes) return false;
    // Intent does not override equals, so two models match only when they share the same Intent
    // instance; a freshly built Intent makes the model differ.
    if (intent != null ? !intent.equals(that.intent) : that.intent != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (iconRes != that.iconRes) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Resource ids are added as raw ints, while object fields add their hashCode, or 0 when null.
    result = 31 * result + colorRes;
    result = 31 * result + (intent != null ? intent.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + iconRes;
    return result;
  }

  @Override
  public String toString() {
    return "MenuButtonModel_{"
        + "colorRes="
        + colorRes
        + ", intent="
        + intent
        + ", context="
        + context
        + ", text="
        + text
        + ", iconRes="
        + iconRes
        + "}"
        + super.toString();
  }
}
