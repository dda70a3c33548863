/*
 * Passes the stream straight to BitmapFactory.decodeStream and returns its bitmap, or null when
 * the data cannot be decoded.
 */
package com.mivorio.dev706158.app775530;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes the images that ImageLoader caches.
 */
final class BitmapDecoder {
    private BitmapDecoder() {
    }

    static Bitmap decodeStream(final InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }
}
