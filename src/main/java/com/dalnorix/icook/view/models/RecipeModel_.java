/*
 * Wraps RecipeModel with chainable get/set pairs for context, recipe and numOfCol; each setter
 * writes the inherited field and returns this. The id, layout, show, hide and reset overrides call
 * the parent version and return this typed as RecipeModel_. equals and hashCode combine the
 * parent's result with all three fields and treat two nulls as equal, so a change to any of the
 * three makes two models differ.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Recipe;

public class RecipeModel_ extends RecipeModel {
  public Context context() {
    return context;
  }

  public RecipeModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Recipe recipe() {
    return recipe;
  }

  public RecipeModel_ recipe(Recipe recipe) {
    this.recipe = recipe;
    return this;
  }

  public int numOfCol() {
    return numOfCol;
  }

  public RecipeModel_ numOfCol(int numOfCol) {
    this.numOfCol = numOfCol;
    return this;
  }

  /**
   * Both constructors pass straight to RecipeModel; the no-argument one leaves the three fields as
   * the parent constructor sets them.
   */
  public RecipeModel_(Context context, Recipe recipe, int numOfCol) {
    super(context, recipe, numOfCol);
  }

  public RecipeModel_() {
    super();
  }

  @Override
  public RecipeModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public RecipeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecipeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecipeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RecipeModel_ reset() {
    // Clears all three fields to null and 0 before the parent reset.
    context = null;
    recipe = null;
    numOfCol = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecipeModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeModel_ that = (RecipeModel_) o;
    // Null-safe comparison: both null is a match, one null and one set is a mismatch, and
    // otherwise Context.equals decides.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) return false;
    if (numOfCol != that.numOfCol) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields contribute 0, so hashing never dereferences a null; it uses the same three
    // fields as equals, so equal models get equal hashes.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    result = 31 * result + numOfCol;
    return result;
  }

  @Override
  public String toString() {
    return "RecipeModel_{"
        + "context=" + context
        + ", recipe=" + recipe
        + ", numOfCol=" + numOfCol
        + "}" + super.toString();
  }
}
