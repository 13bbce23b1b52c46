/*
 * Runnable that reports an image result by id alone. Unlike DrawableResultRunnable, it calls the
 * callback without checking whether the owning request is still active.
 */
package com.PrineTro.FotosMaster;

class IdResultRunnable implements Runnable {
    private final ImageCallback callback;
    final ImageRequest owner;
    private final Integer id;

    IdResultRunnable(ImageRequest owner, ImageCallback callback, Integer id) {
        this.owner = owner;
        this.callback = callback;
        this.id = id;
    }

    public void run() {
        this.callback.onImageReady(this.id);
    }
}
