/*
 * Seek bar listener that sets the note text size from the bar's progress as the bar moves; touch
 * start and stop are ignored.
 */
package com.PrineTro.FotosMaster.activity;

import android.widget.SeekBar;
import android.widget.TextView;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;
	
	TextSizeSeekListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// setTextSize takes scaled pixels, so progress 18 gives 18sp text and progress 0 gives
		// text of zero size.
		activity.noteTextView.setTextSize(progress);
		activity.noteTextView.setText(activity.noteTextView.getText(), TextView.BufferType.SPANNABLE);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
