/*
 * Loads the image tapped in the picker grid into the photo slot that activity.selectedSlot names,
 * then closes the grid, its flipper and addCameraGalleryFlipper. The file is decoded by
 * BitmapLoader against the slot's ImageView, and only a bitmap with positive height updates the
 * slot's path and picture and sets up its zoom attacher. Each slot has one PhotoViewAttacher,
 * created on its first image with a matrix listener and a tap listener and refreshed on later
 * loads. Each case has its own try/catch, so a failed decode still lets the picker close.
 */
package com.PrineTro.FotosMaster.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.PrineTro.FotosMaster.R;
import com.PrineTro.FotosMaster.util.BitmapLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageSlotClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	ImageSlotClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// An out-of-range position throws here, and the outer catch then skips everything,
			// leaving the picker open.
			String filePath = activity.imageUrls.get(position).toString();
			// A selectedSlot outside 1 to 6 matches no case: no image is loaded, but the picker
			// still closes.
			switch (activity.selectedSlot) {
			case 1:
				try {
					activity.slotBitmap1 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot1);
					// slotBitmap1 is already replaced when this check runs. If the decode yields
					// zero height, or null so that getHeight throws into the catch, photoPath1 and
					// the shown image keep their previous values.
					if (activity.slotBitmap1.getHeight() > 0) {
						activity.photoPath1 = filePath;
						activity.photoSlot1
								.setImageBitmap(activity.slotBitmap1);
						// The attacher is created only for the first image in this slot; later
						// images reuse it, and update() re-fits it to the new drawable.
						if (activity.slotViewer1 == null) {
							activity.slotViewer1 =
									new PhotoViewAttacher(activity.photoSlot1);
							// Slot 1 pairs ModeOneListener with ModeOneTouchListener; slots 2 to 6
							// use their ModeN listener with PageNListener, which selects that slot
							// again on tap.
							activity.slotViewer1
									.setOnMatrixChangeListener(new ModeOneListener(activity));
							activity.slotViewer1
							.setOnPhotoTapListener(new ModeOneTouchListener(activity));
							activity.slotViewer1.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer1.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Cases 2 to 6 repeat case 1 with each slot's own bitmap, path, view and attacher
			// fields, so a change to one case usually belongs in all six.
			case 2:
				try {
					activity.slotBitmap2 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot2);
					if (activity.slotBitmap2.getHeight() > 0) {
						activity.photoPath2 = filePath;
						activity.photoSlot2
								.setImageBitmap(activity.slotBitmap2);
						if (activity.slotViewer2 == null) {
							activity.slotViewer2 =
									new PhotoViewAttacher(activity.photoSlot2);
							activity.slotViewer2
									.setOnMatrixChangeListener(new ModeTwoListener(activity));
							activity.slotViewer2
									.setOnPhotoTapListener(new Page2Listener(activity));
							activity.slotViewer2.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer2.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 3:
				try {
					activity.slotBitmap3 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot3);
					if (activity.slotBitmap3.getHeight() > 0) {
						activity.photoPath3 = filePath;
						activity.photoSlot3
								.setImageBitmap(activity.slotBitmap3);
						if (activity.slotViewer3 == null) {
							activity.slotViewer3 =
									new PhotoViewAttacher(activity.photoSlot3);
							activity.slotViewer3
									.setOnMatrixChangeListener(new ModeThreeListener(activity));
							activity.slotViewer3
									.setOnPhotoTapListener(new Page3Listener(activity));
							activity.slotViewer3.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer3.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 4:
				try {
					activity.slotBitmap4 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot4);
					if (activity.slotBitmap4.getHeight() > 0) {
						activity.photoPath4 = filePath;
						activity.photoSlot4
								.setImageBitmap(activity.slotBitmap4);
						if (activity.slotViewer4 == null) {
							activity.slotViewer4 =
									new PhotoViewAttacher(activity.photoSlot4);
							activity.slotViewer4
									.setOnMatrixChangeListener(new ModeFourListener(activity));
							activity.slotViewer4
									.setOnPhotoTapListener(new Page4Listener(activity));
							activity.slotViewer4.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer4.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 5:
				try {
					activity.slotBitmap5 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot5);
					if (activity.slotBitmap5.getHeight() > 0) {
						activity.photoPath5 = filePath;
						activity.photoSlot5
								.setImageBitmap(activity.slotBitmap5);
						if (activity.slotViewer5 == null) {
							activity.slotViewer5 =
									new PhotoViewAttacher(activity.photoSlot5);
							activity.slotViewer5
									.setOnMatrixChangeListener(new ModeFiveListener(activity));
							activity.slotViewer5
									.setOnPhotoTapListener(new Page5Listener(activity));
							activity.slotViewer5.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer5.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 6:
				try {
					activity.slotBitmap6 =
							BitmapLoader.decodeBitmap(
									filePath,
									activity.photoSlot6);
					if (activity.slotBitmap6.getHeight() > 0) {
						activity.photoPath6 = filePath;
						activity.photoSlot6
								.setImageBitmap(activity.slotBitmap6);
						if (activity.slotViewer6 == null) {
							activity.slotViewer6 =
									new PhotoViewAttacher(activity.photoSlot6);
							activity.slotViewer6
									.setOnMatrixChangeListener(new ModeSixListener(activity));
							activity.slotViewer6
									.setOnPhotoTapListener(new Page6Listener(activity));
							activity.slotViewer6.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							activity.slotViewer6.update();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			// Runs after the switch whatever the slot case did, so a failed decode still closes
			// the grid, its flipper and addCameraGalleryFlipper.
			activity.chooseImageGrid.setVisibility(View.GONE);
			activity.chooseImageFlipper.setVisibility(View.GONE);
			activity
					.hideFlipper(activity.addCameraGalleryFlipper, R.anim.slide_out_top);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
