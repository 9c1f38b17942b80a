/*
 * Extends BannerStoryModel with chained setters and getters for context and story and chained
 * overrides of the Epoxy id, layout and visibility calls. It also adds value-based equals,
 * hashCode and toString over both attributes plus the base model's state.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Story;

public class BannerStoryModel_ extends BannerStoryModel {

  public BannerStoryModel_(Context context, Story story) {
    super(context, story);
  }

  public BannerStoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public BannerStoryModel_ story(Story story) {
    this.story = story;
    return this;
  }

  public Story story() {
    return story;
  }

  @Override
  public BannerStoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BannerStoryModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public BannerStoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BannerStoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BannerStoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BannerStoryModel_ reset() {
    // Clears both attributes before the base reset, so a reused model keeps no reference to the
    // old Context or Story.
    this.context = null;
    this.story = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof BannerStoryModel_)) return false;
    if (!super.equals(o)) return false;
    BannerStoryModel_ that = (BannerStoryModel_) o;
    // Context and story are compared with their own equals, and two nulls count as equal; any
    // difference makes the models unequal.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the usual multiplier of 31, and a null field adds 0, matching how equals treats nulls
    // as alike.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannerStoryModel_{" +
        "context=" + context +
        ", story=" + story +
        "}" + super.toString();
  }
}
