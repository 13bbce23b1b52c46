/*
 * Handles taps on the option list by first showing the frame view and then applying the decoration
 * at the tapped position.
 */
package com.PrineTro.FotosMaster.activity;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	OptionItemClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.showFrameView();
		activity.applyDecoration(position);
	}	
}
