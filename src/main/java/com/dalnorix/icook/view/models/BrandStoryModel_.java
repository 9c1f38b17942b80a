/*
 * Wraps BrandStoryModel with chained setters and getters for its context and story attributes,
 * plus chained versions of the Epoxy id, layout, show and hide calls, so a model can be configured
 * in one expression. Equals, hashCode and toString cover both attributes along with the base
 * model's state.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Story;

public class BrandStoryModel_ extends BrandStoryModel {

  public BrandStoryModel_(Context context, Story story) {
    super(context, story);
  }

  public BrandStoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public BrandStoryModel_ story(Story story) {
    this.story = story;
    return this;
  }

  public Story story() {
    return story;
  }

  @Override
  public BrandStoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BrandStoryModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public BrandStoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BrandStoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BrandStoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BrandStoryModel_ reset() {
    // Both attributes go back to null before the base reset runs.
    this.context = null;
    this.story = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof BrandStoryModel_)) return false;
    // The base comparison runs first, then context and story are compared by their own equals; two
    // nulls count as equal.
    if (!super.equals(o)) return false;
    BrandStoryModel_ that = (BrandStoryModel_) o;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in context, then story, with multiplier 31; a null
    // counts as 0.
    int result = super.hashCode();
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows both attributes followed by the base model's text.
    return "BrandStoryModel_{" +
        "context=" + context +
        ", story=" + story +
        "}" + super.toString();
  }
}
