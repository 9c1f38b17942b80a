/*
 * Extends BannerStoryModel with chained setters for the story and context, typed id helpers,
 * optional bound and unbound listeners, and field-based equality. Each setter calls g() before it
 * changes a field and returns this, so calls can be chained. The single-letter overrides that take
 * ids or a span callback forward to the typed methods, so callers get the same model back. equals
 * and hashCode combine the superclass result with the story, the context and whether each listener
 * is set.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Story;

public class BannerStoryModel_ extends BannerStoryModel implements GeneratedModel<BannerStoryModel.BannerStoryViewHolder> {
    private OnModelBoundListener<BannerStoryModel_, BannerStoryModel.BannerStoryViewHolder> onBoundListener;
    private OnModelUnboundListener<BannerStoryModel_, BannerStoryModel.BannerStoryViewHolder> onUnboundListener;

    /**
     * These overrides send the base-type calls through id, spanSizeOverride, idText, idTexts and
     * ids, and each of those returns this model.
     */
    @Override
    public EpoxyModel a(long id) {
        return this.id(id);
    }

    @Override
    public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return this.spanSizeOverride(spanSizeOverrideCallback);
    }

    @Override
    public EpoxyModel a(CharSequence idText) {
        return this.idText(idText);
    }

    @Override
    public EpoxyModel a(CharSequence firstIdText, CharSequence... idTexts) {
        return this.idTexts(firstIdText, idTexts);
    }

    @Override
    public EpoxyModel a(Number... ids) {
        return this.ids(ids);
    }

    @Override
    public void a(EpoxyController controller) {
        // The superclass handling runs first, then b receives the same controller.
        super.a(controller);
        this.b(controller);
    }

    @Override
    public void a(EpoxyViewHolder holder, BannerStoryModel.BannerStoryViewHolder dataBindingHolder, int position) {
        // Passes the position and a message about a change between adding and binding to a.
        this.a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void a(BannerStoryModel.BannerStoryViewHolder dataBindingHolder, int position) {
        // When set, the bound listener runs before the check whose message names a change during
        // the bind call.
        if(onBoundListener != null) {
            this.onBoundListener.a(this, dataBindingHolder, position);
        }
        this.a("The model was changed during the bind call.", position);
    }

    @Override
    public void b(BannerStoryModel.BannerStoryViewHolder dataBindingHolder) {
        // The superclass unbind runs before the unbound listener, if any, is told.
        super.b(dataBindingHolder);
        if(onUnboundListener != null) {
            this.onUnboundListener.a(this, dataBindingHolder);
        }

    }

    public BannerStoryModel_ setStory(Story story) {
        // Example chain: new BannerStoryModel_().setContext(c).setStory(s).id(7) returns the same
        // model each step.
        this.g();
        this.story = story;
        return this;
    }

    public BannerStoryModel_ setContext(Context context) {
        this.g();
        this.context = context;
        return this;
    }

    public BannerStoryModel_ id(long id) {
        super.a(id);
        return this;
    }

    public BannerStoryModel_ ids(Number... ids) {
        super.a(ids);
        return this;
    }

    public BannerStoryModel_ idText(CharSequence idText) {
        super.a(idText);
        return this;
    }

    public BannerStoryModel_ idTexts(CharSequence firstIdText, CharSequence... idTexts) {
        super.a(firstIdText, idTexts);
        return this;
    }

    public BannerStoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.a(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof BannerStoryModel_)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            BannerStoryModel_ that = (BannerStoryModel_)o;
            // Listeners count only by presence: a null one and a set one make the models unequal,
            // but two different non-null listeners do not.
            if((this.onBoundListener == null) != (that.onBoundListener == null)) {
                return false;
            } else if((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
                return false;
            } else {
                // Stories are compared with the story's own equals, and two null stories match.
                if(this.story != null) {
                    if(!this.story.equals(that.story)) {
                        return false;
                    }
                } else if(that.story != null) {
                    return false;
                }

                // Once the story matches, context alone decides: both null or equal gives true,
                // anything else false.
                if(this.context != null) {
                    if(this.context.equals(that.context)) {
                        return true;
                    }
                } else if(that.context == null) {
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds the next part. With superclass hash h and every
        // other part null, the result is h times 31 to the fourth, wrapping on int overflow.
        result = 31 * result + (this.onBoundListener != null?1:0);
        result = 31 * result + (this.onUnboundListener != null?1:0);
        result = 31 * result + (this.story != null?this.story.hashCode():0);
        result = 31 * result + (this.context != null?this.context.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        // Story and context come first, followed by the superclass's own text.
        return "BannerStoryModel_{story=" + this.story + ", context=" + this.context + "}" + super.toString();
    }
}
