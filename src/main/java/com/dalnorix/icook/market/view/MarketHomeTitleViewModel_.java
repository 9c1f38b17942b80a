package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * @see MarketHomeTitleView
 */
public class MarketHomeTitleViewModel_ extends EpoxyModel<MarketHomeTitleView>
        implements GeneratedModel<MarketHomeTitleView> {

    public StringAttributeData title;

    public StringAttributeData subTitle;

    @Override
    public final void a(int position, Object object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
        t(position, "The model was changed between being added to the"
                + " controller and being bound.");
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
        // title and subTitle are dereferenced without a null check, so both must be set before
        // binding. subTitle is applied before title.
        view.setSubTitle(subTitle.c(view.getContext()));
        view.setTitle(title.c(view.getContext()));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketHomeTitleViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketHomeTitleViewModel_ that = (MarketHomeTitleViewModel_) o;

        // equals accepts null attributes, even though binding does not.
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) return false;

        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModelNotCasted) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
        // Another model type means a full rebind, with each text resolved against the view's
        // Context.
        if (!(previousModelNotCasted instanceof MarketHomeTitleViewModel_)) {
            view.setSubTitle(subTitle.c(view.getContext()));
            view.setTitle(title.c(view.getContext()));
            return;
        }
        MarketHomeTitleViewModel_ that = (MarketHomeTitleViewModel_) previousModelNotCasted;
        // Only text that changed is resolved and set again.
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            view.setSubTitle(subTitle.c(view.getContext()));
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.c(view.getContext()));
        }
    }

    @Override
    public final int h() {
        return R.layout.market_home_title_layout;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        // subTitle's hash is added without another factor of 31, so the last term is not scaled.
        result = result + (subTitle != null ? subTitle.hashCode() : 0);
        return result;
    }

    @Override
    public final int i(int spanCount) {
        return spanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void p(Object object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
    }

    @Override
    public final void q(int state, Object object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
    }

    /**
     * This only casts, and nothing on the view is cleared.
     */
    @Override
    public final void s(View object) {
        MarketHomeTitleView view = (MarketHomeTitleView) object;
    }

    @Override
    public final String toString() {
        return "MarketHomeTitleViewModel_{" +
                "title_StringAttributeData=" + title +
                ", subTitle_StringAttributeData=" + subTitle +
                "}" + super.toString();
    }

    /**
     * Uses the fixed key "title", so every model set up through titleId gets the same key.
     */
    public final MarketHomeTitleViewModel_ titleId() {
        super.l("title");
        return this;
    }
}
