/*
 * Backs the promo grid: addItem fills the item list, and getView binds each cell's name and icon
 * and starts one ImageRequest for a position the first time it is drawn. onImageReady stores the
 * downloaded icon and updates whichever cell currently carries that position as its tag. Both maps
 * are keyed by position, so clearItems has to run before the list is refilled, or old icons and
 * requests stay attached to the new items.
 */
package com.PrineTro.FotosMaster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PromoGridAdapter extends BaseAdapter implements ImageCallback {

	private final Context context;
	private final GridView gridView;
	private final List<AppItem> items = new ArrayList<AppItem>();
	// one request per cell, so an icon is fetched once however often the cell is drawn
	private final Map<Integer, ImageRequest> requests = new HashMap<Integer, ImageRequest>();
	private final Map<Integer, Drawable> icons = new HashMap<Integer, Drawable>();

	PromoGridAdapter(Context context, GridView gridView) {
		this.context = context;
		this.gridView = gridView;
	}

	/**
	 * Empties requests and icons along with items, so positions reused by the next list start
	 * fresh downloads.
	 */
	void clearItems() {
		for (ImageRequest request : requests.values()) {
			request.cancel();
		}
		requests.clear();
		icons.clear();
		items.clear();
	}

	void addItem(String name, String desc, String img, String points) {
		AppItem item = new AppItem();
		item.setName(name);
		item.setDesc(desc);
		item.setImg(img);
		item.setPoints(points);
		items.add(item);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.promo_grid_item, parent, false);
		}
		AppItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.promo_item_name)).setText(item.getName());

		// the tag lets onImageReady find the cell that shows this position
		ImageView icon = (ImageView) convertView.findViewById(R.id.promo_item_icon);
		// Set on every bind because convertView may be a recycled cell that last showed another
		// position.
		icon.setTag(position);
		if (icons.containsKey(position)) {
			icon.setImageDrawable(icons.get(position));
		} else {
			// A recycled cell still holds the previous item's icon, so the placeholder is set
			// explicitly until this position's icon arrives.
			icon.setImageResource(R.drawable.ic_launcher);
		}

		if (!requests.containsKey(position)) {
			ImageRequest request = new ImageRequest(item.getImg(), this, position);
			requests.put(position, request);
			request.start();
		}
		return convertView;
	}

	/**
	 * Touches views, so it must run on the UI thread; the icon is stored even when no cell shows
	 * the position, so a later getView can use it.
	 */
	public void onImageReady(Integer id, Drawable image) {
		icons.put(id, image);
		ImageView icon = (ImageView) gridView.findViewWithTag(id);
		if (icon != null) {
			icon.setImageDrawable(image);
		}
	}

	public void onImageReady(Integer id) {
		// the cell keeps its placeholder
	}
}
