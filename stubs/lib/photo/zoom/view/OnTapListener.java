// Stand-in for the photo-zoom library's photo-tap listener; PhotoZoomAttacher hands it to
// PhotoView's OnPhotoTapListener.
package lib.photo.zoom.view;

import android.view.View;

public interface OnTapListener {
	void onTap(View view, float x, float y);
}
