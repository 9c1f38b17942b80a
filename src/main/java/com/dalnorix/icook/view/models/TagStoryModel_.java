/*
 * Extends TagStoryModel with chainable context and story accessors; each setter writes the
 * inherited field and returns this. The id, layout, show, hide and reset overrides call the parent
 * version and return this as TagStoryModel_. equals and hashCode fold context and story into the
 * parent's results with null-safe checks, and toString prints both before the parent's text.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Story;

public class TagStoryModel_ extends TagStoryModel {
  public Context context() {
    return context;
  }

  public TagStoryModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Story story() {
    return story;
  }

  public TagStoryModel_ story(Story story) {
    this.story = story;
    return this;
  }

  /**
   * The only constructor; both values go to TagStoryModel's constructor.
   */
  public TagStoryModel_(Context context, Story story) {
    super(context, story);
  }

  @Override
  public TagStoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TagStoryModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public TagStoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TagStoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TagStoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TagStoryModel_ reset() {
    // Clears context and story before the parent reset, so no earlier values survive it.
    context = null;
    story = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagStoryModel_)) return false;
    if (!super.equals(o)) return false;
    TagStoryModel_ that = (TagStoryModel_) o;
    // Context is compared before story, and either mismatch returns false at once; null matches
    // only null.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with parent hash 1, a null context and story hash 5, the result is
    // 31*(31*1+0)+5 = 966.
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagStoryModel_{"
        + "context=" + context
        + ", story=" + story
        + "}" + super.toString();
  }
}
