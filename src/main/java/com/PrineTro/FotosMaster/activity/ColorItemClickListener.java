/*
 * Handles taps on the color list: the position indexes activity.commentBackgrounds to set the note
 * background, so it must be a valid index of that array, and position 0 also turns the note text
 * blue.
 */
package com.PrineTro.FotosMaster.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	ColorItemClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		if(position == 0){
			activity.noteTextView.setTextColor(Color.BLUE);
		}
		
		activity.noteBackgroundLayout.setBackgroundResource(activity.commentBackgrounds[position]);
	}
}
