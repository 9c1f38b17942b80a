/*
 * Extends ListStoryModel with chained setters for its story and context fields, plus id and
 * span-size setters that each return this same model, so a caller can configure a list item in one
 * expression. The single-letter overrides forward to those public setters. The bind and unbind
 * overrides call optional bound and unbound listeners around the superclass steps. equals and
 * hashCode compare the story, the context and only whether each listener is present, so two models
 * with different listener objects still compare equal when both have one.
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

public class ListStoryModel_ extends ListStoryModel
    implements GeneratedModel<ListStoryModel.ListStoryViewHolder> {
  /**
   * Optional callback invoked on bind with this model, the holder and the position; equals and
   * hashCode look only at whether it is null.
   */
  private OnModelBoundListener<ListStoryModel_, ListStoryModel.ListStoryViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ListStoryModel_, ListStoryModel.ListStoryViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Returns id(id), so the caller gets this same instance typed as ListStoryModel_; the other
   * single-letter overloads below forward to their public setters the same way.
   */
  @Override
  public EpoxyModel a(long id) {
    return id(id);
  }

  @Override
  public EpoxyModel a(SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return id(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public EpoxyModel a(Number... rbaIds) {
    return id(rbaIds);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The bound listener, if any, runs first; the a call that follows receives the position and a
   * message about the model changing during the bind.
   */
  @Override
  public void a(ListStoryModel.ListStoryViewHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);

  }

  /**
   * The superclass unbind finishes before the unbound listener is told, so the listener sees the
   * holder after that step.
   */
  @Override
  public void b(ListStoryModel.ListStoryViewHolder holder) {
    super.b(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, holder);
    }
  }

  /**
   * Neither holder argument is used here; only the position and a message about a change between
   * adding and binding are passed on.
   */
  @Override
  public void a(EpoxyViewHolder holder, ListStoryModel.ListStoryViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * g() is called before every field write, as in each property setter of these models; returning
   * this lets calls chain, e.g. new ListStoryModel_().id(5).story(s).context(c).
   */
  public ListStoryModel_ story(Story story) {
    g();
    this.story = story;
    return this;
  }

  public ListStoryModel_ context(Context context) {
    g();
    this.context = context;
    return this;
  }

  /**
   * Each id overload hands its arguments to the matching superclass a overload, then returns this
   * typed as the subclass so chaining keeps access to story and context.
   */
  public ListStoryModel_ id(long id) {
    super.a(id);
    return this;
  }

  public ListStoryModel_ id(Number... ids) {
    super.a(ids);
    return this;
  }

  public ListStoryModel_ id(CharSequence key) {
    super.a(key);
    return this;
  }

  public ListStoryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.a(key, otherKeys);
    return this;
  }

  public ListStoryModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rejects null and other model classes before the cast below.
    if (!(o instanceof ListStoryModel_)) return false;
    if (!super.equals(o)) return false;
    ListStoryModel_ that = (ListStoryModel_) o;
    // Only nullness is compared: one listener set and the other null makes the models unequal, but
    // two different non-null listeners do not.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    // Null-safe comparison: two null stories are equal, while one null and one set are not.
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A present listener adds 1 at its step, which matches equals checking only presence.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // With super hash h, no listeners and null story and context, the result is 31*31*31*31*h =
    // 923521*h, and int overflow simply wraps.
    result = 31 * result + (story != null ? story.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // This class's fields come first, then the superclass string is appended.
    return "ListStoryModel_{"
        + "story=" + story
        + ", context=" + context
        + "}"
        + super.toString();
  }
}
