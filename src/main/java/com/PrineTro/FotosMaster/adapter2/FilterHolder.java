/*
 * Caches one filter cell's ImageView so recycled cells skip lookup.
 */
package com.PrineTro.FotosMaster.adapter2;

import android.widget.ImageView;

class FilterHolder {

	ImageView imageView;
	final FilterAdapter adapter;

	FilterHolder(FilterAdapter filteradapter) {
		adapter = filteradapter;
	
	}
}
