package com.PrineTro.FotosMaster.activity;

import android.view.View;

import com.PrineTro.FotosMaster.R;

import lib.photo.zoom.view.OnTapListener;

/**
 * Tap on slot 2's photo makes slot 2 the target, calls startIdleTimer, shows the add-photo panel
 * and hides the font panel.
 */
class Page2Listener implements OnTapListener {
	final MainActivity activity;
	
	Page2Listener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTap(View arg0, float arg1, float arg2) {
		activity.selectedSlot = 2;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, R.anim.slide_in_top);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
