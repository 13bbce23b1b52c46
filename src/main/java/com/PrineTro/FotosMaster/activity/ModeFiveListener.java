/*
 * Marks slot 5 as selected whenever its photo view's matrix changes, then calls startIdleTimer,
 * slides in the camera/gallery flipper and fades out the font/background flipper.
 */
package com.PrineTro.FotosMaster.activity;

import android.graphics.RectF;

import com.PrineTro.FotosMaster.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class ModeFiveListener implements PhotoViewAttacher.OnMatrixChangedListener {
	final MainActivity activity;

	ModeFiveListener(MainActivity mainActivity) {
		activity = mainActivity;
	
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		activity.selectedSlot = 5;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, R.anim.slide_in_top);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
