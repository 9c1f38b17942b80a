/*
 * Adds to BrandStoryModel the chainable setters, id overloads, bind hooks and value equality that
 * an Epoxy controller needs. A caller sets story, context and ids, then calls addTo. The pre-bind
 * and post-bind hooks then check that neither field has changed since. Optional listeners are told
 * after bind and after unbind, and equals and hashCode let Epoxy's diffing tell whether a model
 * with the same id needs rebinding.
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

public class BrandStoryModel_ extends BrandStoryModel
    implements GeneratedModel<BrandStoryModel.BrandStoryViewHolder> {
  private OnModelBoundListener<BrandStoryModel_, BrandStoryModel.BrandStoryViewHolder> onBoundListener;
  private OnModelUnboundListener<BrandStoryModel_, BrandStoryModel.BrandStoryViewHolder> onUnboundListener;

  /**
   * Each id overload forwards to its with counterpart. That method calls the base id and returns
   * this model as BrandStoryModel_, so chained setters stay available.
   */
  @Override
  public EpoxyModel id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    return withStringId(id);
  }

  @Override
  public EpoxyModel id(CharSequence id, CharSequence[] otherIDs) {
    return withStringIds(id, otherIDs);
  }

  @Override
  public EpoxyModel id(Number[] ids) {
    return withIds(ids);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration happens first. addWithDebugValidation then turns on the checks that compare
    // later state against the state at the time of adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BrandStoryModel.BrandStoryViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BrandStoryModel.BrandStoryViewHolder object, int position) {
    // The listener runs before validation, so any field it changes is reported as a change made
    // during the bind call.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbindViewHolder(BrandStoryModel.BrandStoryViewHolder object) {
    // The base unbind clears the inner adapter before the listener is told.
    super.unbindViewHolder(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation runs before each write, so Epoxy can reject changes made once the model has been
   * added to a controller.
   */
  public BrandStoryModel_ setStory(Story story) {
    onMutation();
    this.story = story;
    return this;
  }

  public BrandStoryModel_ setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public BrandStoryModel_ withId(long id) {
    super.id(id);
    return this;
  }

  public BrandStoryModel_ withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public BrandStoryModel_ withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  public BrandStoryModel_ withStringIds(CharSequence id, CharSequence... otherIDs) {
    super.id(id, otherIDs);
    return this;
  }

  public BrandStoryModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BrandStoryModel_)) return false;
    if (!super.equals(o)) return false;
    BrandStoryModel_ that = (BrandStoryModel_) o;
    // Listeners count only by whether they are set. Story and context compare by value, and each
    // may be null on both sides.
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash 5, no listeners and null story and context, the result runs 5, 155, 4805,
    // 148955 and ends at 4617605, which is 5 times 31 to the fourth power.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrandStoryModel_{"
        + "story=" + story
        + ", context=" + context
        + "}"
        + super.toString();
  }
}
