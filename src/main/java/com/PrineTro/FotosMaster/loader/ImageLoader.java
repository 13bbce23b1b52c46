/*
 * displayImage tags the view with the path and shows any cached bitmap at once. Otherwise it
 * decodes on a shared three-thread pool, caches the result and posts it back to the main looper.
 */
package com.PrineTro.FotosMaster.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows image-file thumbnails in (recycled) grid and list views: decodes off the UI thread, keeps
 * them in a memory cache, and sets one only if the view still shows that path.
 */
public class ImageLoader {

	static final int THUMBNAIL_SIZE = 100;
	static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * With no sizeOf override, LruCache counts entries, so it keeps the 100 most recently used
	 * thumbnails whatever their byte size.
	 */
	final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(100);
	final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void displayImage(Object path, final ImageView view) {
		final String key = String.valueOf(path);
		view.setTag(key);
		Bitmap cached = cache.get(key);
		// Setting null when nothing is cached clears the bitmap that a recycled view still shows
		// from its previous path.
		view.setImageBitmap(cached);
		if (cached != null) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decodeThumbnail(key);
				if (bitmap == null) {
					return;
				}
				cache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been rebound to another path during the decode; a
						// stale result is then cached but not shown.
						if (key.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Halves the sample size while both sides stay at least THUMBNAIL_SIZE.
	 */
	static Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For a 1000x800 image, 2 gives 500x400, 4 gives 250x200 and 8 gives 125x100, while 16
		// would give 62 wide, so the sample stays 8.
		while (options.outWidth / (sample * 2) >= THUMBNAIL_SIZE && options.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
