/*
 * Adds chained setters and getters for the dish and the context on top of DiscussDishModel, and
 * overrides the base calls so each one returns this subclass. equals, hashCode and toString cover
 * both fields plus the superclass state, so a change of Dish or of Context makes the model count
 * as different.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Dish;

public class DiscussDishModel_ extends DiscussDishModel {
  public DiscussDishModel_(Context context, Dish dish) {
    super(context, dish);
  }

  /**
   * Stores the value and returns this, e.g. model.dish(d).id(3). The new dish is shown on the next
   * bind.
   */
  public DiscussDishModel_ dish(Dish dish) {
    this.dish = dish;
    return this;
  }

  public Dish dish() {
    return dish;
  }

  public DiscussDishModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  @Override
  public DiscussDishModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DiscussDishModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DiscussDishModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DiscussDishModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DiscussDishModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DiscussDishModel_ reset() {
    // Nulls both fields before the superclass reset clears the base state.
    dish = null;
    context = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscussDishModel_)) return false;
    if (!super.equals(o)) return false;

    DiscussDishModel_ that = (DiscussDishModel_) o;

    // Null-safe checks: two nulls match, and otherwise the field's own equals decides.
    if (dish != null ? !dish.equals(that.dish) : that.dish != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds in the fields in the order equals compares them, with the 31 multiplier, keeping the
    // hash in line with equals.
    result = 31 * result + (dish != null ? dish.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints this class's fields first, followed by the superclass string.
    return "DiscussDishModel_{" +
        "dish=" + dish +
        ", context=" + context +
        "}" + super.toString();
  }
}
