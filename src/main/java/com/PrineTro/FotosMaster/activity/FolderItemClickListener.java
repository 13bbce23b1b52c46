/*
 * Opens a folder from the folder list: the tapped index selects an ItemFolderImage from
 * activity.chooseImageList, the list is hidden, and the folder's name is passed to
 * loadImagesFromFolder.
 */
package com.PrineTro.FotosMaster.activity;

import android.view.View;
import android.widget.AdapterView;

import com.PrineTro.FotosMaster.adapter.ItemFolderImage;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	FolderItemClickListener(MainActivity activity){
		this.activity = activity;
	}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int index,
				long id) {
			// The cast assumes chooseImageList holds only ItemFolderImage entries, in the same
			// order as the list rows.
			ItemFolderImage selectedFolder = (ItemFolderImage) activity.chooseImageList.get(index);
			String name = selectedFolder.getName();
			activity.folderListView.setVisibility(View.GONE);
			activity.loadImagesFromFolder(name);
		}	
}
