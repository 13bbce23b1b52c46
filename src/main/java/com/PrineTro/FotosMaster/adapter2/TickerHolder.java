/*
 * Caches one TickerAdapter cell's ImageView so recycled cells skip lookup.
 */
package com.PrineTro.FotosMaster.adapter2;

import android.widget.ImageView;

class TickerHolder {

	ImageView imageView;
	final TickerAdapter adapter;

	TickerHolder(TickerAdapter tickeradapter) {
		adapter = tickeradapter;
	
	}
}
