/*
 * Epoxy model subclass for a story row that adds chainable accessors for context and story. It
 * overrides the base fluent methods to return this type. Its reset, equals and hashCode include
 * both fields on top of the base state, so Epoxy sees a model with a changed story as a different
 * row.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Story;

public class HeroStoryModel_ extends HeroStoryModel {

  public HeroStoryModel_(Context context, Story story) {
    super(context, story);
  }

  /**
   * The setter writes the field straight away. Nothing on screen changes until the row is bound
   * again.
   */
  public HeroStoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public HeroStoryModel_ story(Story story) {
    this.story = story;
    return this;
  }

  public Story story() {
    return story;
  }

  @Override
  public HeroStoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeroStoryModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HeroStoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HeroStoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeroStoryModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Both fields are nulled before the base state is reset, which leaves a model with no story.
   */
  @Override
  public HeroStoryModel_ reset() {
    context = null;
    story = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal only when the base state, context and story all match. A null field
   * matches only null.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeroStoryModel_)) return false;
    if (!super.equals(o)) return false;

    HeroStoryModel_ that = (HeroStoryModel_) o;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;

    return true;
  }

  /**
   * With a base hash of 5 and both fields null: 5*31+0=155, then 155*31+0=4805.
   */
  @Override public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "HeroStoryModel_{" +
        "context=" + context +
        ", story=" + story +
        "}" + super.toString();
  }
}
