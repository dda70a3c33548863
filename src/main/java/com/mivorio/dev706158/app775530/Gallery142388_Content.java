/*
 * Shows the gallery's bundled asset photos in a swipeable pager, one PhotoViewerFragment per page,
 * and offers caption toggling, sharing and setting a photo as wallpaper. PhotoPagerAdapter builds
 * each page from three parallel string-array resources and keeps weak references to live
 * fragments, so the activity can push its shared captionsVisible flag to pages already on screen.
 * Setting a wallpaper runs checkStoragePermission, then setAsWallpaper, which calls
 * copyPhotoToPictures, finds or adds a MediaStore row and opens a "set as" chooser, with
 * WallpaperManager as the fallback. A receiver for wallpaper changes reads wallpaperPending to
 * show one confirmation after this activity writes the wallpaper itself.
 */
package com.mivorio.dev706158.app775530;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery142388_Content extends MivorioActivity implements ViewPager.OnPageChangeListener  {

    /**
     * Creates a PhotoViewerFragment per page and records a weak reference to each instantiated
     * fragment by position, so the activity can reach pages that are alive without keeping
     * destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Entries are cleared, not removed, when a page is destroyed, so a lookup can return a
         * reference whose get() is null; readers must check both.
         */
        Map<Integer, WeakReference<Fragment> > fragmentRefs = new HashMap<Integer, WeakReference<Fragment> >();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null if resources are unavailable; otherwise the three arrays are read at the
            // same index, so titles and captions must be at least as long as the file list.
            Fragment fragment = null;
            Resources res = getResources();
            if(res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery142388_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery142388_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery142388_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // Same asset folder prefix that getPhotoPath uses, so the viewer, sharing and
                    // wallpaper code all point at the same asset.
                    String photoFileName = "Gallery142388/gallery_775530_706158_142388/" + photoFiles[position];
                    // Passes the current captionsVisible, so a page created after a toggle already
                    // matches it, and every page shares the activity's single imageLoader.
                    fragment = PhotoViewerFragment.newInstance(photoFileName, photoTitles[position], photoCaptions[position], captionsVisible, imageLoader);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from the file array alone; the title and caption arrays are
            // indexed by the same positions in getItem.
            return getResources().getStringArray(R.array.Gallery142388_photo_files).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment it already holds for this position, or builds
            // one through getItem, so setFragmentCaptions also calls this to look up live pages.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                // Any older reference for the same position is cleared before being replaced, so
                // the map holds at most one reference per position.
                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears only the reference; the superclass has already removed the fragment itself.
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }
    }

    /**
     * Used both for the permission request and as the case matched in onRequestPermissionsResult.
     */
    protected final static int STORAGE_PERMISSION_REQUEST_CODE = 2;
    /**
     * Extras key holding the page to open first; see the start-position handling in onCreate.
     */
    protected final static String INTENT_INDEX_NAME = "index_position";
    /**
     * Bundle key under which captionsVisible survives recreation.
     */
    protected final static String CAPTION_STATE_NAME = "CaptionState";
    private static MivorioActivity.InstanceHelper activityHelper = new MivorioActivity.InstanceHelper();

    int selectedPosition = -1;
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    private boolean useIntentIndex = true;
    /**
     * Decided once when the activity is constructed; it controls whether wallpaper items appear in
     * both menus.
     */
    private boolean canSetWallpaper = !WallpaperSupportChecker.isRestricted();
    private boolean canShare = true;
    private boolean captionsAllowed = true;
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before this activity writes the wallpaper through WallpaperManager and cleared by
     * the receiver or on failure, so only that write produces a toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Field initializers run in textual order, so captionsAllowed is already true here; onCreate
     * assigns this field again anyway.
     */
    private boolean captionsVisible = captionsAllowed;
    private ImageLoader imageLoader = null;
    /**
     * Read by the rationale dialog's listener when the user confirms, so it is set before that
     * dialog is built.
     */
    private int permissionRequestCode;

    // Shows a confirmation once a wallpaper set by this activity has been applied.
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        /**
         * Fires for every wallpaper change on the device; the flag limits the toast to the change
         * this activity started, and resetting it keeps later changes silent.
         */
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Streams the asset into dest in 8 KiB chunks until read returns -1, closing both streams in
     * the finally block.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buf = new byte[8192];
            is = new BufferedInputStream(src.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dest));
            int n = 0;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so copyPhotoToPictures can delete the partly written file.
            throw e;
        } finally {
            try {
                if(is != null)
                    is.close();
                if(os != null)
                    os.close();
            } catch(IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String uniqueFilePath(final String path, final String base, final String ext) {
        String filePath = base + ext;
        File outputFile = new File(path, filePath);
        int counter = 0;
        while(outputFile.exists()) {
            filePath = base + ++counter + ext;
            outputFile = new File(path, filePath);
        }
        return "file://" + path + File.separator + filePath;
    }

    /**
     * Copies the asset at the given position into an app-specific folder under the public Pictures
     * directory and returns that copy's file URI, or null when the position has no photo path.
     */
    private Uri copyPhotoToPictures(final int position, final boolean forWallpaper) {
        Uri result = null;
        Uri source = null;
        File targetFile = null;
        final String photoPath = getPhotoPath(position);
        if(photoPath != "") {
            source = Uri.parse(photoPath);
            if (source != null) {
                // For an asset such as ".../sunset.png" this yields "sunset.png", and the
                // extension taken from the last dot is ".png".
                String filename = source.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                // Wallpaper copies keep the original extension but are named "wallpaper", so
                // repeated saves become wallpaper.png, wallpaper1.png and so on through
                // uniqueFilePath.
                if (forWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }
                final File dest;
                // getExternalStoragePublicDirectory exists from API 8 on; older builds assemble
                // the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Blaze Monster  Machine Art");
                } else {
                    dest = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Blaze Monster  Machine Art");
                }
                // Creates the folder tree on first use so the file can be opened for writing.
                if(!dest.exists())
                    dest.mkdirs();
                String destPath = dest.getAbsolutePath();
                if (destPath != null)
                    destPath = uniqueFilePath(destPath, filename, extension);
                if (destPath != null) {
                    result = Uri.parse(destPath);
                    if (result != null) {
                        targetFile = new File(result.getPath());
                    }
                }
            }
        }
        if(targetFile != null) {
            try {
                copyAssetToFile(getResources().getAssets().openFd(photoPath), targetFile);
                // Asks the media scanner to index the new file so it shows in the device gallery;
                // scanning is asynchronous, which is why setAsWallpaper can still insert a
                // MediaStore row itself.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written copy after a failed read or write.
                targetFile.delete();
            }
        }
        return result;
    }

    /**
     * Copies the current photo to shared storage, resolves a MediaStore content URI for it and
     * offers a "set as" chooser; if no handler exists it falls back to the helper's chooser or
     * writes the asset directly with WallpaperManager.
     */
    private void setAsWallpaper(final int position) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || MivorioHelper.isAvailable()) {
                if (canSetWallpaper) {
                    Uri targetContentUri = null;
                    final String photoPath = getPhotoPath(position);
                    if(photoPath != "") {
                        // canSetWallpaper is true on this path, so the copy is made in wallpaper
                        // mode and named "wallpaper".
                        Uri target = copyPhotoToPictures(position, canSetWallpaper);
                        File targetFile = new File(target.getPath());
                        String targetPath = targetFile.getAbsolutePath();
                        // Looks up an existing MediaStore row whose DATA column equals the copy's
                        // absolute path; a hit with _ID 42 gives EXTERNAL_CONTENT_URI/42.
                        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                                new String[] { targetPath }, null);
                        if (c != null && c.moveToFirst()) {
                            int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            targetContentUri = Uri.withAppendedPath(baseUri, String.valueOf(imageId));
                        } else if (targetFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, targetPath);
                            targetContentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The cursor is closed whichever branch ran.
                        if (c != null) {
                            c.close();
                        }
                        if (targetContentUri != null) {
                            // ACTION_ATTACH_DATA lists apps that can use the image (wallpaper,
                            // contact photo and so on); the grant flags let the chosen app open
                            // the content URI.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            final String imageType = "image/*";
                            intent.setDataAndType(targetContentUri, imageType);
                            intent.putExtra("mimeType", imageType);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // Added to the chooser intent itself.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                if (MivorioHelper.hasChooserFallback()) {
                                    MivorioHelper.showChooserFallback(this);
                                } else
                                    try {
                                        if (photoPath != "") {
                                            try {
                                                // Flag set before setStream so the wallpaper-changed
                                                // broadcast that follows shows the success toast; an
                                                // IOException resets it and shows a failure toast
                                                // instead.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(photoPath);
                                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                                wm.setStream(is);
                                                is.close();
                                                getActivityTitleForAnalytics();
                                            } catch (IOException ie) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException se) {
                                    }
                            }
                        }
                    }
                }
            } else {
                // Builds below Gingerbread without the helper skip the copy and chooser and write
                // the asset straight to the wallpaper.
                final String photoPath = getPhotoPath(position);
                if(photoPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoPath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(is);
                        is.close();
                        getActivityTitleForAnalytics();
                    } catch(IOException ie) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Returns a chooser around an ACTION_SEND intent whose stream is a content URI for the asset,
     * built from this app's provider authority plus the asset path; returns null when sharing is
     * off or the position has no photo.
     */
    private Intent createShareIntent(int position) {
        Intent result = null;
        if(canShare) {
            Intent intent = null;
            if (canShare) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                final String photoPath = getPhotoPath(position);
                if(photoPath != "") {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706158.app775530.provider.FileAssetProvider/" + photoPath));
                } else
                 intent = null;
            }
            if (intent != null) {
                result = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return result;
    }

    /**
     * Returns the asset path for a page, or "" when the position is out of range; for example, -1
     * (ListView.INVALID_POSITION) gives "".
     */
    private String getPhotoPath(int position) {
        String result = "";
        final String[] photos = getResources().getStringArray(R.array.Gallery142388_photo_files);
        if (position >= 0 && position < photos.length) {
            final String photo = photos[position];
            if (photo != "") {
               result = "Gallery142388/gallery_775530_706158_142388/" + photo;
            }
        }
        return result;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery142388_activity_title);
    }

    /**
     * Swaps each unpinned detail style for its pinned counterpart; any other style from the
     * superclass is returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int result = super.getDetailOverridesResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
            result = R.style.DetailOverrides_PinnedNoImage;
        }
        return result;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
       return activityHelper.isParentReachable(this, "material");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            // Defaults to showing captions when the saved bundle lacks the key.
            captionsVisible = state.getBoolean(CAPTION_STATE_NAME, true);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        if (state != null) {
            state.putBoolean(CAPTION_STATE_NAME, captionsVisible);
        }
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View view,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Group ids identify the actions: 1 for wallpaper and 3 for share, matched in
        // onContextItemSelected.
        if(canSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if(canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean result = true;
        // Actions apply to the page now shown, not to the view that opened the menu.
        int position = viewPager.getCurrentItem();
        if(position != ListView.INVALID_POSITION) {
            switch(item.getGroupId()) {
                case 1:
                    if(canSetWallpaper) {
                        // The wallpaper action goes through the permission check, which calls
                        // setAsWallpaper for the current page once access is granted.
                        checkStoragePermission();
                    }
                    break;
                // No item is added with group 2, so this case does nothing.
                case 2:
                    break;
                case 3:
                    if(canShare) {
                        Intent intent = createShareIntent(position);
                        if(intent != null)
                            startActivity(intent);
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // Items for disabled features are removed from the inflated menu.
            if (!captionsAllowed) {
                menu.removeItem(R.id.captions);
            }
            if(!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (canShare) {
            // Share is added in code under R.id.share so onOptionsItemSelected's share case
            // handles it; it is always shown as a toolbar icon.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ignores positions outside the adapter range, then gets that page's fragment through
     * instantiateItem and passes show and showNow to it.
     */
    private void setFragmentCaptions(int position, boolean show, boolean showNow) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if(fragment != null) {
                fragment.setCaptionVisible(show, showNow);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page is updated with showNow true; other live pages found through
                // the weak-reference map get showNow false, and cleared references are skipped.
                captionsVisible = !captionsVisible;
                int currentIndex = viewPager.getCurrentItem();
                setFragmentCaptions(currentIndex, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = (PhotoViewerFragment) ((fragmentRef != null) ? fragmentRef.get() : null);
                    if (i != currentIndex && fragment != null) {
                        fragment.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                checkStoragePermission();
                break;
            case R.id.share:
                // This item exists only when canShare is true, since onCreateOptionsMenu adds it
                // only then.
                startActivity(createShareIntent(viewPager.getCurrentItem()));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /*
     * Page change callbacks of the view pager
     */

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, the page at position and the one after it can both be visible, so both
        // are updated; position+1 past the last page is dropped by the range check.
        setFragmentCaptions(position, captionsVisible, false);
        setFragmentCaptions(position+1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        setFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Gallery142388_activity_title);

        // Saved state wins over the default so a rotation keeps the user's caption choice.
        if(savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_NAME, true);
        } else {
            captionsVisible = captionsAllowed;
        }

        // Created before the adapter, because getItem hands this loader to every fragment.
        imageLoader = ImageLoader.create(this);

        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, matching the activity's lifetime.
        registerReceiver(wallpaperChangedReceiver, wallpaperFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages; at a display density of 2.0 this
        // gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(padding);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Opens the page given in the launch extras; without the extra the pager stays on its
        // first page.
        if (useIntentIndex) {
            int startPosition = ListView.INVALID_POSITION;

            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                startPosition = arguments.getInt(INTENT_INDEX_NAME, ListView.INVALID_POSITION);
            }

            if (startPosition != ListView.INVALID_POSITION) {
                // false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(startPosition, false);
            }
        }

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadBanner(this, adLayout, ViewFinder.Slot.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperChangedReceiver);
    }

    /**
     * Calls setAsWallpaper right away if write access is granted; otherwise it shows a rationale
     * dialog or requests the permission directly, and the result then arrives in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        permissionRequestCode = STORAGE_PERMISSION_REQUEST_CODE;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String title = getString(R.string.file_save_permission_request);
                final DialogInterface.OnClickListener permListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        switch(id) {
                            case DialogInterface.BUTTON_POSITIVE :
                                ActivityCompat.requestPermissions(Gallery142388_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            default :
                                break;
                        }
                    }
                };
                // OK and Cancel share one listener; only the positive button requests the
                // permission, and Cancel just closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(title)
                        .setPositiveButton(android.R.string.ok, permListener)
                        .setNegativeButton(android.R.string.cancel, permListener)
                        .create().show();
             } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                // Only the first result is checked, since a single permission was requested; a
                // denial leaves the wallpaper unset without a message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default : {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
