/*
 * Adds to TagStoryModel chainable setters for story and context, typed id and span-size setters,
 * and optional bind and unbind listeners. equals, hashCode and toString are built from the story,
 * the context and whether each listener is set. Every a(...) id or span overload forwards to its
 * typed setter, which calls the inherited a(...) and returns this model.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Story;

public class TagStoryModel_ extends TagStoryModel implements GeneratedModel<TagStoryModel.TagStoryViewHolder> {
  private OnModelBoundListener<TagStoryModel_, TagStoryModel.TagStoryViewHolder> boundListener;
  private OnModelUnboundListener<TagStoryModel_, TagStoryModel.TagStoryViewHolder> unboundListener;

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback overrideCallback) {
    return setSpanSizeOverride(overrideCallback);
  }

  @Override
  public EpoxyModel a(CharSequence id) {
    return setIdString(id);
  }

  @Override
  public EpoxyModel a(CharSequence id, CharSequence... startingSuffixes) {
    return setIdWithSuffixes(id, startingSuffixes);
  }

  @Override
  public EpoxyModel a(Number... ids) {
    return setIds(ids);
  }

  /**
   * Both setters call g() before writing their field and return this, which allows chains such as
   * setStory(s).setContext(c).
   */
  public TagStoryModel_ setStory(Story story) {
    g();
    this.story = story;
    return this;
  }

  public TagStoryModel_ setContext(Context context) {
    g();
    this.context = context;
    return this;
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The inherited step runs first; the unbound listener is called only when one is set.
   */
  @Override
  public void b(TagStoryModel.TagStoryViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Any bound listener receives the model, holder and position before a(...) runs with the message
   * about changes during the bind call.
   */
  @Override
  public void a(TagStoryModel.TagStoryViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void a(EpoxyViewHolder holder, TagStoryModel.TagStoryViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The call must go to super: a plain a(id) would dispatch to the override above, which calls
   * setId again and recurses until the stack overflows.
   */
  public TagStoryModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public TagStoryModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public TagStoryModel_ setIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public TagStoryModel_ setIdWithSuffixes(CharSequence id, CharSequence... startingSuffixes) {
    super.a(id, startingSuffixes);
    return this;
  }

  public TagStoryModel_ setSpanSizeOverride(SpanSizeOverrideCallback overrideCallback) {
    super.a(overrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Two models are equal if they are the same object, or if the other is a TagStoryModel_ that
    // passes super.equals, has a listener set in the same slots, and holds an equal story and
    // context. Two nulls count as equal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof TagStoryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TagStoryModel_ that = (TagStoryModel_) o;
    // Only the presence of each listener is compared, not its identity, so models with different
    // listeners can still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (story != null ? !story.equals(that.story) : that.story != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same parts that equals compares, so equal models hash alike. With base hash h, no
    // listeners and null fields, the result is 31^4 × h = 923521 × h, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // For story S and context C this gives TagStoryModel_{story=S, context=C}, followed directly
    // by the inherited toString text.
    return "TagStoryModel_{"
        + "story=" + story
        + ", context=" + context
        + "}"
        + super.toString();
  }
}
