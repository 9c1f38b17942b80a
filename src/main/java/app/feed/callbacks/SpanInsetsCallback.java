package app.feed.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.category.RecipeCategoryController;
import com.dalnorix.icook.dish.DishFeedController;
import com.dalnorix.icook.feed.FeedController;
import com.dalnorix.icook.network.retry.RetryConditionFactor;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.functions.BiFunction;

/**
 * kind selects which span rule getSpanSize delegates to; value is passed as the first argument to
 * each rule, to the retry check in apply, and is what invoke records.
 */
public final class SpanInsetsCallback implements EpoxyModel.SpanSizeOverrideCallback, OnApplyWindowInsetsListener, ListenerSet.Event, BiFunction {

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
        // Kinds 7, 8, any negative value and anything above 16 all reach the default dish rule.
        switch (this.kind) {
            case 0:
                return FeedController.headerSpanSize(this.value, totalSpanCount, position, itemCount);
            case 1:
                return FeedController.sectionTitleSpanSize(this.value, totalSpanCount, position, itemCount);
            case 2:
                return FeedController.recipeSpanSize(this.value, totalSpanCount, position, itemCount);
            case 3:
                return FeedController.bannerSpanSize(this.value, totalSpanCount, position, itemCount);
            case 4:
                return FeedController.adSpanSize(this.value, totalSpanCount, position, itemCount);
            case 5:
                return FeedController.carouselSpanSize(this.value, totalSpanCount, position, itemCount);
            case 6:
                return FeedController.footerSpanSize(this.value, totalSpanCount, position, itemCount);
            case 9:
                return RecipeCategoryController.headerSpanSize(this.value, totalSpanCount, position, itemCount);
            case 10:
                return RecipeCategoryController.recipeSpanSize(this.value, totalSpanCount, position, itemCount);
            case 11:
                return RecipeCategoryController.sortBarSpanSize(this.value, totalSpanCount, position, itemCount);
            case 12:
                return RecipeCategoryController.tagSpanSize(this.value, totalSpanCount, position, itemCount);
            case 13:
                return RecipeCategoryController.adSpanSize(this.value, totalSpanCount, position, itemCount);
            case 14:
                return RecipeCategoryController.emptySpanSize(this.value, totalSpanCount, position, itemCount);
            case 15:
                return RecipeCategoryController.loadingSpanSize(this.value, totalSpanCount, position, itemCount);
            case 16:
                return RecipeCategoryController.footerSpanSize(this.value, totalSpanCount, position, itemCount);
            default:
                return DishFeedController.dishSpanSize(this.value, totalSpanCount, position, itemCount);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Bitmap.CompressFormat compressFormat = UCropActivity.L;
        Insets insets = windowInsetsCompat.e(519);
        // Top padding is always set to 0; the other three sides come from the insets.
        view.setPaddingRelative(insets.a_4, 0, insets.c, insets.d);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is value plus insets.d; e.g. 56 plus 24 gives 80.
        int i = this.value + insets.d;
        // Reassigning only on change avoids a new layout request on every inset dispatch with the
        // same values.
        if (layoutParams.height != i) {
            layoutParams.height = i;
            view.setLayoutParams(layoutParams);
        }
        // The same insets are returned unconsumed, so the view's children still receive them.
        return windowInsetsCompat;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.getClass();
        MediaMetricsListener mediaMetricsListener = (MediaMetricsListener) analyticsListener;
        int i = this.value;
        // Value 1 also sets v; l receives the value in every case.
        if (i == 1) {
            mediaMetricsListener.v = true;
        }
        mediaMetricsListener.l = i;
    }

    /**
     * Builds kind 8, whose value is what invoke() records.
     */
    public SpanInsetsCallback(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
        this.kind = 8;
        this.value = i;
    }
}
