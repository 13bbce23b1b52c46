package com.PrineTro.FotosMaster.activity;

import android.view.View;

import com.PrineTro.FotosMaster.R;

/**
 * Touch version of ModeOneListener; the touch coordinates are ignored, so any touch selects slot
 * 1.
 */
class ModeOneTouchListener implements a.a.a.a.i {
	final MainActivity activity;
	ModeOneTouchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void a(View view, float x, float y) {
		int i = R.anim.slide_in_top;
		activity.selectedSlot = 1;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, i);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
