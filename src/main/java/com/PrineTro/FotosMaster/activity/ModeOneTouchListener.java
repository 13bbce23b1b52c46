/*
 * Marks slot 1 as selected when its photo is tapped, then calls startIdleTimer and swaps the two
 * flippers, as ModeOneListener does on a matrix change.
 */
package com.PrineTro.FotosMaster.activity;

import android.view.View;

import com.PrineTro.FotosMaster.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class ModeOneTouchListener implements PhotoViewAttacher.OnPhotoTapListener {
	final MainActivity activity;
	ModeOneTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.selectedSlot = 1;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, R.anim.slide_in_top);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
