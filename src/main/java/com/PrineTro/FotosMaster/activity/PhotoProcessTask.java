/*
 * Filters the selected slot's photo across the AsyncTask lifecycle. onPreExecute hides
 * addCameraGalleryFlipper and shows the default progress dialog, doInBackground filters on a
 * worker thread into activity.filteredBitmap, and onPostExecute shows that bitmap in the slot and
 * dismisses the dialog. The two steps read activity.selectedSlot separately, so changing it while
 * the task runs sends the result to the newly selected slot's view.
 */
package com.PrineTro.FotosMaster.activity;

import android.os.AsyncTask;

import com.PrineTro.FotosMaster.R;
import com.lightbox.android.photoprocessing.PhotoProcessing;

/**
 * Runs PhotoProcessing.filterPhoto on the selected slot's bitmap in the background, then shows the
 * result in that slot.
 */
class PhotoProcessTask extends AsyncTask {
	final MainActivity activity;
	
	PhotoProcessTask(MainActivity activity){
		this.activity = activity;
	}

	int filter = 0;
	protected String processImage(Integer... params) {
		
		try {
			// params[0] is the filter passed to PhotoProcessing.filterPhoto, so execute must be given
			// at least one Integer.
			filter = params[0];
			// A selectedSlot outside 1 to 6 leaves filteredBitmap untouched; showResult then
			// matches no case either and only dismisses the dialog.
			switch (activity.selectedSlot) {
			case 1:
				// An empty slot leaves filteredBitmap unchanged.
				if (activity.slotBitmap1 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap1, filter, true);
				}
				break;
			case 2:
				if (activity.slotBitmap2 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap2, filter, true);
				}
				break;
			case 3:
				if (activity.slotBitmap3 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap3, filter, true);
				}
				break;
			case 4:
				if (activity.slotBitmap4 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap4, filter, true);
				}
				break;
			case 5:
				if (activity.slotBitmap5 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap5, filter, true);
				}
				break;
			case 6:
				if (activity.slotBitmap6 != null) {
					activity.filteredBitmap =
							PhotoProcessing.filterPhoto(
									activity.slotBitmap6, filter, true);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Always returns null. The result travels through activity.filteredBitmap instead.
		return null;
	}
	
	protected void showResult(String result){
		// The base AsyncTask.onPostExecute does nothing; result is null on every call here.
		super.onPostExecute (result);
		try {
			switch (activity.selectedSlot) {
			case 1:
				// Guarded by the slot's source bitmap, the same test processImage uses, so an
				// empty slot is never given a filtered image.
				if (activity.slotBitmap1 != null) {
					activity.photoSlot1.setImageBitmap(activity.filteredBitmap);
				}
				break;
			case 2:
				if (activity.slotBitmap2 != null) {
					activity.photoSlot2.setImageBitmap(activity.filteredBitmap);
				}
				break;
			case 3:
				if (activity.slotBitmap3 != null) {
					activity.photoSlot3.setImageBitmap(activity.filteredBitmap);
				}
				break;
			case 4:
				if (activity.slotBitmap4 != null) {
					activity.photoSlot4.setImageBitmap(activity.filteredBitmap);
				}
				break;
			case 5:
				if (activity.slotBitmap5 != null) {
					activity.photoSlot5.setImageBitmap(activity.filteredBitmap);
				}
				break;
			case 6:
				if (activity.slotBitmap6 != null) {
					activity.photoSlot6.setImageBitmap(activity.filteredBitmap);
				}
				break;
			}
			activity.dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask type passes params as Object; a non-Integer first argument throws
		// ClassCastException here, outside processImage's catch.
		return processImage((Integer) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object results) {
		showResult((String)results);
	}
	
	@Override
	protected void onPreExecute(){
		// The flipper is hidden before the dialog appears; the default dialog has no task
		// attached, so cancelling it does not stop this task.
		activity.hideFlipper(activity.addCameraGalleryFlipper, R.anim.slide_out_top);
		super.onPreExecute();
		activity.showDefaultProgress();
	}
}
