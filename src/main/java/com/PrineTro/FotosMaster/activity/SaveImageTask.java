package com.PrineTro.FotosMaster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders the collage container on the UI thread, writes it as a JPEG in the save folder in the
 * background, then opens ShareActivity on the UI thread if the save got through.
 */
class SaveImageTask extends AsyncTask<String, Void, Void> {
	final MainActivity activity;
	Bitmap bitmap;
	String statusText = "";

	SaveImageTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDefaultProgress();
		// The cache has to be enabled and built, here on the UI thread, before getDrawingCache
		// returns the rendered bitmap; it stays enabled until onSaveComplete, after compress has
		// read the pixels.
		activity.frameDrawContainer.setDrawingCacheEnabled(true);
		activity.frameDrawContainer.refreshDrawableState();
		activity.frameDrawContainer.buildDrawingCache();
		bitmap = activity.frameDrawContainer.getDrawingCache();
	}

	protected Void saveImage(String... value) {
		try {
				activity.sdcardFolder = Environment.getExternalStorageDirectory().toString();
				File file2 = new File(activity.sdcardFolder + "/" + MainActivity.saveFolderName + "/");
				if (!file2.exists())
				file2.mkdirs();
				// The file name is the current timestamp with '-', '_' and ':' removed, so two
				// saves with the same stamp target the same file.
				activity.lastSavePath = activity.removeChar(activity.removeChar(activity.removeChar(activity.currentTimestamp(), '-'), '_'), ':').trim()+".jpg";
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Quality 100 is the top of JPEG's 0–100 range.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				File f = new File(file2, activity.lastSavePath);
				f.createNewFile();
				FileOutputStream fo = new FileOutputStream(f);
				fo.write(bytes.toByteArray());
				fo.close();

			    // make the saved image visible to the media store
			    String[] paths = new String[] { activity.sdcardFolder + "/" + MainActivity.saveFolderName + "/" +activity.lastSavePath};
		        String[] mimeTypes = new String[] {"image/*"};
		        MediaScannerConnection.scanFile(activity.appContext, paths, mimeTypes, null); 
			
		
			// saveSucceeded records whether the save got this far; any exception above clears it.
			activity.saveSucceeded=true;
				
		} catch (Exception e) {
			e.printStackTrace();
			activity.saveSucceeded=false;
		}
		return null;
	}

	/**
	 * Runs on the UI thread; the share screen opens only when saveSucceeded says the save got
	 * through, else the failure is told.
	 */
	protected void onSaveComplete(Void unused) {
		super.onPostExecute(unused);
		activity.dismissProgress();
		activity.showToast(activity.saveSucceeded ? "save done" : "save failed");
		activity.frameDrawContainer.setDrawingCacheEnabled(false);
		if (activity.saveSucceeded) {
			Intent intent = new Intent(activity, ShareActivity.class);
			activity.startActivity(intent);
		}
		
	}

	@Override
	protected Void doInBackground(String... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveComplete(result);
	}
}
