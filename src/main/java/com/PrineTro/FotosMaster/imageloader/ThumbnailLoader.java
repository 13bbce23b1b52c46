/*
 * Adds nothing to ImageLoader: each instance gets its own memory cache but shares the static
 * three-thread decode pool.
 */
package com.PrineTro.FotosMaster.imageloader;

import android.content.Context;

import com.PrineTro.FotosMaster.loader.ImageLoader;

/**
 * The folder list's thumbnail loader; the same loader as the image grid's.
 */
public class ThumbnailLoader extends ImageLoader {

	public ThumbnailLoader(Context context) {
		super(context);
	}
}
