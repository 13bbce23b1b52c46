// Stand-in for the (obfuscated) photo-zoom library's matrix-changed listener; PhotoZoomAttacher
// hands it to PhotoView's OnMatrixChangedListener.
package a.a.a.a;

import android.graphics.RectF;

public interface h {
	void a(RectF rect);
}
