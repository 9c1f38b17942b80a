/*
 * Resolves a wrapper URL into a playable video URL before a deadline; the result comes through a
 * callback, and the returned handle can cancel the request.
 */
package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface UrlResolver {

  interface ResolveCallback {

    void onResolved(@NonNull String videoUrl);

    void onFailure(@NonNull IOException e, @NonNull VideoErrorCode error);
  }


  interface ResolveHandle {
    void cancel();
  }

  @NonNull
  ResolveHandle resolve(@NonNull String wrapperUrl, long deadline, @NonNull ResolveCallback callback);
}
