/*
 * Adds chained setters and getters over TextModel's attributes, plus value-based equals, hashCode
 * and toString. Each setter returns this, and the overrides of id, layout, show, hide and reset
 * narrow the return type so calls chain without casts. Two instances are equal only when the
 * parent state matches through super.equals and spanSize, context, the flag and text all match.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class TextModel_ extends TextModel {
    public TextModel_(Context context, String text, int spanSize) {
        super(context, text, spanSize);
    }

    /**
     * Writes the field directly, and the new value reaches the view on the next bind.
     */
    public TextModel_ spanSize(int spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    public int spanSize() {
        return spanSize;
    }

    public TextModel_ context(Context context) {
        this.context = context;
        return this;
    }

    public Context context() {
        return context;
    }

    /**
     * The setter and the getter share one name and differ only by the argument.
     */
    public TextModel_ isShowOptionDeleteHistory(boolean isShowOptionDeleteHistory) {
        this.showOptionDeleteHistory = isShowOptionDeleteHistory;
        return this;
    }

    public boolean isShowOptionDeleteHistory() {
        return showOptionDeleteHistory;
    }

    public TextModel_ text(String text) {
        this.text = text;
        return this;
    }

    public String text() {
        return text;
    }

    @Override
    public TextModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TextModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TextModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Returns each field to its declared default (0, null, false, null) before the parent resets
     * its own state.
     */
    @Override
    public TextModel_ reset() {
        spanSize = 0;
        context = null;
        showOptionDeleteHistory = false;
        text = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any TextModel_ subclass passes this check, and super.equals then compares the parent
        // state.
        if (!(o instanceof TextModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TextModel_ that = (TextModel_) o;

        if (spanSize != that.spanSize) {
            return false;
        }
        // Null-safe comparison: two nulls match, but null against a non-null value does not.
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (showOptionDeleteHistory != that.showOptionDeleteHistory) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the fields with multiplier 31, in the same order equals checks them. From a
        // parent hash h, spanSize 2 gives 31*h+2, and the flag then adds 1 for true or 0 for
        // false. Int overflow wraps as Java defines.
        int result = super.hashCode();
        result = 31 * result + spanSize;
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (showOptionDeleteHistory ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists this class's four fields, then appends the parent's toString.
        return "TextModel_{" +
                "spanSize=" + spanSize +
                ", context=" + context +
                ", isShowOptionDeleteHistory=" + showOptionDeleteHistory +
                ", text=" + text +
                "}" + super.toString();
    }
}
