/*
 * Callback for image loads, with or without a resulting drawable, keyed by an Integer id.
 */
package com.PrineTro.FotosMaster;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    public void onImageReady(Integer id, Drawable image);

    public void onImageReady(Integer id);
}
