/*
 * Holds a cover, title, subtitle, background value and click listener for a full-width category
 * banner and pushes them into the banner view. The setters call onMutation before storing and
 * return this. equals and hashCode cover every field, counting the listener only by whether it is
 * set, and the partial bind uses the same comparisons to touch only changed view properties. A
 * full bind also sets the view's url to null, and unbind drops the click listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * @see MarketCategoryBannerView
 */
public class MarketCategoryBannerViewModel_ extends EpoxyModel<MarketCategoryBannerView>
        implements GeneratedModel<MarketCategoryBannerView> {

    /**
     * These fields are public, so assigning them directly skips onMutation; the setters at the end
     * are the path that runs it.
     */
    public String cover;

    public String title;

    public String subTitle;

    /**
     * Passed unchanged to setItemBackground and 0 until a setter changes it.
     */
    public int itemBackground;

    public View.OnClickListener onClick;

    @Override
    public void handlePostBind(MarketCategoryBannerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketCategoryBannerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketCategoryBannerViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketCategoryBannerViewModel_ that = (MarketCategoryBannerViewModel_) o;

        if ((cover != null ? !cover.equals(that.cover) : that.cover != null)) return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) return false;
        if (itemBackground != that.itemBackground) return false;
        // Listeners compare by presence only, so replacing one non-null listener with another
        // leaves the models equal.
        if ((onClick == null) != (that.onClick == null)) return false;

        return true;
    }

    @Override
    public void bind(MarketCategoryBannerView view, EpoxyModel previousModelNotCasted) {
        // A previous model of another type gives nothing to compare, so every property is set
        // through the full bind.
        if (!(previousModelNotCasted instanceof MarketCategoryBannerViewModel_)) {
            bind(view);
            return;
        }
        MarketCategoryBannerViewModel_ that = (MarketCategoryBannerViewModel_) previousModelNotCasted;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            view.setSubTitle(subTitle);
        }
        if ((cover != null ? !cover.equals(that.cover) : that.cover != null)) {
            view.setCover(cover);
        }
        if (itemBackground != that.itemBackground) {
            view.setItemBackground(itemBackground);
        }
        // Only nullness is compared, so a new non-null listener that replaces an old non-null one
        // is not passed to the view here.
        if ((onClick == null) != (that.onClick == null)) {
            view.setClick(onClick);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.market_category_banner_layout;
    }

    @Override
    public int hashCode() {
        // Trace with all strings null, itemBackground 4, a listener set and base hash 0: 0, 0, 0,
        // then 0*961+4 = 4, then 4*31+1 = 125.
        int result = super.hashCode() * 28629151;
        result = (result + (cover != null ? cover.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        // the url is always null and adds nothing but another factor of 31
        result = (result + (subTitle != null ? subTitle.hashCode() : 0)) * 961 + itemBackground;
        result = result * 31 + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public MarketCategoryBannerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, MarketCategoryBannerView object) {
    }

    @Override
    public void unbind(MarketCategoryBannerView view) {
        // Only the listener is cleared, and the other properties stay as they are until the next
        // bind sets them.
        view.setClick(null);
    }

    @Override
    public String toString() {
        return "MarketCategoryBannerViewModel_{" +
                "cover_String=" + cover +
                ", title_CharSequence=" + title +
                ", subTitle_CharSequence=" + subTitle +
                ", url_String=null" +
                ", itemBackground_Int=" + itemBackground +
                ", click_OnClickListener=" + onClick +
                "}" + super.toString();
    }

    @Override
    public void bind(MarketCategoryBannerView object) {
        object.setSubTitle(subTitle);
        object.setCover(cover);
        object.setItemBackground(itemBackground);
        object.setClick(onClick);
        object.setTitle(title);
        // The url is set to null on every full bind but never by the partial bind, so partial
        // updates leave whatever url the view has.
        object.setUrl(null);
    }

    public final MarketCategoryBannerViewModel_ id(String key) {
        super.id(key);
        return this;
    }

  @Override
  public MarketCategoryBannerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketCategoryBannerViewModel_ cover(String cover) {
    // onMutation runs before the field changes so Epoxy can reject edits made after the model was
    // added to a controller.
    onMutation();
    this.cover = cover;
    return this;
  }

  public MarketCategoryBannerViewModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public MarketCategoryBannerViewModel_ subTitle(String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  public MarketCategoryBannerViewModel_ itemBackground(int itemBackground) {
    onMutation();
    this.itemBackground = itemBackground;
    return this;
  }

  public MarketCategoryBannerViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
