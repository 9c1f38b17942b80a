/*
 * Extends VideoModel with typed id and span-size setters that return VideoModel_, and with
 * optional bind and unbind listeners. equals, hashCode and toString cover the context, the
 * thumbnail URL and whether each listener is set. Each a(...) overload calls its typed setter,
 * which passes the value to the inherited a(...) through super and returns this.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class VideoModel_ extends VideoModel implements GeneratedModel<VideoModel.VideoViewHolder> {
  private OnModelBoundListener<VideoModel_, VideoModel.VideoViewHolder> boundListener;
  private OnModelUnboundListener<VideoModel_, VideoModel.VideoViewHolder> unboundListener;

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback overrideCallback) {
    return setSpanSizeOverride(overrideCallback);
  }

  @Override
  public EpoxyModel a(CharSequence id) {
    return setIdString(id);
  }

  @Override
  public EpoxyModel a(CharSequence id, CharSequence... startingSuffixes) {
    return setIdWithSuffixes(id, startingSuffixes);
  }

  @Override
  public EpoxyModel a(Number... ids) {
    return setIds(ids);
  }

  /**
   * Context and thumbnail URL can be given only here; nothing in the class changes them later.
   */
  public VideoModel_(Context context, String thumbnailUrl) {
    super(context, thumbnailUrl);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * super.b(object) runs first, so VideoModel clears the holder's thumbnail before any unbound
   * listener is told.
   */
  @Override
  public void b(VideoModel.VideoViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Any bound listener sees the model, holder and position first; a(...) then runs with the same
   * position.
   */
  @Override
  public void a(VideoModel.VideoViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void a(EpoxyViewHolder holder, VideoModel.VideoViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calling plain a(id) instead of super.a(id) would re-enter the override above, which calls
   * setId again, without end.
   */
  public VideoModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public VideoModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public VideoModel_ setIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public VideoModel_ setIdWithSuffixes(CharSequence id, CharSequence... startingSuffixes) {
    super.a(id, startingSuffixes);
    return this;
  }

  public VideoModel_ setSpanSizeOverride(SpanSizeOverrideCallback overrideCallback) {
    super.a(overrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VideoModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VideoModel_ that = (VideoModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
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
    // Uses the same parts as equals, so equal models hash alike. With base hash h, no listeners, a
    // null context and a URL hashing to u, the result is 923521h + u, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoModel_{"
        + "context=" + context
        + ", thumbnailUrl=" + thumbnailUrl
        + "}"
        + super.toString();
  }
}
