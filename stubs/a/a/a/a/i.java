// Stand-in for the (obfuscated) photo-zoom library's photo-tap listener; PhotoZoomAttacher hands
// it to PhotoView's OnPhotoTapListener.
package a.a.a.a;

import android.view.View;

public interface i {
	void a(View view, float x, float y);
}
