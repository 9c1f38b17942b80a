package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Model for TagView: a raw list of keys and an optional keyword callback.
 */
public class TagViewModel_ extends EpoxyModel<TagView>
    implements GeneratedModel<TagView> {
  public final BitSet requiredFlags = new BitSet(2);

  public List keys;
  public Function1 onKeywordClick;

  public TagViewModel_() {
    super();
    onKeywordClick = null;
  }

  @Override
  public final void a(int position, TagView prevModelView) {

    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, TagView view) {

    t(position,  "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);

    // Bit 0 is never set in this class, and bit 1 is never read.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setKeys");
    }
  }

  @Override
  public final void e(TagView object) {
    // Both e and f set the callback before the keys. Keep the two in the same order.
    object.setOnKeywordClick(onKeywordClick);
    object.setKeys(keys);
  }

  public final TagViewModel_ setKeywordId() {
    super.l("keyword");
    return this;
  }

  @Override
  public final int h() {
    return R.layout.search_tag;
  }

  @Override
  public final String toString() {
    return "TagViewModel_{"
        + "keys_List=" + keys
        + "}" + super.toString();
  }

  @Override
  public final void q(int position, TagView object) {
  }

  @Override
  public final void s(View object) {
    ((TagView) object).setOnKeywordClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagViewModel_)) return false;
    if (!super.equals(o)) return false;
    TagViewModel_ that = (TagViewModel_) o;
    // List.equals compares element by element in order. The same keys in another order count as
    // changed, and a null list equals only another null.
    if (keys != null ? !keys.equals(that.keys) : that.keys != null) return false;
    // Only null versus non-null is compared. A different non-null callback leaves the models
    // equal.
    if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void f(TagView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TagViewModel_)) {
      object.setOnKeywordClick(onKeywordClick);
      object.setKeys(keys);
      return;
    }
    TagViewModel_ that = (TagViewModel_) previousModel;
    if ((onKeywordClick == null) != (that.onKeywordClick == null)) {
      object.setOnKeywordClick(onKeywordClick);
    }
    // If the previous model holds the same list instance changed in place, the lists compare equal
    // and setKeys is skipped.
    if (keys != null ? !keys.equals(that.keys) : that.keys != null) {
      object.setKeys(keys);
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (keys != null ? keys.hashCode() : 0);
    // With super.hashCode() 1, null keys and a callback set: 28629151 * 31 + 1 = 887503682.
    result = 31 * result + (onKeywordClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void p(TagView object) {
  }
    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }
}
