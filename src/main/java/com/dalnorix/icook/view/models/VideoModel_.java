/*
 * Wraps VideoModel with chained setters and getters for videoUrl, context and thumbnailUrl.
 * Overrides of id, layout, show, hide and reset return this. equals, hashCode and toString cover
 * those three fields plus the parent's state. Equal instances hash alike because both methods read
 * the same fields, and the parent must also agree through super.equals.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class VideoModel_ extends VideoModel {
    public VideoModel_(Context context, String videoUrl, String thumbnailUrl) {
        super(context, videoUrl, thumbnailUrl);
    }

    /**
     * Writes the field directly, and a changed URL reaches the view only on the next bind.
     */
    public VideoModel_ videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public String videoUrl() {
        return videoUrl;
    }

    public VideoModel_ context(Context context) {
        this.context = context;
        return this;
    }

    public Context context() {
        return context;
    }

    /**
     * Sets the image source that bindData loads.
     */
    public VideoModel_ thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public String thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public VideoModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VideoModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public VideoModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VideoModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public VideoModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Nulls the three fields, then lets the parent reset its own state.
     */
    @Override
    public VideoModel_ reset() {
        videoUrl = null;
        context = null;
        thumbnailUrl = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Subclasses of VideoModel_ pass this check, and the parent state is compared next.
        if (!(o instanceof VideoModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        VideoModel_ that = (VideoModel_) o;

        // Null-safe check: two null URLs match, but null against a value does not.
        if (videoUrl != null ? !videoUrl.equals(that.videoUrl) : that.videoUrl != null) {
            return false;
        }
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Fields are folded in with multiplier 31, in the same order as equals. With all three
        // null, the result is 31*31*31 times the parent hash.
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the three fields, then appends the parent's toString.
        return "VideoModel_{" +
                "videoUrl=" + videoUrl +
                ", context=" + context +
                ", thumbnailUrl=" + thumbnailUrl +
                "}" + super.toString();
    }
}
