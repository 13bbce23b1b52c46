/*
 * Holds a folder row's image and name views, which FolderImageAdapter caches in the row's tag.
 */
package com.PrineTro.FotosMaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
	ImageView	imageView;
	TextView	nameView;
}
