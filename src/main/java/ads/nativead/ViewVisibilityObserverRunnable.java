/*
 * Runnable that makes one deferred call on a ViewVisibilityObserver, chosen by kind: 0 calls
 * static b, 1 calls static c, and any other value calls static a.
 */
package ads.nativead;

import com.smaato.sdk.nativead.view.ViewVisibilityObserver;

@SuppressWarnings("unchecked")
public final class ViewVisibilityObserverRunnable implements Runnable {

  public final int kind;
  public final ViewVisibilityObserver observer;

  public ViewVisibilityObserverRunnable(ViewVisibilityObserver observer, int kind) {
    this.kind = kind;
    this.observer = observer;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ViewVisibilityObserver.b(observer);
        return;
      case 1:
        ViewVisibilityObserver.c(observer);
        return;
      // Any kind other than 0 or 1, including negative values, lands here.
      default:
        ViewVisibilityObserver.a(observer);
        return;
    }
  }
}
