/*
 * Decodes in two passes: the bounds first, then the pixels with a sample size found by comparing
 * the image with the ImageView's current size. loadBitmap is the same call under another name.
 */
package com.PrineTro.FotosMaster.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes a photo file for a slot, sampled down to about the slot's size.
 */
public class BitmapLoader {

	/**
	 * Same arithmetic as MainActivity.decodeSlotImage: inSampleSize is the whole-number ratio on
	 * the tighter axis, and 1 (full size) while the view has no size yet.
	 */
	public static Bitmap decodeBitmap(String path, ImageView view) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scaleFactor = 1;
		int viewWidth = view.getWidth(), viewHeight = view.getHeight();
		if (viewWidth > 0 && viewHeight > 0) {
			// The ratios are integers: a 3000x2000 photo in a 500x500 slot gives min(6, 4) = 4,
			// and an image smaller than the view gives 0, which the decoder treats as 1.
			scaleFactor = Math.min(options.outWidth / viewWidth, options.outHeight / viewHeight);
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scaleFactor;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Called on LoadImagesTask's worker thread; decodes as decodeBitmap does.
	 */
	public static Bitmap loadBitmap(String path, ImageView view) {
		return decodeBitmap(path, view);
	}
}
