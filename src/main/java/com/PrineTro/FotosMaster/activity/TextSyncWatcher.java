/*
 * Mirrors the note edit field into the note text view by copying the whole text on each of the
 * three TextWatcher callbacks.
 */
package com.PrineTro.FotosMaster.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TextSyncWatcher implements TextWatcher {
	final MainActivity activity;
	
	TextSyncWatcher(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.noteTextView.setText(activity.noteEditText.getText());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// In beforeTextChanged the edit field still holds the old text, so this copy shows the
		// pre-edit text until onTextChanged and afterTextChanged copy the new text.
		activity.noteTextView.setText(activity.noteEditText.getText());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.noteTextView.setText(activity.noteEditText.getText());
	}
}
