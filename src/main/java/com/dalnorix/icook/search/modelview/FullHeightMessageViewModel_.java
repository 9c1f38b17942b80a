/*
 * Epoxy model that shows one required title in a FullHeightMessageView from
 * layout_full_height_message_view, spanning a full grid row. Both title overloads mark bit 0 and
 * report the change through onMutation; addTo adds the model first and then throws if neither
 * overload ran. The title waits in a StringAttributeData and is only turned into text with the
 * view's Context at bind time, so a resource id needs no Context when the model is built. The
 * visibility, detach and unbind hooks do nothing.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class FullHeightMessageViewModel_ extends EpoxyModel<FullHeightMessageView> implements GeneratedModel<FullHeightMessageView> {
    /**
     * One bit, set by either title overload and read by addTo.
     */
    public final BitSet assignedFlags = new BitSet(1);
    /**
     * Final and created with the model, so it is never null; it holds the value from the last
     * title call until bind resolves it.
     */
    public final StringAttributeData title = new StringAttributeData();

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FullHeightMessageView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(FullHeightMessageView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The model is added before the check, so a missing title throws only after the model is
     * already in the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Resolves the title with the view's Context on every full bind.
     */
    @Override
    public void bind(FullHeightMessageView view) {
        view.setTitle(title.toString(view.getContext()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FullHeightMessageViewModel_) || !super.equals(o)) {
            return false;
        }
        FullHeightMessageViewModel_ that = (FullHeightMessageViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type gets a full set. Otherwise the title is resolved and set
     * again only when its StringAttributeData differs from the previous model's.
     */
    @Override
    public void bind(FullHeightMessageView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof FullHeightMessageViewModel_)) {
            view.setTitle(title.toString(view.getContext()));
            return;
        }
        FullHeightMessageViewModel_ that = (FullHeightMessageViewModel_) previousModel;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.toString(view.getContext()));
        }
    }

    /**
     * Stores the resource id unresolved; the view receives the resolved string at bind.
     */
    public FullHeightMessageViewModel_ title(@StringRes int stringRes) {
        onMutation();
        assignedFlags.set(0);
        title.setValue(stringRes);
        return this;
    }

    /**
     * Text overload; either overload satisfies the required-title check.
     */
    public FullHeightMessageViewModel_ title(CharSequence text) {
        onMutation();
        assignedFlags.set(0);
        title.setValue(text);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_full_height_message_view;
    }

    /**
     * title is final and non-null, so its hash is always added: the result is super.hashCode() *
     * 28629151 + title.hashCode().
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    
    /**
     * The visibility, detach and unbind hooks are empty because the model gives the view no
     * listener that would need clearing.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, FullHeightMessageView object) {
    }

    @Override
    public void onViewDetachedFromWindow(FullHeightMessageView object) {
    }

    @Override
    public void unbind(FullHeightMessageView view) {
    }

    @Override
    public String toString() {
        return "FullHeightMessageViewModel_{" +
                "title_StringAttributeData=" + title +
                "}" + super.toString();
    }

    /**
     * Every model built this way gets the same string id, "empty".
     */
    public final FullHeightMessageViewModel_ withEmptyId() {
        super.id("empty");
        return this;
    }

  /**
   * The id overloads forward to EpoxyModel.id and return this typed as the subclass, so a chain
   * can continue with title().
   */
  @Override
  public FullHeightMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullHeightMessageViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FullHeightMessageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FullHeightMessageViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FullHeightMessageViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FullHeightMessageViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
