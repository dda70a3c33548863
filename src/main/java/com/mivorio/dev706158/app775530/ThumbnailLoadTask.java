package com.mivorio.dev706158.app775530;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded image in its view when the view still waits for that url (its tag), then clears
 * the tag; a view that was rebound to another url in the meantime is left alone.
 */
final class ThumbnailLoadTask implements ImageLoader.ImageCallback {
    private final ImageView imageView;
    private final String url;

    ThumbnailLoadTask(final ImageView imageView, final String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onBitmapLoaded(final BitmapDrawable drawable) {
        if (url.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
