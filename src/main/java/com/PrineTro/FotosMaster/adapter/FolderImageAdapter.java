/*
 * List adapter for the folder list: each row shows an ItemFolderImage's name and a thumbnail that
 * ThumbnailLoader fetches from the item's image URL. Rows are recycled through ViewHolder tags, so
 * a row layout is inflated and searched only when the list has no view to reuse.
 */
package com.PrineTro.FotosMaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PrineTro.FotosMaster.R;
import com.PrineTro.FotosMaster.imageloader.ThumbnailLoader;

import java.util.List;

public class FolderImageAdapter extends BaseAdapter
{

	// data
	private List items = null;
	// context
	private Context context;
	// inflater
	 LayoutInflater inflater;
	public ThumbnailLoader imageLoader; 

	public FolderImageAdapter( Context context,List items )
	{
		super();

		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageLoader = new ThumbnailLoader(context);
		
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem( int position )
	{
		return items.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}
	

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		ItemFolderImage entry = (ItemFolderImage) items.get( position );
		if ( convertView == null )
		{
			
			// Inflated with a null parent, so the layout params of the row's root element are not
			// applied.
			convertView = LayoutInflater.from( context )
					.inflate( R.layout.itemlist_folder_image, null );
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById( R.id.itemlist_Folder_image );
			holder.nameView = (TextView) convertView.findViewById( R.id.itemlist_Folder_tv_name );
			convertView.setTag( holder );
		}
		else
		{
			
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText( entry.getName() );
		// Called on every bind, including recycled rows, so the image view is requested again for
		// the current entry's URL.
		imageLoader.displayImage(entry.getUrlImage(), holder.imageView	);
			
	
		return convertView;
	}
	
	

}
