/*
 * Lists drawable resource ids as image cells. Each cell is inflated from item_bg_text, and its
 * ImageView is cached in a FilterHolder kept in the view's tag.
 */
package com.PrineTro.FotosMaster.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PrineTro.FotosMaster.R;

public class FilterAdapter extends BaseAdapter {

	private Context context;
	private Integer[] images;

	public FilterAdapter(Context context, Integer[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		FilterHolder holder = null;

		// findViewById runs only when a cell is first inflated; a recycled cell takes its holder
		// back from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_bg_text, null);
			holder = new FilterHolder(this);
			holder.imageView = (ImageView) view.findViewById(R.id.itemlist_image);
			view.setTag(holder);
		}

		else {
			holder = (FilterHolder) view.getTag();
		}
		
		// position must lie within images, or this line throws.
		holder.imageView.setImageResource(images[position]);

		return view;
	}

}
