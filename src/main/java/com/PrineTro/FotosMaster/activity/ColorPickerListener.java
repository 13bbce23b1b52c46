package com.PrineTro.FotosMaster.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the picked color to the note's text. Cancelling the picker leaves the color unchanged.
 */
class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final MainActivity activity;
	
	ColorPickerListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
		activity.setNoteTextColor(color);
	}
};
