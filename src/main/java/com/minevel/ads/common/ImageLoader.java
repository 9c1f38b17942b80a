/*
 * Fetches bitmaps by URL through VolleyQueue, checking the BitmapCache from Minevel.getBitmapCache
 * first and storing each result back. loadImage handles one URL with a per-image listener.
 * batchLoadImagesImpl loads a list and reports once, using the instance counter mFinishedCount to
 * tell when every URL has either loaded or failed. Both batchLoadImages overloads funnel into that
 * implementation, each setting exactly one of its two listeners.
 */
package com.minevel.ads.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.minevel.ads.Minevel;
import com.minevel.internal.ads.network.VolleyQueue;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads bitmaps through the shared VolleyQueue, checking Minevel's BitmapCache first.
 */
public class ImageLoader {

    public interface OnImageEventListener {
        void onImageLoadedAndCached(Bitmap bitmap);
        void onImageLoadFail();
    }

    public interface OnBatchImageEventListener {
        void onBatchImageLoadedAndCached();
        void onBatchImageLoadFail();
    }

    public interface OnBatchImageEventListenerWithResult {
        void onBatchImageLoadedAndCached(Map<String, Drawable> drawables);
        void onBatchImageLoadFail();
    }

    /**
     * Static, yet every constructor reassigns it from Minevel.getBitmapCache.
     */
    private static BitmapCache mCache;

    private final VolleyQueue mMinevelVolley;

    /** Weak reference to the Context used for accessing the resources. **/
    private final WeakReference<Context> contextRef;

    /**
     * Counts the finished images of the current batch. It is zeroed at the start of each batch and
     * again when it reaches the batch size.
     */
    private int mFinishedCount;

    public ImageLoader(Context context) {
        mMinevelVolley = VolleyQueue.getInstance(context);
        mCache = Minevel.getBitmapCache();

        contextRef = new WeakReference<>(context);
    }

    private void batchLoadImagesImpl(List<String> resourceUrls, final OnBatchImageEventListener listener,
                                     final OnBatchImageEventListenerWithResult listenerWithResult) {
        // batchCount is the completion target. For an empty list no image ever finishes, so
        // neither listener is called.
        final int batchCount = resourceUrls.size();
        final Map<String, Drawable> drawables =new HashMap<>();
        // A one-element array so the anonymous listeners can set it. Unlike mFinishedCount, it
        // belongs to this batch only.
        final boolean[] batchFailed = {false};

        resetBatchCounter();

        for (final String resourceUrl: resourceUrls) {
            // Cache hits are counted synchronously inside this loop, so if every URL is cached the
            // success callback fires before the method returns.
            Bitmap bitmap = mCache.getBitmap(resourceUrl);
            if (bitmap == null) {
                Response.Listener<Bitmap> responseListener = new Response.Listener<Bitmap>() {

                    @Override
                    public void onResponse(Bitmap bitmap) {
                        mCache.putBitmap(resourceUrl, bitmap);

                        // A null bitmap or a collected Context stores a null Drawable under the
                        // URL, so users of the result map must handle null values.
                        Drawable drawable = (bitmap != null && contextRef.get() != null) ?
                                new BitmapDrawable(contextRef.get().getResources(), bitmap) : null;
                        drawables.put(resourceUrl, drawable);

                        // Counts the images of this batch that have finished loading
                        increaseBatchCounter();

                        // Notify only once every image of the batch has loaded
                        if (mFinishedCount == batchCount) {
                            resetBatchCounter();
                            // Once a failure has been reported, success is suppressed so the batch
                            // never reports both.
                            if (batchFailed[0]) {
                                return;
                            }

                            if (listener != null) {
                                listener.onBatchImageLoadedAndCached();
                            }
                            if (listenerWithResult != null) {
                                listenerWithResult.onBatchImageLoadedAndCached(drawables);
                            }
                        }
                    }
                };

                // Fires once per failed image and advances the counter. Failure is reported for
                // the first failed image only, and that batch then never reports success.
                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        increaseBatchCounter();
                        // A failed image still counts toward completion so the counter resets at
                        // batch end. Example: for URLs A, B and C, if B fails it reports failure
                        // at count 2. C's success then brings the count to 3, resets it, sees
                        // batchFailed and returns silently.
                        if (mFinishedCount == batchCount) {
                            resetBatchCounter();
                        }
                        if (batchFailed[0]) {
                            return;
                        }
                        batchFailed[0] = true;
                        if (listener != null) {
                            listener.onBatchImageLoadFail();
                        }
                        if (listenerWithResult != null) {
                            listenerWithResult.onBatchImageLoadFail();
                        }
                    }
                };

                // A zero maximum width and height ask Volley for the full decoded size. RGB_565
                // drops alpha and uses two bytes per pixel.
                ImageRequest request = new ImageRequest(resourceUrl, responseListener, 0, 0,
                        ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, errorListener);

                // Adds are serialized by locking on the VolleyQueue object itself.
                synchronized (mMinevelVolley) {
                    mMinevelVolley.getQueue().add(request);
                }
            }
            else {

                mCache.putBitmap(resourceUrl, bitmap);

                Drawable drawable = (contextRef.get() != null) ?
                        new BitmapDrawable(contextRef.get().getResources(), bitmap) : null;
                drawables.put(resourceUrl, drawable);

                // Counts the images of this batch that have finished loading
                increaseBatchCounter();

                // Notify only once every image of the batch has loaded
                if (mFinishedCount == batchCount) {
                    resetBatchCounter();
                    if (batchFailed[0]) {
                        break;
                    }

                    if (listener != null) {
                        listener.onBatchImageLoadedAndCached();
                    }
                    if (listenerWithResult != null) {
                        listenerWithResult.onBatchImageLoadedAndCached(drawables);
                    }
                }
            }
        }
    }

    private void increaseBatchCounter() {
        mFinishedCount++;
    }

    public void loadImage(final String resourceUrl, final OnImageEventListener eventListener) {
        // A cache hit calls the listener synchronously on the caller's thread. A miss calls it
        // later, when Volley delivers the response.
        Bitmap bitmap = mCache.getBitmap(resourceUrl);
        if (bitmap == null) {
            Response.Listener<Bitmap> responseListener = new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap bitmap) {
                    mCache.putBitmap(resourceUrl, bitmap);
                    eventListener.onImageLoadedAndCached(bitmap);
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The VolleyError detail is dropped, so listeners learn only that loading
                    // failed.
                    eventListener.onImageLoadFail();
                }
            };

            ImageRequest request = new ImageRequest(resourceUrl, responseListener, 0, 0,
                    ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, errorListener);

            synchronized (mMinevelVolley) {
                mMinevelVolley.getQueue().add(request);
            }
        }
        else {

            mCache.putBitmap(resourceUrl, bitmap);
            eventListener.onImageLoadedAndCached(bitmap);
        }

    }

    private void resetBatchCounter() {
        mFinishedCount = 0;
    }

    public void batchLoadImages(List<String> resourceUrls, OnBatchImageEventListener listener) {
        this.batchLoadImagesImpl(resourceUrls, listener, null);
    }

    /**
     * This overload also receives a map from each URL to its Drawable.
     */
    public void batchLoadImages(List<String> resourceUrls, OnBatchImageEventListenerWithResult listener) {
        this.batchLoadImagesImpl(resourceUrls, null, listener);
    }

    /**
     * The ImageView is held by the listener until the request completes. On failure it is left
     * unchanged and only a log line is written.
     */
    public void loadImageView(final ImageView imageView, final String resourceUrl) {

        OnImageEventListener eventListener = new OnImageEventListener() {

            @Override
            public void onImageLoadedAndCached(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onImageLoadFail() {
                Minevel.log("[Minevel SDK]", "Fail to load and cache image:", resourceUrl);
            }
        };

        loadImage(resourceUrl, eventListener);
    }
}
