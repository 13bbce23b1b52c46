/*
 * Builds the spinner dialog entirely in its constructor, so a new instance is ready to show.
 */
package com.PrineTro.FotosMaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.PrineTro.FotosMaster.R;

/**
 * The spinner BaseActivity shows while work runs: no title, style processDialog.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.processDialog);
		// The window feature is requested before setContentView because Android rejects feature
		// requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
	}
}
