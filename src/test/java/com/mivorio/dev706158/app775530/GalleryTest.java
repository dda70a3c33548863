/*
 * Drives the gallery screen under Robolectric. Each test starts Gallery142388 with its thumbnails
 * shown, then checks one area: the grid, tapping into the viewer, the long-press menu's share and
 * wallpaper actions, or the ImageLoader queue. Helpers build a cell's context menu, name the
 * public pictures folder that wallpaper copies go into, and read asset bytes to compare with a
 * saved file.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Shared URIs are this provider's authority followed by the asset path, as the share check
     * expects.
     */
    static final String PROVIDER = "content://com.mivorio.dev706158.app775530.provider.FileAssetProvider/";
    /**
     * Asset folder of this gallery's pictures; GALLERY plus a file name both opens an asset and
     * forms the provider path.
     */
    static final String GALLERY = "Gallery142388/gallery_775530_706158_142388/";

    private Gallery142388 activity;
    private RecyclerView recycler;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(Gallery142388.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        StartApp.idleUntilImagesShown(recycler);
    }

    @Test
    public void startShowsTitleAndGridOfThumbnails() {
        assertEquals("Machine Art Gallery", activity.getTitle().toString());
        // Six pictures, and all six cells are laid out at once on the test screen.
        assertEquals(6, recycler.getAdapter().getItemCount());
        assertEquals(6, recycler.getChildCount());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            final ImageView thumbnail = (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail);
            assertNotNull(thumbnail.getDrawable());
            // Thumbnail width and height are in pixels.
            assertEquals(80, thumbnail.getLayoutParams().width);
            assertEquals(80, thumbnail.getLayoutParams().height);
        }
        // Four columns on the 320 px screen: the fifth cell starts the second row.
        assertEquals(recycler.getChildAt(0).getLeft(), recycler.getChildAt(4).getLeft());
        assertTrue(recycler.getChildAt(4).getTop() > recycler.getChildAt(3).getTop());
    }

    @Test
    public void tapOpensViewerAtThatPictureOnce() {
        recycler.getChildAt(1).performClick();
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery142388_Content.class.getName(), started.getComponent().getClassName());
        // index_position carries the tapped adapter position, here 1.
        assertEquals(1, started.getIntExtra("index_position", -1));
        // A null next intent shows that the tap started only one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressMenuSharesProviderUri() {
        // Position 2 is the third picture, photo_03.jpg, which the shared URI below names.
        final ContextMenuBuilder menu = contextMenu(2);
        assertEquals("Picture", menu.getHeaderTitle().toString());
        // Two entries: the wallpaper entry at index 0, then share at index 1.
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());

        assertTrue(activity.onContextItemSelected(menu.getItem(1)));
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream is the provider URI of the full picture, not of its thumbnail.
        assertEquals(Uri.parse(PROVIDER + GALLERY + "photo_03.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperAsksForPermissionThenSavesAndOffersCopy() throws Exception {
        // Position 0 is photo_01.jpg, whose asset bytes the saved copy is compared with.
        final MenuItem wallpaper = contextMenu(0).getItem(0);
        activity.onContextItemSelected(wallpaper);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Only the permission request starts: no copy is offered before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by hand with request code 2, and the save started above is then
        // expected to finish.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        final File saved = new File(wallpaperFolder(), "wallpaper.jpg");
        // The saved file must be a byte-for-byte copy of the asset.
        assertArrayEquals(asset("photo_01.jpg"), Files.readAllBytes(saved.toPath()));
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // With no cursor set yet, only the MediaStore images authority of the attach data is
        // checked.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), attach.getData().getAuthority());

        // The second copy takes the next free name; a MediaStore row found for it is used as it is.
        shadowOf(activity.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                // moveToFirst reports a row, and any column reads 42, so the image id looked up is
                // 42.
                return true;
            }

            @Override
            public int getColumnIndex(final String column) {
                return 0;
            }

            @Override
            public int getInt(final int column) {
                return 42;
            }

            @Override
            public void close() {
            }
        });
        activity.onContextItemSelected(wallpaper);
        // wallpaper.jpg from the first save still exists, so this copy is named wallpaper1.jpg.
        assertTrue(new File(wallpaperFolder(), "wallpaper1.jpg").exists());
        attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The id from the cursor is appended to the MediaStore images URI, giving a path that ends
        // in /42.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"), attach.getData());
    }

    @Test
    public void wallpaperIsWrittenDirectlyWhenNoActivityTakesChooser() {
        // The permission is granted up front so that the save runs without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes startActivity throw when no activity resolves the intent, so the
        // chooser fails and the direct WallpaperManager write is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onContextItemSelected(contextMenu(3).getItem(0));
        // A bitmap on the shadow's system wallpaper shows that the direct write happened.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling the main looper lets the broadcast reach the app's receiver, which shows the
        // toast for the change it made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // A later change that the app did not make shows no second toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wallpaperEntryIsLeftOutWhereThePolicyForbidsIt() {
        shadowOf(WallpaperManager.getInstance(activity)).setIsSetWallpaperAllowed(false);
        // A fresh activity is built after the policy change, and its menu for the same cell then
        // holds only Share.
        activity = Robolectric.buildActivity(Gallery142388.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        final ContextMenuBuilder menu = contextMenu(0);
        assertEquals(1, menu.size());
        assertEquals("Share", menu.getItem(0).getTitle().toString());
    }

    @Test
    public void requestQueuedWhileTheLoaderFinishesIsStillLoaded() throws Exception {
        final int[] loaded = {0};
        final ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {
            @Override
            public void onBitmapLoaded(final BitmapDrawable drawable) {
                loaded[0]++;
            }
        };
        // The second request is queued just as the loader posts the first picture, when its
        // thread is about to find the list empty; over many rounds some land in that gap.
        for (int round = 0; round < 200; round++) {
            loaded[0] = 0;
            // A new loader each round, so no earlier round's requests or callbacks are counted.
            final ImageLoader loader = ImageLoader.create(activity);
            loader.loadDrawable(GALLERY + "photo_01_thumb.jpg", callback);
            // Spins while the main looper is idle; once a message is queued, the first picture has
            // been posted, and the second request follows at once.
            for (int i = 0; i < 1000000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.yield();
            }
            loader.loadDrawable(GALLERY + "photo_02_thumb.jpg", callback);
            // Idles the main looper for up to about one second (500 sleeps of 2 ms) until both
            // callbacks have run; a lost request leaves the count at 1 and fails the round.
            for (int i = 0; i < 500 && loaded[0] < 2; i++) {
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The message names the round, so a failure shows how many rounds passed before it.
            assertEquals("round " + round, 2, loaded[0]);
        }
    }

    private ContextMenuBuilder contextMenu(final int position) {
        // Builds the menu that a long press on the cell at this adapter position would build; the
        // view holder must already be laid out, or the lookup returns null.
        final ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        recycler.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
        return menu;
    }

    static File wallpaperFolder() {
        // The folder name is matched exactly, double space included.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Blaze Monster  Machine Art");
    }

    static byte[] asset(final String name) throws Exception {
        // Reads one asset of this gallery fully into bytes; try-with-resources closes the stream,
        // even when a read throws.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GALLERY + name)) {
            return readAll(in);
        }
    }

    static byte[] readAll(final InputStream in) throws Exception {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        // Copies in reads of up to 8192 bytes until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
