// Stand-in for the photo-zoom library's attacher: a thin adapter over the served PhotoView 1.2.4
// (uk.co.senab.photoview.PhotoViewAttacher), which does the zoom and pan. The setOn* names are the
// ones ZoomAttacher's callers use on fields of this type.
package lib.photo.zoom.view;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoZoomAttacher extends PhotoViewAttacher {

	public PhotoZoomAttacher(ImageView imageView) {
		super(imageView);
	}

	public void setModeListener(final a.a.a.a.h listener) {
		setOnMatrixChangeListener(new OnMatrixChangedListener() {
			@Override
			public void onMatrixChanged(RectF rect) {
				listener.a(rect);
			}
		});
	}

	public void setTouchListener(final a.a.a.a.i listener) {
		setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				listener.a(view, x, y);
			}
		});
	}

	public void setTouchListener(final OnTapListener listener) {
		setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				listener.onTap(view, x, y);
			}
		});
	}

	public void setOnChangeListener(a.a.a.a.h listener) {
		setModeListener(listener);
	}

	public void setOnTapListener(a.a.a.a.i listener) {
		setTouchListener(listener);
	}

	public void setOnTapListener(OnTapListener listener) {
		setTouchListener(listener);
	}

	/** Recomputes the zoom after a new bitmap was set. */
	public void j() {
		update();
	}
}
