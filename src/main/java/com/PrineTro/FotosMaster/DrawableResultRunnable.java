/*
 * Delivers a loaded drawable to an ImageCallback as a Runnable so it can be posted to another
 * thread. Delivery is skipped when the owning ImageRequest is no longer active at run time.
 */
package com.PrineTro.FotosMaster;

import android.graphics.drawable.Drawable;

class DrawableResultRunnable implements Runnable {
    private final ImageCallback callback;
    private final Drawable drawable;
    final ImageRequest owner;
    private final Integer id;

    DrawableResultRunnable(ImageRequest owner, ImageCallback callback, Integer id, Drawable drawable) {
        this.owner = owner;
        this.callback = callback;
        this.id = id;
        this.drawable = drawable;
    }

    public void run() {
        if (this.owner.active)
            this.callback.onImageReady(this.id, this.drawable);
    }
}
