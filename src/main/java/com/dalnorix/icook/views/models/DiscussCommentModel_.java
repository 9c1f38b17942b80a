/*
 * Adds chainable setters, bind and unbind listener calls, and value equality to the comment model.
 * The setters assign the superclass's package-private context, recipe and comment fields. equals
 * and hashCode compare those fields and whether each listener is set. The overridden id and span
 * methods call the superclass and return this, so calls can be chained.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;

public class DiscussCommentModel_ extends DiscussCommentModel
    implements GeneratedModel<DiscussCommentModel.DiscussCommentViewHolder> {
  private OnModelBoundListener<DiscussCommentModel_, DiscussCommentModel.DiscussCommentViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DiscussCommentModel_, DiscussCommentModel.DiscussCommentViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public DiscussCommentModel_(Context context, Recipe recipe, Comment comment) {
    super(context, recipe, comment);
  }

  public DiscussCommentModel_() {
  }

  @Override
  public DiscussCommentModel_ a(long id) {
    super.a(id);
    return this;
  }

  @Override
  public DiscussCommentModel_ a(Number... ids) {
    super.a(ids);
    return this;
  }

  @Override
  public DiscussCommentModel_ a(CharSequence id) {
    super.a(id);
    return this;
  }

  @Override
  public DiscussCommentModel_ a(CharSequence key, CharSequence... ids) {
    super.a(key, ids);
    return this;
  }

  @Override
  public DiscussCommentModel_ a(
      EpoxyModel.SpanSizeOverrideCallback override) {
    super.a(override);
    return this;
  }

  /**
   * Each setter calls g() before it assigns its field, and then returns this for chaining.
   */
  public DiscussCommentModel_ context(Context context) {
    g();
    this.context = context;
    return this;
  }

  public DiscussCommentModel_ recipe(Recipe recipe) {
    g();
    this.recipe = recipe;
    return this;
  }

  public DiscussCommentModel_ comment(Comment comment) {
    g();
    this.comment = comment;
    return this;
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder ignored,
      DiscussCommentModel.DiscussCommentViewHolder object, int position) {
    // Passes a message naming the phase being checked, together with the adapter position.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(DiscussCommentModel.DiscussCommentViewHolder object, int position) {
    // The bound listener is called only when set, and always before the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(DiscussCommentModel.DiscussCommentViewHolder object) {
    // The superclass unbind runs first, and then the unbound listener, if set, receives this model
    // and the holder.
    super.b(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscussCommentModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    DiscussCommentModel_ that = (DiscussCommentModel_) o;
    // Listeners are compared only by whether they are set, so two models with different non-null
    // bound listeners still pass this test.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // context, recipe and comment are compared with their own equals, and null is equal only to
    // null.
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) {
      return false;
    }
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, so models that are equal under equals get the
    // same hash. For example, with no listeners set and all three fields null, the result is
    // super.hashCode() times 31 to the fifth power.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DiscussCommentModel_{"
        + "context=" + context
        + ", recipe=" + recipe
        + ", comment=" + comment
        + "}" + super.toString();
  }
}
