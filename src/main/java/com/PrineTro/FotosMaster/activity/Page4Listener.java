package com.PrineTro.FotosMaster.activity;

import android.view.View;

import com.PrineTro.FotosMaster.R;

import lib.photo.zoom.view.OnTapListener;

/**
 * Tap on slot 4's photo makes slot 4 the target, calls startIdleTimer, shows the add-photo panel
 * and hides the font panel.
 */
class Page4Listener implements OnTapListener {
	final MainActivity activity;
	
	Page4Listener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTap(View arg0, float arg1, float arg2) {
		activity.selectedSlot = 4;
		activity.startIdleTimer();
		activity.showFlipper(activity.addCameraGalleryFlipper, R.anim.slide_in_top);
		activity.hideFlipper(activity.fontBackgroundFlipper, R.anim.fade_out);
	}
}
