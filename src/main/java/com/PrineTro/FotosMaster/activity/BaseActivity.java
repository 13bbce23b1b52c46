/*
 * Base activity that tracks its own lifecycle in boolean flags and manages one loading dialog at a
 * time. showProgress builds and shows a LoadingDialog only when none is showing, and can tie the
 * dialog's cancellation to an AsyncTask. dismissProgress cancels the dialog and forgets it, and
 * both onPause and onBackPressed call it, so a dialog does not outlive a pause. The lifecycle
 * callbacks update the flags and request garbage collection.
 */
package com.PrineTro.FotosMaster.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.PrineTro.FotosMaster.dialog.LoadingDialog;

public class BaseActivity extends Activity {
	private boolean resumed = true;
	protected boolean destroyed = false;
	protected boolean paused = false;
	protected boolean startingActivity = false;
	protected boolean stopped = false;

    private Toast toast;

	public final void cancelToast(){
		try {
			if(toast != null){
	            // Cancels only while the toast's view is on screen; any exception from checking or
	            // cancelling is logged and swallowed.
	            if(toast.getView().isShown()){
	                toast.cancel();
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	protected LoadingDialog progressDialog;

    public void showProgress(int loadingImageRid, DialogInterface.OnKeyListener onKeyListener, AsyncTask task){
		try {
			// Repeated calls while a dialog is showing do nothing, so dialogs never stack; a
			// leftover dialog that is no longer showing is replaced.
			if(progressDialog == null || !progressDialog.isShowing()){
				progressDialog = new LoadingDialog(this);
				if(onKeyListener != null){
					progressDialog.setOnKeyListener(onKeyListener);
				}
				progressDialog.show();
				// Once attached, cancelling the dialog, by the back key or by dismissProgress,
				// calls task.cancel(true).
				if(task != null){
					progressDialog.setOnCancelListener(new DialogCancelListener(this, task));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void dismissProgress(){
        try {
        	if(progressDialog != null){
        		// cancel() rather than dismiss() so the cancel listener fires and stops any
        		// attached task; clearing the field lets the next showProgress build a new dialog.
        		progressDialog.cancel();
        		progressDialog = null;
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void showDefaultProgress(){
    	showProgress(-1, null, null);
    }

    @Override
    public void onBackPressed(){
    	super.onBackPressed();
    	try {
    		if(progressDialog != null)
    				dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Must run before any content view is set, so subclasses have to call super.onCreate
    	// before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.gc();
		System.runFinalization();
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		toast = null;
		progressDialog = null;
		System.gc();
		System.runFinalization();
	}
	
		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			dismissProgress();
			System.gc();
			System.runFinalization();
			paused = true;
			resumed = false;
		}
	
		@Override
		protected void onResume() {
			super.onResume();
			System.gc();
			System.runFinalization();
			paused = false;
			stopped = false;
			resumed = true;
			startingActivity = false;
		}
	
		@Override
		protected void onStop() {
			stopped = true;
			if(toast != null){
				cancelToast();
			}
			super.onStop();
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}
	
		@Override
		public void startActivity(Intent intent) {
			startingActivity = true;
			super.startActivity(intent);
		}

		@Override
		public void startActivityForResult(Intent intent, int request){
			startingActivity = true;
			super.startActivityForResult(intent, request);
		}

}
