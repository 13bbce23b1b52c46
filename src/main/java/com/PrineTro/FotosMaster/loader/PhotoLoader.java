/*
 * Runs the media-store query on a new thread for each call and always posts the callback to the
 * main looper, even with an empty list when the query returns no cursor.
 */
package com.PrineTro.FotosMaster.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import com.PrineTro.FotosMaster.adapter.ItemFolderImage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the image folders of the media store: one ItemFolderImage per bucket, with the path of
 * its newest image.
 */
public class PhotoLoader {

	public static void loadFolders(final Context context, final PhotoLoadCallback callback) {
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<ItemFolderImage> folders = new ArrayList<ItemFolderImage>();
				// This column order fixes the indexes read below: 0 is the file path, 1 the bucket
				// id and 2 the bucket's display name.
				String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
				Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
						null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
				if (cursor != null) {
					// Rows come newest first, so the first row seen of a bucket is its newest image.
					Set<String> buckets = new HashSet<String>();
					while (cursor.moveToNext()) {
						// Set.add returns false for a bucket already seen, so each bucket yields
						// one folder; ItemFolderImage receives the bucket id, the display name and
						// then the path.
						if (buckets.add(cursor.getString(1))) {
							folders.add(new ItemFolderImage(cursor.getString(1), cursor.getString(2), cursor.getString(0)));
						}
					}
					cursor.close();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onPhotosLoaded(folders);
					}
				});
			}
		}).start();
	}
}
