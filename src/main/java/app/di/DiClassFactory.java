/*
 * Supplies objects to a dependency container by calling one of two static builders on
 * DiWebViewLayer, with the choice fixed by the mode given at construction.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.webview.DiWebViewLayer;

public final class DiClassFactory implements ClassFactory {

  public final int mode;

  public DiClassFactory(final int mode) {
    this.mode = mode;
  }

  @Override public final Object get(final DiConstructor diConstructor) {

    // Mode 0 calls c; every other mode, including negative values, falls through to b.
    switch (mode) {
      case 0:
        return DiWebViewLayer.c(diConstructor);
      default:
        return DiWebViewLayer.b(diConstructor);
    }
  }
}
