/*
 * Adds chained setters and getters for a comment, a context and a recipe on top of
 * DiscussCommentModel. It also overrides the base calls (id, layout, show, hide, reset) so each
 * one returns this subclass. equals, hashCode and toString use those three fields together with
 * the superclass state.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;

public class DiscussCommentModel_ extends DiscussCommentModel {
  public DiscussCommentModel_(Context context, Recipe recipe, Comment comment) {
    super(context, recipe, comment);
  }

  /**
   * Stores the value without any null check and returns this for chaining, e.g.
   * model.comment(c).recipe(r).id(7).
   */
  public DiscussCommentModel_ comment(Comment comment) {
    this.comment = comment;
    return this;
  }

  public Comment comment() {
    return comment;
  }

  public DiscussCommentModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public DiscussCommentModel_ recipe(Recipe recipe) {
    this.recipe = recipe;
    return this;
  }

  public Recipe recipe() {
    return recipe;
  }

  @Override
  public DiscussCommentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DiscussCommentModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DiscussCommentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DiscussCommentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DiscussCommentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DiscussCommentModel_ reset() {
    // Nulls this class's three fields, then lets super.reset clear the base state.
    comment = null;
    context = null;
    recipe = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscussCommentModel_)) return false;
    if (!super.equals(o)) return false;

    DiscussCommentModel_ that = (DiscussCommentModel_) o;

    // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
    // otherwise the field's own equals decides.
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mixes the fields in the order equals checks them, with the 31 multiplier, so models that are
    // equal hash alike.
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's fields first, then appends the superclass string.
    return "DiscussCommentModel_{" +
        "comment=" + comment +
        ", context=" + context +
        ", recipe=" + recipe +
        "}" + super.toString();
  }
}
