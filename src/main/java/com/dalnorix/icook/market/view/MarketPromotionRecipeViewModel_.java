/*
 * Epoxy model for a promoted recipe card: an int promo, a cover URL, cookingTime and title text,
 * and a click listener are set through chained setters, and bind copies them onto a
 * MarketPromotionRecipeView. No value is required, so addTo does only the base work and debug
 * validation. Setters call onMutation, and the bind hooks fail if the hash no longer matches the
 * one recorded at add time.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * Epoxy model for {@link MarketPromotionRecipeView}.
 */
public class MarketPromotionRecipeViewModel_ extends EpoxyModel<MarketPromotionRecipeView>
    implements GeneratedModel<MarketPromotionRecipeView> {
  public int promo;

  public String cover;

  /**
   * Both text holders are final; their setters write into them instead of replacing them.
   */
  public final StringAttributeData cookingTime = new StringAttributeData();

  public final StringAttributeData title = new StringAttributeData();

  public View.OnClickListener onClick;

  @Override
  public void handlePostBind(MarketPromotionRecipeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketPromotionRecipeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketPromotionRecipeView object) {
    // A full bind resolves both texts with the view's Context and always sets all five values.
    object.setCookingTime(cookingTime.toString(object.getContext()));
    object.setPromo(promo);
    object.setCover(cover);
    object.setTitle(title.toString(object.getContext()));
    object.setOnClick(onClick);
  }

  @Override
  public void bind(MarketPromotionRecipeView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MarketPromotionRecipeViewModel_)) {
      bind(object);
      return;
    }
    MarketPromotionRecipeViewModel_ that = (MarketPromotionRecipeViewModel_) previousModel;
    // cookingTime is final and never null, so only its equals check decides whether the view is
    // updated.
    if (cookingTime != null ? !cookingTime.equals(that.cookingTime) : that.cookingTime != null) {
      object.setCookingTime(cookingTime.toString(object.getContext()));
    }
    // promo is an int, compared directly.
    if (promo != that.promo) {
      object.setPromo(promo);
    }
    if (cover != null ? !cover.equals(that.cover) : that.cover != null) {
      object.setCover(cover);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    // The listener is set again only when it changes between null and non-null.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_promotion_recipe_layout;
  }

  @Override
  public MarketPromotionRecipeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy turns the string into the model's long id, so the same string always gives the same id.
   */
  public final MarketPromotionRecipeViewModel_ assignId(String assignId) {
    super.id(assignId);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketPromotionRecipeViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketPromotionRecipeViewModel_ that = (MarketPromotionRecipeViewModel_) o;
    // Covers the same five fields as bind, with the listener compared only by presence.
    if (cookingTime != null ? !cookingTime.equals(that.cookingTime) : that.cookingTime != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (promo != that.promo) return false;
    if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
    // Click listeners are compared only by presence.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    // With base hash h and promo p, the result starts as h * 28629151 + p; each later field
    // multiplies by 31 and adds its own hash, and the listener adds 1 or 0.
    result += promo;
    result = 31 * result + (cover != null ? cover.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (cookingTime != null ? cookingTime.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketPromotionRecipeViewModel_{"
        + "promo_Int=" + promo
        + ", cover_String=" + cover
        + ", title_StringAttributeData=" + title
        + ", cookingTime_StringAttributeData=" + cookingTime
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }
  @Override
  public void unbind(MarketPromotionRecipeView object) {
    // Drops the listener on unbind so that the recycled card no longer references it.
    object.setOnClick(null);
  }

  @Override
  public int getSpanSize(int y, int position, int itemCount) {
    // Returns the span count Epoxy passes first, so the card takes a full row.
    return y;
  }

  @Override
  public void onVisibilityStateChanged(int viewIndex, MarketPromotionRecipeView object) {
  }

  @Override
  public MarketPromotionRecipeViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketPromotionRecipeViewModel_ promo(int promo) {
    // onMutation runs before the write, so a change made after addTo is caught there.
    onMutation();
    this.promo = promo;
    return this;
  }

  public MarketPromotionRecipeViewModel_ cover(String cover) {
    onMutation();
    this.cover = cover;
    return this;
  }

  public MarketPromotionRecipeViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public MarketPromotionRecipeViewModel_ cookingTime(CharSequence cookingTime) {
    onMutation();
    // Stores the text in the existing holder, where equals and hashCode will read it.
    this.cookingTime.setValue(cookingTime);
    return this;
  }

  public MarketPromotionRecipeViewModel_ title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }
}
