/*
 * Extends HeroStoryModel with chainable setters for context and story, optional bound and unbound
 * listeners, and id and span-size methods that return HeroStoryModel_. Each setter calls g()
 * before writing its field and returns this. The EpoxyModel-returning a(...) overrides forward to
 * the with* methods, which call the superclass a(...) and return this. b(viewHolder) first runs
 * HeroStoryModel.b, which stops the pager, then calls the unbound listener. equals, hashCode and
 * toString add context, story and listener presence to the superclass results.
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

public class HeroStoryModel_ extends HeroStoryModel implements
    GeneratedModel<HeroStoryModel.HeroStoryViewHolder> {
  /**
   * When set, this listener is called from a(viewHolder, position). Only its presence counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<HeroStoryModel_, HeroStoryModel.HeroStoryViewHolder> onModelBoundListener;

  private OnModelUnboundListener<HeroStoryModel_, HeroStoryModel.HeroStoryViewHolder> onModelUnboundListener;

  /**
   * Calls g() before writing context and returns this. setStory follows the same order, so chains
   * such as setContext(ctx).setStory(s) work.
   */
  public HeroStoryModel_ setContext(Context context) {
    this.g();
    this.context = context;
    return this;
  }

  public HeroStoryModel_ setStory(Story story) {
    this.g();
    this.story = story;
    return this;
  }

  /**
   * Returns withId's result, which is this same instance.
   */
  @Override
  public EpoxyModel a(long id) {
    return withId(id);
  }


  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback callback) {
    return withSpanSizeOverride(callback);
  }


  @Override
  public EpoxyModel a(CharSequence id) {
    return withIdString(id);
  }


  @Override
  public EpoxyModel a(CharSequence id, CharSequence[] viewHolderIds) {
    return withIdAndSequences(id, viewHolderIds);
  }


  /**
   * The array is passed as-is as the varargs argument of withIds.
   */
  @Override
  public EpoxyModel a(Number[] viewHolderIds) {
    return withIds(viewHolderIds);
  }

  /**
   * The superclass a(controller) runs before b(controller), both with the same controller.
   */
  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder epoxyHolder, HeroStoryModel.HeroStoryViewHolder viewHolder,
      int position) {
    // Neither holder is used. Only the message and the position are passed on.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(HeroStoryModel.HeroStoryViewHolder viewHolder, int position) {
    OnModelBoundListener<HeroStoryModel_, HeroStoryModel.HeroStoryViewHolder> listener =
        onModelBoundListener;
    // The listener, when set, runs before the a(String, int) call carrying the bind-call message.
    if (listener != null) {
      listener.a(this, viewHolder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(HeroStoryModel.HeroStoryViewHolder viewHolder) {
    // HeroStoryModel.b runs first, so the pager has stopped and lost its adapter before the
    // unbound listener sees the holder.
    super.b(viewHolder);
    OnModelUnboundListener<HeroStoryModel_, HeroStoryModel.HeroStoryViewHolder> listener =
        onModelUnboundListener;
    if (listener != null) {
      listener.a(this, viewHolder);
    }
  }

  public HeroStoryModel_ withId(long id) {
    super.a(id);
    return this;
  }

  public HeroStoryModel_ withIds(Number... viewHolderIds) {
    super.a(viewHolderIds);
    return this;
  }

  public HeroStoryModel_ withIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public HeroStoryModel_ withIdAndSequences(CharSequence id, CharSequence... viewHolderIds) {
    super.a(id,viewHolderIds);
    return this;
  }

  public HeroStoryModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.a(callback);
    return this;
  }

  @Override
  public boolean equals(Object another) {
    if (another == this) return true;
    if (!(another instanceof HeroStoryModel_)) return false;
    if (!super.equals(another)) return false;
    HeroStoryModel_ that = (HeroStoryModel_) another;
    // Listeners count only by presence, so different non-null listeners still compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    // context and story are compared with equals, and two nulls count as equal.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with superclass hash h and only the bound listener set, the first two steps
    // give 31*(31*h+1)+0 = 961*h+31.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows context and story, then the superclass text. Listeners are left out.
    return "HeroStoryModel_{"
        + "context=" + context
        + ", story=" + story
        + "}"
        + super.toString();
  }
}
