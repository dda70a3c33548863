/*
 * Exposes files bundled in the app's assets through a content provider, taking the URI path
 * without its leading slash as the asset name. openAssetFile and openTypedAssetFile open that
 * asset with the AssetManager stored in onCreate, so onCreate must run first, and any open failure
 * becomes a FileNotFoundException with a localized message. query describes the same asset in a
 * one-row cursor.
 */
package com.mivorio.dev706158.app775530;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{

	private AssetManager assets;

	private static String buildErrorMessage(Uri uri)
	{
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override public String getType(Uri uri)
	{
		// Every URI reports JPEG, whatever the asset actually holds.
		return "image/jpeg";
	}

	@Override public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override public boolean onCreate()
	{
		this.assets = getContext().getAssets();
		return true;
	}

	@Override public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{
		// Dropping the first character turns "/photos/a.jpg" into "photos/a.jpg", the
		// asset-relative name that openFd expects.
		final String filename = uri.getPath().substring(1);
		if (filename == null)
			throw new FileNotFoundException(buildErrorMessage(uri));
		try
		{
			return assets.openFd(filename);
		}
		catch (final IOException e)
		{
			// openFd also throws for assets stored compressed, so those reach this branch too.
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override public ParcelFileDescriptor openFile(Uri uri, String mode)
	{
		return null;
	}

	@Override public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
			throws FileNotFoundException
	{
		final String filename = uri.getPath().substring(1);
		if (filename == null)
			throw new FileNotFoundException(buildErrorMessage(uri));
		try
		{
			return assets.openFd(filename);
		}
		catch (final IOException e)
		{
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final String filename = uri.getPath().substring(1);
		// Zero doubles as "length unknown": it stays zero when the asset cannot be opened, which
		// picks the shorter column set below.
		long sz = 0;
		if (filename != null)
		{
			try
			{
				final AssetFileDescriptor afd = assets.openFd(filename);
				if (afd != null)
				{
					sz = afd.getLength();
					// The descriptor is closed right away because the cursor only needs its
					// length.
					afd.close();
				}
			}
			catch (final IOException e)
			{

			}
		}
		// the size column is only reported when the asset length is known
		final String[] columns = sz == 0 ? new String[] { "_display_name", "mime_type", "_data" }
				: new String[] { "_display_name", "_size", "mime_type", "_data" };
		final MatrixCursor cursor = new MatrixCursor(columns);
		if (sz == 0)
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		else
			cursor.addRow(new Object[] { uri.getLastPathSegment(), sz, "image/jpeg", uri.getLastPathSegment() });
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}

}
