package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.StoryItem;

import app.homepage.StoryClickListener;
import app.homepage.StoryItemClickListener;

import java.util.BitSet;

/**
 * Model for the secondary 8x10 story card. It holds one StoryItem and two click listeners; only
 * storyItem is required.
 */
public class StoryItemCardStyleSecondary8x10ViewModel_ extends EpoxyModel<StoryItemCardStyleSecondary8x10View> implements GeneratedModel<StoryItemCardStyleSecondary8x10View> {

    // Bit 0 marks that storyItem has been assigned.
    public final BitSet validStateBits = new BitSet(3);
    public StoryItem storyItem;
    public StoryItemClickListener onItemClick;
    public StoryClickListener onSaveClick;

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
        if (!validStateBits.get(0)) {
            throw new IllegalStateException("A value is required for storyItem");
        }
    }

    @Override
    public final int h() {
        return R.layout.model_story_item_card_style_secondary_8x10;
    }

    @Override
    public final void b(int position, Object object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        StoryItemCardStyleSecondary8x10View view = (StoryItemCardStyleSecondary8x10View) object;
        t(position, "The model was changed during the bind call.");
        view.bindData();
    }

    @Override
    public final void e(Object object) {
        StoryItemCardStyleSecondary8x10View view = (StoryItemCardStyleSecondary8x10View) object;
        view.storyItem = storyItem;
        view.setOnSaveClick(onSaveClick);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        StoryItemCardStyleSecondary8x10View view = (StoryItemCardStyleSecondary8x10View) object;
        // A previous model of another class gives nothing to compare against, so every field is
        // applied.
        if (!(previousModel instanceof StoryItemCardStyleSecondary8x10ViewModel_)) {
            e(view);
            return;
        }
        StoryItemCardStyleSecondary8x10ViewModel_ that = (StoryItemCardStyleSecondary8x10ViewModel_) previousModel;

        if ((storyItem == null) != (that.storyItem == null)) {
            view.storyItem = storyItem;
        }
        if ((onSaveClick == null) != (that.onSaveClick == null)) {
            view.setOnSaveClick(onSaveClick);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    public final void p(Object object) {
    }

    @Override
    public final void q(int state, Object object) {
    }

    // Clears the listeners and per-item state from the view.
    @Override
    public final void s(View view) {
        StoryItemCardStyleSecondary8x10View itemView = (StoryItemCardStyleSecondary8x10View) view;
        itemView.setOnItemClick(null);
        itemView.setOnSaveClick(null);
        itemView.disposables.clear();
        itemView.isBound = false;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    public final StoryItemCardStyleSecondary8x10ViewModel_ id(String key) {
        // Returns the concrete type so calls can be chained without a cast.
        super.l(key);
        return this;
    }

    @Override
    public final String toString() {
        return "StoryItemCardStyleSecondary8x10ViewModel_{" +
                "storyItem_StoryItem=" + storyItem +
                ", onItemClick_OnClickListener=" + onItemClick +
                ", onSaveClick_OnClickListener=" + onSaveClick +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoryItemCardStyleSecondary8x10ViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        StoryItemCardStyleSecondary8x10ViewModel_ that = (StoryItemCardStyleSecondary8x10ViewModel_) o;

        if ((storyItem == null)!=(that.storyItem == null)) {
            return false;
        }
        if ((onItemClick == null)!=(that.onItemClick == null)) {
            return false;
        }
        if ((onSaveClick == null)!=(that.onSaveClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with super.hashCode() of 0 and all three fields set, result goes 1, then 32,
        // then 993. The products wrap silently on int overflow.
        int result = super.hashCode() * 28629151 + (storyItem!=null?1:0);
        result = 31 * result + (onItemClick!=null?1:0);
        result = 31 * result + (onSaveClick!=null?1:0);
        return result;
    }
}
