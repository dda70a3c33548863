/*
 * Loads bitmaps from the app's assets on a background thread, keeps them in a soft-referenced
 * memory cache, and hands them to callbacks on the thread that built the loader. For a cached
 * bitmap, loadDrawable returns a drawable at once. Otherwise it queues a request, starts a loader
 * thread if none is taking requests, and returns null; the result comes later through the
 * callback. The loader drains the shared pending list oldest first through takeRequest. The
 * loaderRunning flag, guarded by that list's lock, keeps at most one loader taking requests.
 */
package com.mivorio.dev706158.app775530;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
    private static final String TAG = ImageLoader.class.getName();
    /**
     * Used by both the calling thread and the loader thread; the MemoryImageCache methods are
     * synchronized for that reason.
     */
    final ImageCache cache;
    private final ArrayList<ImageRequest> pendingRequests;
    /**
     * Bound to the looper of the thread that constructs the loader, so every callback posted
     * through it runs on that thread; that thread must have a looper.
     */
    private final Handler handler = new Handler();
    /**
     * One runnable shared by every loader thread, so its monitor also orders an old thread against
     * its replacement.
     */
    private final LoaderThreadTask loaderRunnable = new LoaderThreadTask();
    /**
     * Held weakly so pending loads do not keep the context alive; requests handled after it is
     * collected are skipped.
     */
    private WeakReference<Context> contextRef = null;
    private Thread loaderThread = new Thread(loaderRunnable);
    /**
     * Guarded by pendingRequests: true from a loader's start until it finds the list empty.
     */
    private boolean loaderRunning = false;
    private ImageLoader(final ImageCache cache, Context context) {
        this.cache = cache;
        pendingRequests = new ArrayList<ImageRequest>();
        this.contextRef = new WeakReference<Context>(context);
    }
    public static ImageLoader create(final Context context) {
        return new ImageLoader(new MemoryImageCache(), context);
    }
    public final BitmapDrawable loadDrawable(final String url, final ImageCallback callback) {
        final ImageRequest request;
        // A key can be present while its soft reference has been cleared; the null bitmap then
        // falls through, and the image is queued to load again.
        if (cache.contains(url)) {
            final Bitmap bitmap = cache.get(url);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        request = new ImageRequest(url, callback);
        synchronized (pendingRequests) {
            pendingRequests.add(request);
            // A thread cannot be restarted, so one that has stopped taking requests is replaced;
            // while it still takes them, the new request is picked up by its loop.
            if (!loaderRunning) {
                loaderRunning = true;
                if (loaderThread.getState() != Thread.State.NEW) {
                    loaderThread = new Thread(loaderRunnable);
                }
                loaderThread.start();
            }
        }
        // Null means the image was queued. The callback receives it later, or never if the load
        // fails.
        return null;
    }
    public interface ImageCallback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }
    protected interface ImageCache {
        Bitmap get(String url);
        void put(String url, Bitmap bitmap);
        boolean contains(String url);
    }
    protected static final class MemoryImageCache implements ImageCache {
        private final HashMap<String, SoftReference<Bitmap>> bitmapHashMap;
        public MemoryImageCache() {
            this.bitmapHashMap = new HashMap<String, SoftReference<Bitmap>>();
        }
        @Override
        public final synchronized Bitmap get(final String key) {
            // Returns null once the collector has cleared the bitmap, which is why callers test
            // the result.
            return bitmapHashMap.get(key).get();
        }
        @Override
        public final synchronized void put(final String key, final Bitmap bitmap) {
            // Replaces any earlier entry for the key. The soft reference lets the collector
            // reclaim the bitmap under memory pressure.
            bitmapHashMap.put(key, new SoftReference<Bitmap>(bitmap));
        }
        @Override
        public final synchronized boolean contains(final String key) {
            return bitmapHashMap.containsKey(key);
        }
    }
    final class ImageRequest {
        final String url;
        final ImageCallback callback;
        public ImageRequest(final String url, final ImageCallback callback) {
            this.url = url;
            this.callback = callback;
        }
    }
    /**
     * The oldest request, or null once the list is empty, when the loader stops taking requests
     * in the same step, so that one added later starts a new loader.
     */
    private ImageRequest takeRequest() {
        synchronized (pendingRequests) {
            if (pendingRequests.isEmpty()) {
                loaderRunning = false;
                return null;
            }
            // Removing index 0 serves requests in the order loadDrawable added them.
            return pendingRequests.remove(0);
        }
    }
    final class LoaderThreadTask implements Runnable {
        @Override
        public final void run() {
            // Taking the shared runnable's lock means a replacement thread waits until the
            // previous one has left its loop.
            synchronized (this) {
                while (true) {
                    final ImageRequest request = takeRequest();
                    if (request == null) {
                        break;
                    }
                    // Already cached, for example from an earlier duplicate request, so the bitmap
                    // is delivered without reading the asset again.
                    if (cache.contains(request.url) && cache.get(request.url) != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (request.callback != null) {
                                    // Read again on the handler thread, because the soft reference
                                    // may be cleared between the check and this run; in that case
                                    // the callback is not called.
                                    final Bitmap bitmap = cache.get(request.url);
                                    if (bitmap != null) {
                                        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    } else {
                        final Context context = contextRef != null
                                                ? contextRef.get()
                                                : null;
                        // With the context gone the request is dropped without a callback, and the
                        // loop goes on draining the queue.
                        if (context == null) {
                            continue;
                        }
                        InputStream is = null;
                        try {
                            is = context.getResources()
                                    .getAssets()
                                    .open(request.url);
                            try {
                                final Bitmap bmp = BitmapDecoder.decodeStream(is);
                                // A null decode result caches nothing and delivers nothing.
                                if (bmp != null) {
                                    cache.put(request.url, bmp);
                                    // Passing the resources gives the drawable the display
                                    // density.
                                    final BitmapDrawable img = new BitmapDrawable(context.getResources(), bmp);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (request.callback != null) {
                                                request.callback.onBitmapLoaded(img);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // Closing in the inner finally releases the stream even when
                                // decoding throws; an IOException from close is caught with the
                                // others.
                                is.close();
                            }
                        } catch (final IOException e) {
                            // an unreadable asset drops the request
                        }
                    }
                }
            }
        }
    }
}
