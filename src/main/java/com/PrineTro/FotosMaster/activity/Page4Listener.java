/*
 * Tap listener for photo slot 4: it selects the slot so that the next picked image or filter goes
 * to it, starts the idle timer, slides in addCameraGalleryFlipper and fades out
 * fontBackgroundFlipper.
 */
package com.PrineTro.FotosMaster.activity;

import android.view.View;

import com.PrineTro.FotosMaster.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class Page4Listener implements PhotoViewAttacher.OnPhotoTapListener {
	final MainActivity activity;
	
	Page4Listener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.selectedSlot = 4;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, R.anim.slide_in_top);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
