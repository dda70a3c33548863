/*
 * Drives the picture viewer, Gallery142388_Content, opened at a chosen index, and checks paging,
 * up navigation to the grid, the caption toggle, sharing and saving a wallpaper. Pages are read
 * straight from the pager adapter's fragmentRefs. The controller from the latest open is kept so a
 * test can recreate the activity and check what survives.
 */
package com.mivorio.dev706158.app775530;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private ActivityController<Gallery142388_Content> controller;

    /**
     * The index_position extra picks the page shown first; setup takes the activity through to
     * resumed.
     */
    private Gallery142388_Content open(final int index) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery142388_Content.class);
        intent.putExtra("index_position", index);
        controller = Robolectric.buildActivity(Gallery142388_Content.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns null when the reference for that position no longer holds a fragment.
     */
    private static View page(final Gallery142388_Content activity, final int position) {
        final PhotoViewerFragment fragment =
                (PhotoViewerFragment) activity.pagerAdapter.fragmentRefs.get(position).get();
        return fragment == null ? null : fragment.getView();
    }

    private static String title(final View page) {
        return ((TextView) page.findViewById(R.id.photo_title)).getText().toString();
    }

    /**
     * Throws NullPointerException for a page that is not live.
     */
    private static int captionVisibility(final Gallery142388_Content activity, final int position) {
        return page(activity, position).findViewById(R.id.caption_area).getVisibility();
    }

    @Test
    public void opensAtTappedPictureSwipesAndGoesUpToGrid() throws Exception {
        final Gallery142388_Content activity = open(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        final View page = page(activity, 1);
        // Index 1 is the second picture, so the title and caption are those of picture 2.
        assertEquals("Orange", title(page));
        assertEquals("Picture 2: an orange placeholder",
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        // The image arrives through a callback, so the looper is pumped until the photo view's tag
        // clears before its drawable is checked.
        StartApp.idleUntilImagesShown(page);
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());

        activity.viewPager.setCurrentItem(2, true);
        // A smooth scroll finishes only as the looper runs, so a second of looper time passes
        // before page 2 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Yellow", title(page(activity, 2)));

        // android.R.id.home is the up button; it must start the grid activity and finish the
        // viewer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        final Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery142388.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridHasNoUpButtonViewerHasOne() {
        final Gallery142388 grid = Robolectric.buildActivity(Gallery142388.class).setup().get();
        // The grid is the top screen, so it reports no parent to go up to.
        assertFalse(grid.isParentReachable());
        assertTrue(open(0).isParentReachable());
    }

    @Test
    public void captionsToggleOnAllLivePagesAndSurviveRecreation() {
        Gallery142388_Content activity = open(1);
        shadowOf(activity).clickMenuItem(R.id.captions);
        // The other live pages change at once, the current one at the end of its animation.
        assertEquals(View.GONE, captionVisibility(activity, 0));
        assertEquals(View.GONE, captionVisibility(activity, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionVisibility(activity, 1));

        shadowOf(activity).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i <= 2; i++) {
            assertEquals(View.VISIBLE, captionVisibility(activity, i));
        }

        shadowOf(activity).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Captions are hidden again before recreating, so the page shown afterwards proves the
        // setting was kept.
        controller.recreate();
        activity = controller.get();
        assertEquals(View.GONE, captionVisibility(activity, 1));
        // Jumping to page 3 without animation checks a page beyond those read so far; it too
        // starts hidden.
        activity.viewPager.setCurrentItem(3, false);
        assertEquals(View.GONE, captionVisibility(activity, 3));
    }

    @Test
    public void shareItemAndContextMenuShareThePageShown() {
        final Gallery142388_Content activity = open(1);
        // Index 1 maps to photo_02.jpg, as the file names count from one.
        final Uri expected = Uri.parse(GalleryTest.PROVIDER + GalleryTest.GALLERY + "photo_02.jpg");
        shadowOf(activity).clickMenuItem(R.id.share);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does; its
        // stream is the provider URI of the page shown.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // ContextMenuBuilder collects what the page adds to its context menu: two items, the first
        // in group 1, and selecting the second shares the same picture.
        final ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        page(activity, 1).createContextMenu(menu);
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        activity.onContextItemSelected(menu.getItem(1));
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperShowsRationaleThenSavesThePageShown() throws Exception {
        final Gallery142388_Content activity = open(1);
        // With a rationale due, the first wallpaper click shows an explanation dialog before any
        // permission request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click so the permission request is made before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Drains one started activity, if any, so the read at the end sees the intent from the
        // second click.
        shadowOf(activity).getNextStartedActivity();

        // Once the permission is held, the same menu item saves the shown picture straight to
        // wallpaper.jpg in GalleryTest's wallpaper folder, byte for byte the photo_02 asset, and
        // asks to attach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        final File saved = new File(GalleryTest.wallpaperFolder(), "wallpaper.jpg");
        assertArrayEquals(GalleryTest.asset("photo_02.jpg"), Files.readAllBytes(saved.toPath()));
        final Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }
}
