/*
 * Full-width row of keyword tags backed by TagView. keys(...) supplies a raw List and must be
 * called before addTo. onKeywordClick(...) can add a Kotlin Function1 callback but does not have
 * to. bind passes the callback before the keys. The partial bind updates the keys only when the
 * lists differ by equals, and updates the callback only when it switches between null and
 * non-null. unbind removes the callback so a recycled TagView does not carry it.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class TagViewModel_ extends EpoxyModel<TagView>
    implements GeneratedModel<TagView> {
  public final BitSet requiredFlags = new BitSet(2);

  /**
   * The list is compared with List.equals, so a different list with the same elements in the same
   * order counts as unchanged and is not pushed to the view.
   */
  public List keys;
  /**
   * A raw Function1 is handed straight to TagView, so its argument and result types are not fixed
   * here.
   */
  public Function1 onKeywordClick;

  public TagViewModel_() {
    super();
    onKeywordClick = null;
  }

  @Override
  public void handlePostBind(TagView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TagView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Bit 0 is set by keys; bit 1 is never read.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setKeys");
    }
  }

  @Override
  public void bind(TagView object) {
    // The callback is set before the keys, the same order the partial bind uses below.
    object.setOnKeywordClick(onKeywordClick);
    object.setKeys(keys);
  }

  public final TagViewModel_ setKeywordId() {
    // A fixed id, so every tag row built this way has the identity "keyword".
    super.id("keyword");
    return this;
  }

  public TagViewModel_ keys(List keys) {
    // Rejecting null here means keys is never null once addTo's check passes.
    if (keys == null) {
      throw new IllegalArgumentException("keys cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.keys = keys;
    return this;
  }

  public TagViewModel_ onKeywordClick(@Nullable Function1 onKeywordClick) {
    onMutation();
    this.onKeywordClick = onKeywordClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_tag;
  }

  @Override
  public String toString() {
    return "TagViewModel_{"
        + "keys_List=" + keys
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, TagView object) {
  }

  @Override
  public void unbind(TagView object) {
    object.setOnKeywordClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagViewModel_)) return false;
    if (!super.equals(o)) return false;
    TagViewModel_ that = (TagViewModel_) o;
    if (keys != null ? !keys.equals(that.keys) : that.keys != null) return false;
    // Only whether each callback is null is compared, not which function it is.
    if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(TagView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TagViewModel_)) {
      object.setOnKeywordClick(onKeywordClick);
      object.setKeys(keys);
      return;
    }
    TagViewModel_ that = (TagViewModel_) previousModel;
    if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
      object.setOnKeywordClick(onKeywordClick);
    }
    if (keys != null ? !keys.equals(that.keys) : that.keys != null) {
      object.setKeys(keys);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: an empty list has hash 1, so with a super hash of 0 and no callback the result is
    // 31 * 1 + 0 = 31.
    result = result + (keys != null ? keys.hashCode() : 0);
    result = 31 * result + (onKeywordClick != null ? 1 : 0);
    return result;
  }

  
  @Override
  public void onViewDetachedFromWindow(TagView object) {
  }
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, so the tags fill a whole grid row.
        return totalSpanCount;
    }

  @Override
  public TagViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * These overloads forward to EpoxyModel and return this model so the chain keeps its setters.
   */
  @Override
  public TagViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TagViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TagViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TagViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TagViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
