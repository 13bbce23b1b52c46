/*
 * Grid adapter whose cells each show one entry of the activity's imageUrls, loaded into the cell's
 * ImageView by its own ImageLoader. checkedStates holds per-position flags that the shared
 * CheckedChangeListener writes.
 */
package com.PrineTro.FotosMaster.activity;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PrineTro.FotosMaster.R;
import com.PrineTro.FotosMaster.loader.ImageLoader;

import java.util.ArrayList;

public class ChooseImageAdapter extends BaseAdapter {
	final MainActivity activity;
	 ImageLoader imageLoader;
	 Context context;
	 LayoutInflater inflater;
	 ArrayList paths;
	 SparseBooleanArray checkedStates;

	 CheckedChangeListener checkListener = new CheckedChangeListener(this);
	 
	 public ChooseImageAdapter(MainActivity mainActivity, Context c, ArrayList pathIn) {
	  this.activity = mainActivity;
	  this.context = c;
	  inflater = LayoutInflater.from(context);
	  imageLoader = new ImageLoader(c);
	  checkedStates = new SparseBooleanArray();
	  paths=pathIn;
	 }
	 
	 @Override
	 public int getCount() {
		  // The count comes from activity.imageUrls, not from the paths list given to the
		  // constructor.
		  return activity.imageUrls.size();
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
	 public View getView(int i, View view, ViewGroup group) {
		 // A recycled view is reused as it is; only a null one is inflated.
		 if (view == null) {
		   view = inflater.inflate(R.layout.item_gridview_choose_image, null);
		  }
	
		  ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		  
		  // A failed load is printed and the cell is still returned.
		  try
		  {
			  imageLoader.displayImage(activity.imageUrls.get(i), imageView);
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
		  }
	
		  return view;
		}
}
