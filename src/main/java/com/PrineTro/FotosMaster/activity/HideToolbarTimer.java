/*
 * Countdown that hides addCameraGalleryFlipper with a slide-out-top animation when it expires;
 * ticks do nothing, so only the total duration given to the constructor matters.
 */
package com.PrineTro.FotosMaster.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.PrineTro.FotosMaster.R;

class HideToolbarTimer extends CountDownTimer {
	final MainActivity activity;
	public HideToolbarTimer(MainActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}


	@Override
	public void onFinish() {
		// Only a visible flipper is hidden, so a timer that finishes after the flipper was already
		// closed has no effect.
		if (activity.addCameraGalleryFlipper.getVisibility() == View.VISIBLE) {
			activity.addCameraGalleryFlipper.setVisibility(View.GONE);
			activity.addCameraGalleryFlipper.setAnimation(AnimationUtils
					.loadAnimation(activity.activityContext, R.anim.slide_out_top));
		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
