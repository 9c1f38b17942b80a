/*
 * Wraps CategoryModel with chained setters and getters for context, column count and category, and
 * overrides the base calls (id, layout, show, hide, reset) to return this subclass. equals,
 * hashCode and toString cover all three fields plus the superclass state. As a result, a model
 * counts as different whenever its Context, its column count or its Category differs.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Category;

public class CategoryModel_ extends CategoryModel {
  public CategoryModel_(Context c, Category cate, int col) {
    super(c, cate, col);
  }

  /**
   * The setters only store the value. It reaches the screen the next time bind passes it to the
   * holder.
   */
  public CategoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public CategoryModel_ numOfCol(int numOfCol) {
    this.numOfCol = numOfCol;
    return this;
  }

  public int numOfCol() {
    return numOfCol;
  }

  public CategoryModel_ category(Category category) {
    this.category = category;
    return this;
  }

  public Category category() {
    return category;
  }

  @Override
  public CategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CategoryModel_ reset() {
    // Clears this class's attributes to their defaults before the superclass reset.
    context = null;
    numOfCol = 0;
    category = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryModel_)) return false;
    if (!super.equals(o)) return false;

    CategoryModel_ that = (CategoryModel_) o;

    // Context takes part in equality, so the same category shown with two different Contexts gives
    // two unequal models.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (numOfCol != that.numOfCol) return false;
    // Null-safe check that relies on Category's own equals.
    if (category != null ? !category.equals(that.category) : that.category != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds in the fields in the same order equals checks them, multiplying by 31 at each step, so
    // equal models get equal hashes.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + numOfCol;
    result = 31 * result + (category != null ? category.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryModel_{" +
        "context=" + context +
        ", numOfCol=" + numOfCol +
        ", category=" + category +
        "}" + super.toString();
  }
}
