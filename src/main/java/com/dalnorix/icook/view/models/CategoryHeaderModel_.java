/*
 * Adds chained setters and getters for a category header's title and column count, and overrides
 * the base model calls (id, layout, show, hide, reset) so each one returns this subclass and calls
 * can keep chaining. equals, hashCode and toString take in both fields plus the superclass state,
 * so two headers are equal only when the title, the column count and the base state all match.
 */
package com.dalnorix.icook.view.models;

import android.support.annotation.LayoutRes;

public class CategoryHeaderModel_ extends CategoryHeaderModel {
  public CategoryHeaderModel_(String headerTitle, int numOfCol) {
    super(headerTitle, numOfCol);
  }

  /**
   * Each setter stores the value and returns this, e.g. new CategoryHeaderModel_("Soups",
   * 2).numOfCol(3).id(5) ends with numOfCol 3 and id 5.
   */
  public CategoryHeaderModel_ numOfCol(int numOfCol) {
    this.numOfCol = numOfCol;
    return this;
  }

  public int numOfCol() {
    return numOfCol;
  }

  public CategoryHeaderModel_ headerTitle(String headerTitle) {
    this.headerTitle = headerTitle;
    return this;
  }

  public String headerTitle() {
    return headerTitle;
  }

  @Override
  public CategoryHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CategoryHeaderModel_ reset() {
    // reset puts this class's fields back to their defaults (0 and null) before the superclass
    // resets its own state.
    numOfCol = 0;
    headerTitle = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryHeaderModel_)) return false;
    if (!super.equals(o)) return false;

    CategoryHeaderModel_ that = (CategoryHeaderModel_) o;

    if (numOfCol != that.numOfCol) return false;
    // Null-safe title check: two null titles count as equal, while a null and a non-null title do
    // not.
    if (headerTitle != null ? !headerTitle.equals(that.headerTitle) : that.headerTitle != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash starts from the superclass hash and folds in each field with the 31 multiplier,
    // using the same fields equals compares so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + numOfCol;
    result = 31 * result + (headerTitle != null ? headerTitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryHeaderModel_{" +
        "numOfCol=" + numOfCol +
        ", headerTitle=" + headerTitle +
        "}" + super.toString();
  }
}
