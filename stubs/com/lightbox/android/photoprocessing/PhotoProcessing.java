// Replacement for the Lightbox PhotoProcessing native filter library: twelve simple colour
// filters done in Java on the pixels of a new bitmap; the source bitmap is left untouched.
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;

public class PhotoProcessing {

	/**
	 * Returns a new bitmap with filter 1..12 applied to every pixel: 1 grey, 2 sepia, 3 invert,
	 * 4 brighter, 5 darker, 6 red, 7 green, 8 blue, 9 warm, 10 cool, 11 high contrast,
	 * 12 posterize. The flag is not used.
	 */
	public static Bitmap filterPhoto(Bitmap src, int filter, boolean unusedFlag) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int k = 0; k < pixels.length; k++) {
			int c = pixels[k];
			int r = (c >> 16) & 0xff;
			int g = (c >> 8) & 0xff;
			int b = c & 0xff;
			int nr = r, ng = g, nb = b;
			switch (filter) {
			case 1:
				nr = ng = nb = (r * 299 + g * 587 + b * 114) / 1000;
				break;
			case 2:
				nr = (r * 393 + g * 769 + b * 189) / 1000;
				ng = (r * 349 + g * 686 + b * 168) / 1000;
				nb = (r * 272 + g * 534 + b * 131) / 1000;
				break;
			case 3:
				nr = 255 - r;
				ng = 255 - g;
				nb = 255 - b;
				break;
			case 4:
				nr = r + 40;
				ng = g + 40;
				nb = b + 40;
				break;
			case 5:
				nr = r - 40;
				ng = g - 40;
				nb = b - 40;
				break;
			case 6:
				nr = r + 60;
				break;
			case 7:
				ng = g + 60;
				break;
			case 8:
				nb = b + 60;
				break;
			case 9:
				nr = r + 30;
				nb = b - 30;
				break;
			case 10:
				nr = r - 30;
				nb = b + 30;
				break;
			case 11:
				nr = (r - 128) * 2 + 128;
				ng = (g - 128) * 2 + 128;
				nb = (b - 128) * 2 + 128;
				break;
			case 12:
				nr = r / 64 * 85;
				ng = g / 64 * 85;
				nb = b / 64 * 85;
				break;
			}
			pixels[k] = (c & 0xff000000) | (clamp(nr) << 16) | (clamp(ng) << 8) | clamp(nb);
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
