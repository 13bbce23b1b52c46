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
 * Renders the collage container to a JPEG in the save folder in the background, then opens
 * ShareActivity on the UI thread.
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
	}

	protected Void saveImage(String... value) {
		try {
			 // The cache has to be enabled and built before getDrawingCache returns the rendered
			 // bitmap; it stays enabled until onSaveComplete, after compress has read the pixels.
			 activity.frameDrawContainer.setDrawingCacheEnabled(true);
			 activity.frameDrawContainer.refreshDrawableState();
			 activity.frameDrawContainer.buildDrawingCache();
              bitmap = activity.frameDrawContainer.getDrawingCache();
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

			    // make the saved image visible to the media store
			    String[] paths = new String[] { activity.sdcardFolder + "/" + MainActivity.saveFolderName + "/" +activity.lastSavePath};
		        String[] mimeTypes = new String[] {"image/*"};
		        MediaScannerConnection.scanFile(activity.appContext, paths, mimeTypes, null); 
			
		
			// hasSelection records whether the save got this far; any exception above clears it.
			activity.hasSelection=true;
				
		} catch (Exception e) {
			e.printStackTrace();
			activity.hasSelection=false;
		}
		return null;
	}

	/**
	 * Runs on the UI thread whatever hasSelection holds, so the share screen opens even after a
	 * failed save.
	 */
	protected void onSaveComplete(Void unused) {
		super.onPostExecute(unused);
		activity.dismissProgress();
		activity.showToast("save done");
		activity.frameDrawContainer.setDrawingCacheEnabled(false);
		Intent intent = new Intent(activity, ShareActivity.class);
		activity.startActivity(intent);
		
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
