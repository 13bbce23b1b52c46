/*
 * Records each toggle of a compound button into the adapter's checkedStates, keyed by the button's
 * tag.
 */
package com.PrineTro.FotosMaster.activity;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChooseImageAdapter adapter;

	CheckedChangeListener(ChooseImageAdapter chooseimageadapter) {
		adapter = chooseimageadapter;
	
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton,
			boolean isChecked) {
		// The tag must be an Integer; a null tag or one of another type throws here.
		adapter.checkedStates.put(
				((Integer) compoundbutton.getTag()).intValue(),
				isChecked);
	}
}
