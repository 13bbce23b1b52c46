// Stand-in for the photo-zoom library's second attacher class; its listener setters are
// PhotoZoomAttacher's (callers keep it in PhotoZoomAttacher fields).
package lib.photo.zoom.view;

import android.widget.ImageView;

public class ZoomAttacher extends PhotoZoomAttacher {

	public ZoomAttacher(ImageView imageView) {
		super(imageView);
	}
}
