/*
 * Reads a bundled picture back through the app's content provider with a ContentResolver, as
 * another app would: the raw bytes, the row that query returns, the MIME type, and the error for
 * an asset that does not exist. The URIs are built from GalleryTest's provider and gallery
 * prefixes.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri picture = Uri.parse(GalleryTest.PROVIDER + GalleryTest.GALLERY + "photo_04.jpg");
    /**
     * Unlike the picture, this URI leaves out the gallery folder and points at no asset, as the
     * failing open below shows.
     */
    private final Uri missing = Uri.parse(GalleryTest.PROVIDER + "missing.jpg");

    @Test
    public void opensBundledPictureForOtherApps() throws Exception {
        // The resources close in reverse order, the stream before its descriptor.
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(picture, "r");
                InputStream in = descriptor.createInputStream()) {
            assertArrayEquals(GalleryTest.asset("photo_04.jpg"), GalleryTest.readAll(in));
        }
    }

    @Test
    public void queryAndTypeDescribeThePicture() throws Exception {
        // A null projection asks the provider for its default columns; moveToFirst returns true
        // only if the cursor holds at least one row.
        try (Cursor cursor = resolver.query(picture, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_04.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
            assertEquals(GalleryTest.asset("photo_04.jpg").length, cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(picture));

        // A missing asset has no known size, so the column is left out.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
    }

    @Test
    public void missingAssetNamesTheUri() {
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            // Reached only if opening the missing asset does not throw; the expected message ends
            // with the full URI string.
            fail();
        } catch (final FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}
