/*
 * Extends SelectionStoryModel with chainable setters for its story and context and for the row's
 * identity (id, ids, key, keys, span size), each returning this. The EpoxyModel-typed a overloads
 * forward to those named setters, so both entry points store values the same way. The bind and
 * unbind hooks run the optional bound and unbound listeners alongside the parent's work. equals,
 * hashCode and toString cover story, context and whether each listener is set, so two models
 * holding equal data compare equal.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Story;

public class SelectionStoryModel_ extends SelectionStoryModel
    implements GeneratedModel<SelectionStoryModel.SelectionStoryViewHolder> {
  /**
   * Optional callback for each bind; equals and hashCode look only at whether it is null, never at
   * which listener it is.
   */
  private OnModelBoundListener<SelectionStoryModel_, SelectionStoryModel.SelectionStoryViewHolder> boundListener;
  private OnModelUnboundListener<SelectionStoryModel_, SelectionStoryModel.SelectionStoryViewHolder> unboundListener;

  /**
   * Each a overload below hands its argument to the matching named setter and returns that same
   * object typed as EpoxyModel.
   */
  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return setSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return setKey(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence... keys) {
    return setKeys(key, keys);
  }

  @Override
  public EpoxyModel a(Number... ids) {
    return setIds(ids);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * Supplies list_item_discovery_selection_story as the row layout resource.
   */
  @Override
  protected int d() {
    return R.layout.list_item_discovery_selection_story;
  }

  /**
   * Both data setters call g() before writing their field and return this, so calls chain, e.g.
   * new SelectionStoryModel_().setStory(s).setContext(c).
   */
  public SelectionStoryModel_ setStory(Story story) {
    g();
    this.story = story;
    return this;
  }

  public SelectionStoryModel_ setContext(Context context) {
    g();
    this.context = context;
    return this;
  }

  /**
   * The bound listener, if set, gets this model, the holder and the adapter position first;
   * afterwards a(String, int) gets the position with a message about a change made during binding.
   */
  @Override
  public void a(SelectionStoryModel.SelectionStoryViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  /**
   * Only the position is passed on, with a message about a change between adding the model to the
   * controller and binding it.
   */
  @Override
  public void a(EpoxyViewHolder holder, SelectionStoryModel.SelectionStoryViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The parent's b runs first, then the unbound listener, if set, receives this model and the
   * holder.
   */
  @Override
  public void b(SelectionStoryModel.SelectionStoryViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Identity setters pass their arguments to the parent's a overloads and return this; the a
   * overloads above route back into these.
   */
  public SelectionStoryModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public SelectionStoryModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public SelectionStoryModel_ setKey(CharSequence key) {
    super.a(key);
    return this;
  }

  public SelectionStoryModel_ setKeys(CharSequence key, CharSequence... keys) {
    super.a(key, keys);
    return this;
  }

  public SelectionStoryModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  /**
   * Equal only to another SelectionStoryModel_ whose parent state matches, whose two listeners are
   * set or unset alike, and whose story and context are each equal or both null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectionStoryModel_)) return false;
    if (!super.equals(o)) return false;
    SelectionStoryModel_ that = (SelectionStoryModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (story != null ? !story.equals(that.story) : that.story != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    return true;
  }

  /**
   * Folds fields in the same order as equals with multiplier 31; with a parent hash of 1, no
   * listeners and null story and context the result is 1*31^4 = 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (story != null ? story.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectionStoryModel_{" +
        "story=" + story +
        ", context=" + context +
        "}" + super.toString();
  }
}
