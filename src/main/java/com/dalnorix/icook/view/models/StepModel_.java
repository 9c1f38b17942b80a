/*
 * Adds chainable context and step accessors to StepModel, and id, layout, show, hide and reset
 * return this typed as StepModel_ so calls chain without casts. equals, hashCode and toString
 * append context and step to the parent's results. Two models are equal only when the parent's
 * check passes and both fields match, with null matching null.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Step;

public class StepModel_ extends StepModel {
  public Context context() {
    return context;
  }

  public StepModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Step step() {
    return step;
  }

  public StepModel_ step(Step step) {
    this.step = step;
    return this;
  }

  public StepModel_(Context context, Step step) {
    super(context, step);
  }

  @Override
  public StepModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StepModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StepModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StepModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StepModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StepModel_ reset() {
    // Both fields become null before the parent reset, so a reset model needs a new context and
    // step before bind, because populate dereferences step.
    context = null;
    step = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StepModel_)) return false;
    if (!super.equals(o)) return false;
    StepModel_ that = (StepModel_) o;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (step != null ? !step.equals(that.step) : that.step != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields add 0, which keeps hashCode consistent with the null-safe checks in equals.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (step != null ? step.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StepModel_{"
        + "context=" + context
        + ", step=" + step
        + "}" + super.toString();
  }
}
