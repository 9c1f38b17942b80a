/*
 * One object serves as a media3 listener event, a Firebase event handler and RxJava Consumer,
 * Action and Function callbacks. Consumer and Action log a failure or success for the impression
 * store or the rate limiter. Function extracts seen-campaign data. The two event callbacks do
 * nothing.
 */
package analytics.events;

import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.util.Log;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.events.EventHandler;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Implements several callback interfaces at once; {@link #kind} selects the behaviour of each
 * method.
 */
@SuppressWarnings("unchecked")
public final class MultiRoleEventHandler
    implements ListenerSet.Event<AnalyticsListener>, EventHandler, Consumer, Action, Function {

  public final int kind;

  public MultiRoleEventHandler(int kind) {
    this.kind = kind;
  }

  public static LogSessionId noSessionId() {
    return LogSessionId.LOG_SESSION_ID_NONE;
  }

  /**
   * Throws ClassCastException when the argument is not a MediaMetricsManager.
   */
  public static MediaMetricsManager toMediaMetricsManager(Object o){
    return (MediaMetricsManager)(o);
  }

  @Override
  public void accept(Object p1) {
    // Only kind 23 reports the impression store; every other kind reports the rate limiter.
    switch (kind) {
      case 23:
        Log.e(
              "FIAM.Headless",
              "Impression store write failure");
        return;
      default:
        Log.e(
              "FIAM.Headless",
              "Rate limiter client write failure");
        return;
    }
  }

  @Override
  public Object apply(Object p1) {
    switch (kind) {
      // For kind 27 the input must be a CampaignImpressionList; kind 28 turns a list into an
      // Observable that emits each element in order; any other kind expects a CampaignImpression.
      case 27:
        return ((CampaignImpressionList) p1).getAlreadySeenCampaignsList();
      case 28:
        return Observable.fromIterable((List) p1);
      default:
        return ((CampaignImpression) p1).getCampaignId();
    }
  }

  @Override
  public void invoke(AnalyticsListener p1) {
    // none of the events dispatched here needs a listener callback
  }

  @Override
  public void handle(com.google.firebase.events.Event event) {
  }

  @Override
  public void run() {
    // Only kind 24 logs the impression store; every other kind logs the rate limiter.
    switch (kind) {
      case 24:
        Logging.a("Impression store write success");
        return;
      default:
        Logging.a("Rate limiter client write success");
        return;
    }
  }
}
