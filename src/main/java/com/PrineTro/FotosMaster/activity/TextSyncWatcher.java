package com.PrineTro.FotosMaster.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies noteEditText into noteTextView on all three callbacks, so the preview follows every edit.
 */
class TextSyncWatcher implements TextWatcher {
	final MainActivity activity;
	
	TextSyncWatcher(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		activity.noteTextView.setText(activity.noteEditText.getText());
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		activity.noteTextView.setText(activity.noteEditText.getText());
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		activity.noteTextView.setText(activity.noteEditText.getText());
	}
}
