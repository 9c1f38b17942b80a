/*
 * Extends ListStoryModel with chainable setters and getters for its story and context, and
 * overrides Epoxy's id, layout, show and hide so they return this class. equals and hashCode
 * combine the base model's values with context and story, so a change to either makes the model
 * differ. reset clears both before the base reset.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Story;

public class ListStoryModel_ extends ListStoryModel {

  public ListStoryModel_(Context context, Story story) {
    super(context, story);
  }

  public ListStoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public ListStoryModel_ story(Story story) {
    this.story = story;
    return this;
  }

  public Story story() {
    return story;
  }

  @Override
  public ListStoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ListStoryModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ListStoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ListStoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ListStoryModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * If a model is bound after reset without a new story, populate throws on story.getTitle().
   */
  @Override
  public ListStoryModel_ reset() {
    context = null;
    story = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ListStoryModel_)) return false;
    if (!super.equals(o)) return false;

    ListStoryModel_ that = (ListStoryModel_) o;

    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields contribute 0, which matches the null handling in equals.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListStoryModel_{"
        + "context="
        + context
        + ", story="
        + story
        + "}"
        + super.toString();
  }
}
