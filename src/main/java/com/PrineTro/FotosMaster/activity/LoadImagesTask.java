/*
 * Loads the six collage slot bitmaps off the UI thread and then shows them. onPreExecute shows a
 * progress indicator. doInBackground fills activity.slotBitmap1 to slotBitmap6 from the matching
 * photoPath and photoSlot pairs through BitmapLoader. onPostExecute then runs on the UI thread: it
 * puts each bitmap into its slot view, calls that slot's viewer update and dismisses the progress.
 */
package com.PrineTro.FotosMaster.activity;

import android.os.AsyncTask;

import com.PrineTro.FotosMaster.util.BitmapLoader;

class LoadImagesTask extends AsyncTask<String, Void, String> {
	final MainActivity activity;
	LoadImagesTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDefaultProgress();
	}

	protected String loadImages(String... value)
	{
		// Each slot has its own try, so a failed load leaves that slot's field as it was and the
		// other slots still load.
		try {
			activity.slotBitmap1 = BitmapLoader.loadBitmap(activity.photoPath1, activity.photoSlot1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.slotBitmap2 = BitmapLoader.loadBitmap(activity.photoPath2, activity.photoSlot2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.slotBitmap3 = BitmapLoader.loadBitmap(activity.photoPath3, activity.photoSlot3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.slotBitmap4 = BitmapLoader.loadBitmap(activity.photoPath4, activity.photoSlot4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.slotBitmap5 = BitmapLoader.loadBitmap(activity.photoPath5, activity.photoSlot5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.slotBitmap6 = BitmapLoader.loadBitmap(activity.photoPath6, activity.photoSlot6);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onImagesLoaded(String result) {
		super.onPostExecute(result);
		
		// A failure here skips only this slot's viewer update; the remaining slots are still set.
		try {
			activity.photoSlot1.setImageBitmap(activity.slotBitmap1);
			
			activity.slotViewer1.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.photoSlot2.setImageBitmap(activity.slotBitmap2);
			
			activity.slotViewer2.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.photoSlot3.setImageBitmap(activity.slotBitmap3);
			
			activity.slotViewer3.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.photoSlot4.setImageBitmap(activity.slotBitmap4);
			
			activity.slotViewer4.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.photoSlot5.setImageBitmap(activity.slotBitmap5);
			
			activity.slotViewer5.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			activity.photoSlot6.setImageBitmap(activity.slotBitmap6);
			
			activity.slotViewer6.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the tries, so the progress is dismissed after all six slots even when
		// some of them failed.
		activity.dismissProgress();
	}

	@Override
	protected String doInBackground(String... params) {
		return loadImages(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onImagesLoaded(result);
	}
}
