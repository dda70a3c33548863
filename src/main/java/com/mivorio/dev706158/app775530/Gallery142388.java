/*
 * Shows a grid of bundled image assets as thumbnails and lets the user open one, set it as
 * wallpaper or share it. onCreate sizes square thumbnails from the display, builds the grid and
 * registers a receiver for wallpaper changes. PhotoIndexAdapter binds thumbnail names from one
 * string array, while the wallpaper and share actions resolve full-size asset paths from another
 * through getAssetPath. Setting a wallpaper first checks the storage write permission, then copies
 * the asset into the public Pictures folder, registers it with the MediaStore and offers it
 * through a chooser, falling back to WallpaperManager. The wallpaperPending flag links a direct
 * wallpaper write to the success toast that the receiver shows.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery142388 extends MivorioActivity {
	// Activity instance helper

	private static MivorioActivity.InstanceHelper activityHelper = new MivorioActivity.InstanceHelper();

	/**
	 * -1 means not yet resolved; onCreate fills it once from ThemeResolver.
	 */
	int themeId = -1;
	private int lastSelectedIndex = -1;
	/**
	 * Gates the wallpaper menu entry, the permission flow and setAsWallpaper. It is fixed when the
	 * activity is constructed and is never changed in this class.
	 */
	private boolean wallpaperEnabled = !WallpaperSupportChecker.isRestricted();
	private boolean shareEnabled = true;
	/**
	 * Raised just before a direct WallpaperManager write, and lowered on failure or by the
	 * receiver, so the success toast appears only for wallpapers set from here.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Computed in onCreate before the adapter exists; PhotoViewHolder reads it for its square
	 * layout params.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 0 selects a vertical list, 1 a grid with spacing; any other value falls back to a list.
	 */
	private int layoutType = 1;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoIndexAdapter adapter;

	private Uri saveAssetToPictures(int index, boolean forWallpaper) {
		Uri fileUri = null;
		File file = null;
		String contentPath = getAssetPath(index);
		if ("" != contentPath && null != contentPath) {
			Uri assetUri = Uri.parse(contentPath);
			if (null != assetUri) {
				String fileName = assetUri.getLastPathSegment();
				String fileType = fileName.substring(fileName.lastIndexOf("."));
				String fileBase = fileName;

				// With the wallpaper flag the asset's own extension is kept but the base becomes
				// wallpaper, e.g. a.png is saved as wallpaper.png, or as wallpaper1.png if that
				// file already exists.
				if (forWallpaper) {
					if (null == fileName || "".equals(fileName)) {
						fileBase = "wallpaper";
						fileType = ".jpg";
					} else {
						fileType = fileName.substring(fileName.lastIndexOf("."));
						fileBase = "wallpaper";
					}
				} else {
					if (null == fileName || "".equals(fileName)) {
						fileBase = "image";
						fileType = ".jpg";
					}
				}
				File outputDir;
				// getExternalStoragePublicDirectory arrived in API 8; older devices build the same
				// Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Blaze Monster  Machine Art");
				} else {
					outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Blaze Monster  Machine Art");
				}

				// Creates the whole folder chain on the first save.
				if (!outputDir.exists()) {
					outputDir.mkdirs();
				}

				String outputFile = outputDir.getAbsolutePath();
				if (null != outputFile) {
					outputFile = uniqueFileUri(outputFile, fileBase, fileType);
				}
				if (null != outputFile) {
					fileUri = Uri.parse(outputFile);
					if (null != fileUri) {
						file = new File(fileUri.getPath());
					}
				}
				if (null != file) {
					try {
						copyAssetToFile(this.getResources().getAssets().openFd(contentPath), file);
						// The scan broadcast lets the MediaStore index the new file.
						// setAsWallpaper looks the file up by path and inserts a row itself when
						// the scan has not produced one yet.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
					}
				}
			}
		}
		// fileUri is assigned before the copy runs, so a copy that throws IOException still
		// returns the planned URI; its partial file is deleted, so setAsWallpaper registers none.
		return fileUri;
	}

	/**
	 * The index must fall inside R.array.Gallery142388_photo_files, or the array access throws.
	 * Entries are relative names, and the gallery folder inside the assets is prefixed to them.
	 */
	private String getAssetPath(int index) {
		String[] assetList = this.getResources().getStringArray(R.array.Gallery142388_photo_files);
		return (assetList[index] != "") ? "Gallery142388/gallery_775530_706158_142388/" + assetList[index] : "";
	}

	private static String uniqueFileUri(String outputDir, String fileBaseName, String fileType) {
		File file;
		String fileName = fileBaseName + fileType;
		int i = 0;
		file = new File(outputDir, fileName);
		while (file.exists()) {
			i++;
			fileName = fileBaseName + i + fileType;
			file = new File(outputDir, fileName);
		}
		return "file://" + outputDir + File.separator + fileName;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally whether or
	 * not the copy failed, and any IOException is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor sourceFD, final File destinationFile) throws IOException {
		BufferedInputStream instream = null;
		BufferedOutputStream outstream = null;
		try {
			final byte[] buffer = new byte[8192];
			instream = new BufferedInputStream(sourceFD.createInputStream());
			outstream = new BufferedOutputStream(new FileOutputStream(destinationFile));

			int count = -1;
			while ((count = instream.read(buffer)) != -1) {
				outstream.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (instream != null) {
					instream.close();
				}

				if (outstream != null) {
					outstream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Does nothing unless wallpaperEnabled is set. Newer platforms get a content URI passed to an
	 * ACTION_ATTACH_DATA chooser so the user picks the app that applies the image. Older platforms
	 * write the asset stream straight to WallpaperManager.
	 */
	private void setAsWallpaper(int index) {
		Intent intent = null;
		Uri uri = null;
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || MivorioHelper.isAvailable()) {
				// On Gingerbread and newer we use the ACTION_ATTACH_DATA intent.
				// First need to copy the wallpaper to the public Pictures folder
				String contentPath = null;
				if (wallpaperEnabled) {
					contentPath = getAssetPath(index);
					if ("" != contentPath && null != contentPath) {
						// wallpaperEnabled is always true inside this branch, so the copy always
						// gets the wallpaper prefix.
						Uri savedUri = saveAssetToPictures(index, wallpaperEnabled);
						File file = new File(savedUri.getPath());
						// Pass a MediaStore content uri to the intent
						String filePath = file.getAbsolutePath();
						// Finds an existing MediaStore row whose DATA column equals the saved
						// file's absolute path.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ",
								new String[]{filePath}, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (file.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, filePath);
							uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (uri != null) {
							intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(uri, "image/*");
							intent.putExtra("mimeType", "image/*");
							// Grant temporary read and write permission to the content uri
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							// NEW_TASK runs the chosen app in its own task rather than on top of
							// this activity.
							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							// Display the chooser as a new task
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivityTitleForAnalytics();
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException e) {
								// When no activity can handle the chooser, a helper fallback is
								// shown if one exists; otherwise the wallpaper is written directly
								// from the asset stream.
								if (MivorioHelper.hasChooserFallback()) {
									MivorioHelper.showChooserFallback(this);
								} else {
									//As the last resort, try to set the wallpaper directly.
									try {
										if (contentPath != "") {
											try {
												// Raised before setStream so the
												// ACTION_WALLPAPER_CHANGED broadcast that follows a
												// successful write shows the success toast. On
												// IOException it is lowered again and an error toast
												// is shown instead.
												wallpaperPending = true;
												InputStream input = getResources().getAssets().open(contentPath);
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												wallpaperManager.setStream(input);
												input.close();
												getActivityTitleForAnalytics();
											} catch (IOException error) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException ex) {
										// ignored
									}
								}
							}
						}
					}
				}
			} else {
				// On platforms older than Gingerbread we access the WallpaperManager directly.
				if (wallpaperEnabled) {
					// Same direct write as the last-resort branch above, here used as the only
					// route.
					String contentPath = getAssetPath(index);
					if (contentPath != "") {
						try {
							wallpaperPending = true;
							InputStream is = getResources().getAssets().open(contentPath);
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
							wallpaperManager.setStream(is);
							is.close();
							getActivityTitleForAnalytics();
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. Wallpaper changes that arrive while no
	 * write from here is pending produce no toast.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Thumbnail names come from R.array.Gallery142388_photo_index_files, while getAssetPath uses
	 * R.array.Gallery142388_photo_files. The same adapter position indexes both, so the two arrays
	 * must list the photos in the same order.
	 */
	public final class PhotoIndexAdapter extends RecyclerView.Adapter {
		private Context context;
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;
		String[] photoFiles;
		Resources resources;
		int photoFilesId;

		public PhotoIndexAdapter(final Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.create(context);
			photoFilesId = R.array.Gallery142388_photo_index_files;
			resources = getResources();
			photoFiles = resources.getStringArray(photoFilesId);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public PhotoViewHolder(final View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The long-press menu is attached only when at least one of its actions is
				// enabled, so it never opens empty.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (null != thumbnail) {
					// The cells are squares of thumbnailSize. Any holder created before onCreate
					// computes that size would get zero-sized thumbnails, which is why the adapter
					// is set only after the sizing.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(lp);
				}
			}

			@Override
			public final void onClick(final View v) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
				// pending; that value is forwarded unchanged as the index.
				final int id = getAdapterPosition();
				try {
					// The detail activity is looked up by name at run time; if the class is
					// absent, the click does nothing.
					Class<?> contentClass = Class.forName("com.mivorio.dev706158.app775530.Gallery142388_Content");
					final Intent intent = new Intent(Gallery142388.this, contentClass);
					// CLEAR_TOP reuses an existing detail instance in the task and removes any
					// activities stacked above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", id);
					ActivityLauncher.launch(Gallery142388.this, intent);
				} catch (ClassNotFoundException e) {
					//Class is missing..
				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v,
					final ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position becomes the menu item id. The group id tells
				// onContextItemSelected which action was picked: 1 for wallpaper, 3 for share.
				final int id = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, id, 0, R.string.photo_context_menu_share);
				}

			}
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
			if ((null != viewHolder) && (null != viewHolder.thumbnail)) {
				// Builds the same folder-prefixed path form that getAssetPath returns, but from
				// the thumbnail array.
				String imageUrl = "Gallery142388/gallery_775530_706158_142388/" + photoFiles[position];
				ThumbnailLoadTask loadTask = new ThumbnailLoadTask(viewHolder.thumbnail, imageUrl);
				// The tag records which URL this view is waiting for. When loadDrawable returns a
				// drawable right away, it is shown at once and the tag is cleared.
				viewHolder.thumbnail.setTag(imageUrl);
				BitmapDrawable drawable = imageLoader.loadDrawable(imageUrl, loadTask);
				if (null != drawable) {
					viewHolder.thumbnail.setImageDrawable(drawable);
					viewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregisterReceiver in onDestroy; without the registration, no success toast
		// follows a direct wallpaper write.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Gallery142388_activity_title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		if (recyclerView != null) {
			// Cells start at a third of the shorter side and are then stretched so whole columns
			// fill the width. For a 1000x1700 display: min(333, 566) is 333, and 1000/333 gives 3
			// columns. 3 is less than 3.003, so the count becomes 4, and the final size is 1000/4,
			// which is 250.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			// Rounds the column count up whenever the integer division drops a remainder; an exact
			// fit such as 1080/360 keeps 3 columns.
			if (columnCount < ((double)display.getWidth() / thumbnailSize)) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoIndexAdapter(this);
			// The spacing decoration is added only for the grid layout.
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
			}

			recyclerView.setAdapter(adapter);
		}
		// Ads are loaded even when no recycler view is found.
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadBanner(this, adLayout, ViewFinder.Slot.CONTENT);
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
	public boolean onCreateOptionsMenu (Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Holds the chosen position across the asynchronous permission request, because
	 * onRequestPermissionsResult has no other way to know which photo was picked.
	 */
	private int pendingItemId;
	/**
	 * Always 2 when set here, matching the case that onRequestPermissionsResult handles.
	 */
	int pendingPermissionCode;

	// Context menu actions: set wallpaper and share
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		// -1 is NO_POSITION, which onCreateContextMenu may have used as the item id; such items
		// are passed to the superclass.
		if (id == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
			case 1: {
				if (wallpaperEnabled) {
					pendingPermissionCode = 2;
					pendingItemId = id;
					// Without write access, the app either shows a rationale dialog first or
					// requests the permission directly. The wallpaper is set only once access is
					// granted, here or in onRequestPermissionsResult.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							final String message = this.getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(final DialogInterface dialog, final int which) {
									// Only the positive button requests the permission. The same
									// listener is passed for the other choice, where it does
									// nothing, so declining leaves the wallpaper unset.
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery142388.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													pendingPermissionCode);
											break;
									}
								}
							};
							new AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener)
									.create().show();
						} else {
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									pendingPermissionCode);
						}
					} else {
						setAsWallpaper(pendingItemId);
					}
				}
				break;
			}
			// onCreateContextMenu never adds group 2; such an item is consumed without action.
			case 2: {
				break;
			}
			case 3: {
				Intent intent = null;
				if (shareEnabled) {
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					String contentPath = getAssetPath(id);
					if ("" != contentPath) {
						intent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("content://com.mivorio.dev706158.app775530.provider.FileAssetProvider/" + contentPath));
						intent = Intent.createChooser(intent, getString(R.string.share_using));
					} else {
						intent = null;
					}
				}

				if (null != intent) {
					startActivity(intent);
				}
				break;
			}
			default: {
				return super.onContextItemSelected(item);
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 2, the wallpaper save, is handled here. An empty result array means
		// the request was cancelled, and nothing happens.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemId);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected void onStart () {
		super.onStart();

	}
	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}


	@Override
	protected boolean isDetailActivity() {
		return false;
	}

   	@Override
      	public String[] getParentClassNamesArray() {
         	return getResources().getStringArray(R.array.activity_000_classes);
      	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery142388_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
	      return "Photo Index";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must stay paired with registerReceiver in onCreate, since unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		unregisterReceiver(wallpaperReceiver);
	}
}
