/*
 * Epoxy model for a KeywordGroupHeaderView from search_keyword_group_header, spanning a full grid
 * row, with a required title, an optional cover URL and an optional click function. Each setter
 * marks its own bit (title 0, coverUrl 1, onHeaderClick 2) and calls onMutation; addTo adds the
 * model and then requires only bit 0. The title and URL are compared by String value and the
 * handler only by null-ness. The same comparisons drive equals, hashCode and the partial bind, so
 * the view receives only the fields that differ.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public class KeywordGroupHeaderViewModel_ extends EpoxyModel<KeywordGroupHeaderView> implements GeneratedModel<KeywordGroupHeaderView> {
    /**
     * Three bits are allocated; addTo checks only bit 0 and throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(3);
    /**
     * Raw Kotlin one-argument function; null means no handler.
     */
    public Function1 onHeaderClick = null;
    /**
     * Optional; null is passed through to the view when no cover was given.
     */
    public String coverUrl = null;
    /**
     * Required by addTo, but no non-null value is enforced.
     */
    public String title;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, KeywordGroupHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(KeywordGroupHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Full bind order: cover, handler, then title.
     */
    @Override
    public void bind(KeywordGroupHeaderView view) {
        view.setCoverUrl(coverUrl);
        view.setOnHeaderClick(onHeaderClick);
        view.setTitle(title);
    }

    /**
     * A null title equals only another null title, and the same holds for coverUrl.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeywordGroupHeaderViewModel_) || !super.equals(o)) {
            return false;
        }
        KeywordGroupHeaderViewModel_ that = (KeywordGroupHeaderViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
            return false;
        }
        if ((onHeaderClick == null) != (that.onHeaderClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type gets all three setters. Otherwise each field is pushed only
     * when it differs by the same rule equals uses.
     */
    @Override
    public void bind(KeywordGroupHeaderView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof KeywordGroupHeaderViewModel_)) {
            view.setCoverUrl(coverUrl);
            view.setOnHeaderClick(onHeaderClick);
            view.setTitle(title);
            return;
        }
        KeywordGroupHeaderViewModel_ that = (KeywordGroupHeaderViewModel_) previousModel;
        if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
            view.setCoverUrl(coverUrl);
        }
        if ((onHeaderClick == null) != (that.onHeaderClick == null)) {
            view.setOnHeaderClick(onHeaderClick);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.search_keyword_group_header;
    }

    /**
     * Example: with all three set, the result is ((super.hashCode() * 28629151 + title.hashCode())
     * * 31 + coverUrl.hashCode()) * 31 + 1, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
        result = 31 * result + (onHeaderClick != null ? 1 : 0);
        return result;
    }

    /**
     * Fills the whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public KeywordGroupHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The visibility and detach hooks do nothing.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, KeywordGroupHeaderView object) {
    }

    @Override
    public void onViewDetachedFromWindow(KeywordGroupHeaderView object) {
    }

    /**
     * Only the handler is cleared; the title and cover stay until the next bind overwrites them.
     */
    @Override
    public void unbind(KeywordGroupHeaderView view) {
        view.setOnHeaderClick(null);
    }

    /**
     * Prints the title and cover URL but not the handler.
     */
    @Override
    public final String toString() {
        return "KeywordGroupHeaderViewModel_{" +
                "title_String=" + title +
                ", coverUrl_String=" + coverUrl +
                "}" + super.toString();
    }

    /**
     * String-keyed id that returns this type, so chaining continues.
     */
    public final KeywordGroupHeaderViewModel_ withId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Bit 0 is set even for a null title.
     */
    public KeywordGroupHeaderViewModel_ title(String title) {
        assignedFlags.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Bit 1 is recorded but not checked by addTo.
     */
    public KeywordGroupHeaderViewModel_ coverUrl(String coverUrl) {
        assignedFlags.set(1);
        onMutation();
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * Bit 2 is recorded but not checked by addTo.
     */
    public KeywordGroupHeaderViewModel_ onHeaderClick(Function1 onHeaderClick) {
        assignedFlags.set(2);
        onMutation();
        this.onHeaderClick = onHeaderClick;
        return this;
    }

    /**
     * Hands the callback to EpoxyModel, which can use it instead of getSpanSize; returns this for
     * chaining.
     */
    public KeywordGroupHeaderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
