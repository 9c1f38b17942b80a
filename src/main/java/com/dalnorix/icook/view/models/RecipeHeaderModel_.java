/*
 * Adds chainable access and value semantics to RecipeHeaderModel. The headerType setter and the
 * id, layout, show, hide and reset overrides all return this same instance, so calls chain without
 * casts. equals, hashCode and toString extend the parent's results with headerType, so two
 * instances are equal only when the parent check passes and their headerType values match.
 */
package com.dalnorix.icook.view.models;

import android.support.annotation.LayoutRes;

public class RecipeHeaderModel_ extends RecipeHeaderModel {
  public int headerType() {
    return headerType;
  }

  public RecipeHeaderModel_ headerType(int headerType) {
    this.headerType = headerType;
    return this;
  }

  @Override
  public RecipeHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeHeaderModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public RecipeHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecipeHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecipeHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RecipeHeaderModel_ reset() {
    // headerType returns to 0 before the parent reset runs, so a reset model keeps no header type
    // from earlier use.
    headerType = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecipeHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeHeaderModel_ that = (RecipeHeaderModel_) o;
    if (headerType != that.headerType) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Standard 31-multiplier fold: a parent hash of 7 with headerType 2 gives 31*7+2 = 219.
    result = 31 * result + headerType;
    return result;
  }

  @Override
  public String toString() {
    return "RecipeHeaderModel_{"
        + "headerType=" + headerType
        + "}" + super.toString();
  }
}
