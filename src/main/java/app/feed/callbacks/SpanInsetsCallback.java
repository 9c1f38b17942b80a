package app.feed.callbacks;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.network.retry.RetryConditionFactor;

import io.reactivex.functions.BiFunction;

/**
 * kind selects the span rule of getSpanSize; value is the column count there and the retry limit
 * in apply.
 */
public final class SpanInsetsCallback implements EpoxyModel.SpanSizeOverrideCallback, BiFunction {

    public final int kind;
    public final int value;

    /**
     * Argument order is value first, then kind.
     */
    public SpanInsetsCallback(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Ignores kind; obj2 must be an Integer.
        return RetryConditionFactor.throwOnRetryLimit(this.value, obj, (Integer) obj2);
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // value is the list's column count. The footers (kinds 6 and 16) fill the row, a category
        // recipe (kind 10) takes value spans, and every other row, as in the feed, category and
        // dish lists, takes at least two.
        switch (this.kind) {
            case 6:
            case 16:
                return totalSpanCount;
            case 10:
                return this.value;
            default:
                return Math.max(2, this.value);
        }
    }
}
