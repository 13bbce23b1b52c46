/*
 * The list is raw; PhotoLoader fills it with ItemFolderImage entries, possibly none.
 */
package com.PrineTro.FotosMaster.loader;

import java.util.List;

/**
 * Receives the image folders PhotoLoader found, on the UI thread.
 */
public interface PhotoLoadCallback {

	void onPhotosLoaded(List photos);
}
