/*
 * Keeps a title and subtitle as StringAttributeData and binds them, resolved with the view's
 * context, onto a full-width market home title view. The setters call onMutation and then store
 * the text with setValue. equals and hashCode compare the two holders, and the two-argument bind
 * resolves again only the holder whose value differs from the previous model's. No listener is
 * held, so unbind has nothing to clear.
 */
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

    /**
     * Both holders are final and created with the model, so the null branches in equals, hashCode
     * and bind never apply.
     */
    public final StringAttributeData title = new StringAttributeData();

    public final StringAttributeData subTitle = new StringAttributeData();

    @Override
    public void handlePostBind(MarketHomeTitleView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketHomeTitleView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(MarketHomeTitleView view) {
        // toString(context) turns the stored data into text using the view's context at bind time.
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setTitle(title.toString(view.getContext()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketHomeTitleViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketHomeTitleViewModel_ that = (MarketHomeTitleViewModel_) o;

        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) return false;

        return true;
    }

    @Override
    public void bind(MarketHomeTitleView view, EpoxyModel previousModelNotCasted) {
        if (!(previousModelNotCasted instanceof MarketHomeTitleViewModel_)) {
            view.setSubTitle(subTitle.toString(view.getContext()));
            view.setTitle(title.toString(view.getContext()));
            return;
        }
        MarketHomeTitleViewModel_ that = (MarketHomeTitleViewModel_) previousModelNotCasted;
        // Only a holder that changed is resolved and pushed, so an unchanged title costs nothing
        // on a partial rebind.
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            view.setSubTitle(subTitle.toString(view.getContext()));
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.market_home_title_layout;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        // Trace with base hash 0, title hash 3 and subtitle hash 4: (0+3)*31 = 93, then 93+4 = 97.
        result = result + (subTitle != null ? subTitle.hashCode() : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public MarketHomeTitleViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, MarketHomeTitleView object) {
    }

    @Override
    public void unbind(MarketHomeTitleView view) {
    }

    @Override
    public String toString() {
        return "MarketHomeTitleViewModel_{" +
                "title_StringAttributeData=" + title +
                ", subTitle_StringAttributeData=" + subTitle +
                "}" + super.toString();
    }

    /**
     * Uses the fixed key "title", so every model built with titleId shares one id.
     */
    public final MarketHomeTitleViewModel_ titleId() {
        super.id("title");
        return this;
    }

  @Override
  public MarketHomeTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketHomeTitleViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public MarketHomeTitleViewModel_ title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }

  /**
   * The setter is named subtitle but writes the subTitle field, passing the text unchanged to
   * setValue, as title does.
   */
  public MarketHomeTitleViewModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subTitle.setValue(subtitle);
    return this;
  }
}
