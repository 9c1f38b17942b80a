package com.minevel.ads;

import com.minevel.ads.common.ImageLoader;

import java.util.List;

/**
 * One-shot loader that reports once both the video and all images are ready, or on the first
 * failure.
 */
final class NativeVideoAssetLoader {

    public interface Listener {
        void onLoaded();
        void onFailed(MinevelError error);
    }

    private boolean settled;
    private boolean videoReady;
    private boolean imagesReady;
    private final Listener listener;

    private NativeVideoAssetLoader(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each call uses its own loader; the listener gets at most one of onLoaded or onFailed.
     */
    public static void load(MinevelNativeVideoAd video, ImageLoader imageLoader,
                            List<String> imageUrls, Listener listener) {
        new NativeVideoAssetLoader(listener).start(video, imageLoader, imageUrls);
    }

    /** Starts video preparation and the required image downloads. */
    private synchronized void start(MinevelNativeVideoAd video, ImageLoader imageLoader,
                                    List<String> imageUrls) {
        // prepare() may call back before it returns; the lock is re-entrant, so those synchronized
        // callbacks run here.
        video.prepare(new MinevelNativeVideoAd.ReadyListener() {
            @Override
            public void onReady() {
                markVideoReady();
            }

            @Override
            public void onFailed() {
                fail(MinevelError.VIDEO_FILE_ERROR);
            }
        });

        // Video preparation may already have failed; then the images are not loaded.
        if (settled) {
            return;
        }
        // An empty list counts as loaded, so only the video decides the result.
        if (imageUrls.isEmpty()) {
            markImagesReady();
            return;
        }

        imageLoader.batchLoadImages(imageUrls, new ImageLoader.OnBatchImageEventListener() {
            @Override
            public void onBatchImageLoadedAndCached() {
                markImagesReady();
            }

            @Override
            public void onBatchImageLoadFail() {
                fail(MinevelError.NETWORK_ERROR);
            }
        });
    }

    /** Records success for the video path and completes only if images already succeeded. */
    private synchronized void markVideoReady() {
        videoReady = true;
        completeIfReady();
    }

    /** Records success for the image path and completes only if video already succeeded. */
    private synchronized void markImagesReady() {
        imagesReady = true;
        completeIfReady();
    }

    /**
     * Caller must hold the lock; both mark methods do, so the two success paths cannot both
     * complete.
     */
    private void completeIfReady() {
        if (settled || !videoReady || !imagesReady) {
            return;
        }
        settled = true;
        // Called while holding the loader's lock.
        listener.onLoaded();
    }

    /** Settles the first failure so slower resource callbacks cannot also notify the caller. */
    private synchronized void fail(MinevelError error) {
        if (settled) {
            return;
        }
        settled = true;
        listener.onFailed(error);
    }
}
