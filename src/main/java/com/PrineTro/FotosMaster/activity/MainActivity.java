/*
 * Drives a collage editing screen. onCreate inflates the frame layout chosen by FrameChoose.typeId
 * into a square container as wide as the screen, then sets up the photo, filter, sticker and text
 * panels and the banner and interstitial ads. Tapping a slot sets selectedSlot and looks up that
 * slot's ImageView, and a camera result later passes a file path to decodeSlotImage, which fills
 * that slot's bitmap, path and PhotoViewAttacher. The slotBitmapN and photoPathN fields are the
 * shared state: allPhotosChosen reads the bitmaps to gate saving, sharing and stickers, and
 * MainSwitchOnclick rotates the paths before LoadImagesTask reloads them. Stickers go into the
 * PhotoSortrView overlay, and the text note is typed in noteEditText and shown in noteTextView
 * with its own font, colour, size and alignment.
 */
package com.PrineTro.FotosMaster.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.PrineTro.FotosMaster.FrameChoose;
import com.PrineTro.FotosMaster.R;
import com.PrineTro.FotosMaster.adapter.FolderImageAdapter;
import com.PrineTro.FotosMaster.adapter2.FilterAdapter;
import com.PrineTro.FotosMaster.adapter2.TickerAdapter;
import com.PrineTro.FotosMaster.customview.PhotoSortrView;
import com.PrineTro.FotosMaster.helper.AdHelper;
import com.PrineTro.FotosMaster.horizonallistview.HorizontalListView;
import com.PrineTro.FotosMaster.loader.PhotoLoadCallback;
import com.PrineTro.FotosMaster.loader.PhotoLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import uk.co.senab.photoview.PhotoViewAttacher;
import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends BaseActivity implements PhotoLoadCallback {

	/**
	 * Indexed directly by FrameChoose.typeId in onCreate. Entry 0 holds 0 so that ids 1 to 31 land
	 * on frame1 to frame31 with no offset.
	 */
	final int[] frameLayouts = { 0, R.layout.frame1, R.layout.frame2, R.layout.frame3, R.layout.frame4, R.layout.frame5, R.layout.frame6,
			R.layout.frame7, R.layout.frame8, R.layout.frame9, R.layout.frame10, R.layout.frame11, R.layout.frame12, R.layout.frame13,
			R.layout.frame14, R.layout.frame15, R.layout.frame16, R.layout.frame17, R.layout.frame18, R.layout.frame19, R.layout.frame20,
			R.layout.frame21, R.layout.frame22, R.layout.frame23, R.layout.frame24, R.layout.frame25, R.layout.frame26, R.layout.frame27,
			R.layout.frame28, R.layout.frame29, R.layout.frame30, R.layout.frame31 };

	/**
	 * The 16 note backgrounds shown in noteBackgroundList through FilterAdapter; taps on them go
	 * to ColorItemClickListener.
	 */
	final Integer[] commentBackgrounds = { R.drawable.commentbg0, R.drawable.commentbg1, R.drawable.commentbg2,
			R.drawable.commentbg3, R.drawable.commentbg4, R.drawable.commentbg5, R.drawable.commentbg6,
			R.drawable.commentbg7, R.drawable.commentbg8, R.drawable.commentbg9, R.drawable.commentbg10,
			R.drawable.commentbg11, R.drawable.commentbg12, R.drawable.commentbg13, R.drawable.commentbg14,
			R.drawable.commentbg15 };

	/**
	 * Decoded by applyDecoration at the index it is given. Entry i matches entry i of
	 * decoRawResources: the first 26 are the same drawables, and the rest are the drawable
	 * versions of the raw st resources listed there. Both arrays hold 81 entries, so adding or
	 * removing a sticker means changing both arrays at the same position.
	 */
	final Integer[] decoDrawables = { R.drawable.deco_381, R.drawable.deco_382, R.drawable.deco_383, R.drawable.deco_384,
			R.drawable.deco_385, R.drawable.deco_386, R.drawable.deco_387, R.drawable.deco_388, R.drawable.deco_389,
			R.drawable.deco_390, R.drawable.deco_391, R.drawable.deco_392, R.drawable.deco_393, R.drawable.deco_394,
			R.drawable.deco_395, R.drawable.deco_396, R.drawable.deco_397, R.drawable.deco_398, R.drawable.deco_399,
			R.drawable.deco_400, R.drawable.deco_401, R.drawable.deco_402, R.drawable.deco_403, R.drawable.deco_404,
			R.drawable.deco_405, R.drawable.deco_407, R.drawable.st27, R.drawable.st28, R.drawable.st29,
			R.drawable.st30, R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35, R.drawable.st36,
			R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43,
			R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50,
			R.drawable.st51, R.drawable.st52, R.drawable.st53, R.drawable.st54, R.drawable.st55, R.drawable.st56, R.drawable.st57,
			R.drawable.st58, R.drawable.st59, R.drawable.st60, R.drawable.st61, R.drawable.st62, R.drawable.st63, R.drawable.st65,
			R.drawable.st66, R.drawable.st67, R.drawable.st68, R.drawable.st69, R.drawable.st71, R.drawable.st72, R.drawable.st73,
			R.drawable.st74, R.drawable.st75, R.drawable.st76, R.drawable.st77, R.drawable.st78, R.drawable.st79, R.drawable.st80,
			R.drawable.st81, R.drawable.st82, R.drawable.st83, };
	/**
	 * The sticker thumbnails handed to TickerAdapter for tickerList. Its order must stay aligned
	 * with decoDrawables.
	 */
	final Integer[] decoRawResources = { R.drawable.deco_381, R.drawable.deco_382, R.drawable.deco_383, R.drawable.deco_384,
			R.drawable.deco_385, R.drawable.deco_386, R.drawable.deco_387, R.drawable.deco_388, R.drawable.deco_389,
			R.drawable.deco_390, R.drawable.deco_391, R.drawable.deco_392, R.drawable.deco_393, R.drawable.deco_394,
			R.drawable.deco_395, R.drawable.deco_396, R.drawable.deco_397, R.drawable.deco_398, R.drawable.deco_399,
			R.drawable.deco_400, R.drawable.deco_401, R.drawable.deco_402, R.drawable.deco_403, R.drawable.deco_404,
			R.drawable.deco_405, R.drawable.deco_407, R.raw.st27, R.raw.st28, R.raw.st29,
			R.raw.st30, R.raw.st31, R.raw.st32, R.raw.st33, R.raw.st34, R.raw.st35, R.raw.st36,
			R.raw.st37, R.raw.st38, R.raw.st39, R.raw.st40, R.raw.st41, R.raw.st42, R.raw.st43,
			R.raw.st44, R.raw.st45, R.raw.st46, R.raw.st47, R.raw.st48, R.raw.st49, R.raw.st50,
			R.raw.st51, R.raw.st52, R.raw.st53, R.raw.st54, R.raw.st55, R.raw.st56, R.raw.st57,
			R.raw.st58, R.raw.st59, R.raw.st60, R.raw.st61, R.raw.st62, R.raw.st63, R.raw.st65,
			R.raw.st66, R.raw.st67, R.raw.st68, R.raw.st69, R.raw.st71, R.raw.st72, R.raw.st73,
			R.raw.st74, R.raw.st75, R.raw.st76, R.raw.st77, R.raw.st78, R.raw.st79, R.raw.st80,
			R.raw.st81, R.raw.st82, R.raw.st83, };
	public static String sdcardFolder;
	/**
	 * Filled in onCreate from the nameFolderSaveSdcard string resource. Because it is static, it
	 * keeps the value from the most recent onCreate.
	 */
	public static String saveFolderName = "";
	public static String lastSavePath;
	/**
	 * Static view references assigned in onCreate. They point at the views of the most recently
	 * created instance.
	 */
	public static HorizontalListView tickerList;
	public static ViewFlipper filterFlipper;
	EditText noteEditText;
	TextView noteTextView;
	ImageView photoSlot1, photoSlot2, photoSlot3, photoSlot4, photoSlot5, photoSlot6 , frameImageView;
	/**
	 * The folder list shared with photoListAdapter. It is created in initChooseImageViews,
	 * refilled in place by onPhotosLoaded and cleared in onDestroy. Its size decides whether
	 * showGalleryPanel starts a new load.
	 */
	List chooseImageList;
	ListView folderListView;
	FolderImageAdapter photoListAdapter;
	GridView chooseImageGrid;
	LayoutInflater layoutInflater;
	PhotoSortrView frameView;
	HorizontalListView noteBackgroundList;
	LinearLayout noteBackgroundLayout;
	/**
	 * Each slotBitmapN is null until a decode for that slot returns a bitmap. allPhotosChosen
	 * treats null as an empty slot, and onDestroy recycles the non-null ones.
	 */
	Bitmap slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4, slotBitmap5, slotBitmap6, filteredBitmap, tickerBitmap;
	/**
	 * An empty string marks a slot with no photo. decodeSlotImage sets the path only after a
	 * successful decode, and MainSwitchOnclick rotates these paths.
	 */
	String photoPath1 = "", photoPath2 = "", photoPath3 = "", photoPath4 = "", photoPath5 = "", photoPath6 = "";
	/**
	 * Created on the first loadImagesFromFolder call with that call's imageUrls list.
	 */
	private ChooseImageAdapter imageGridAdapter;
	TickerAdapter tickerAdapter;
	FilterAdapter filterAdapter;
	/**
	 * imageUrls is rebuilt by each loadImagesFromFolder call.
	 */
	ArrayList pendingList, imageUrls;
	FrameLayout frameContainer, frameDrawContainer;
	ViewFlipper chooseImageFlipper, addCameraGalleryFlipper, fontsFlipper, fontBackgroundFlipper;
	Context activityContext, appContext;
	/**
	 * selectedSlot is 1 to 6, set by the imageviewNOnclick handlers, and it chooses which slot
	 * decodeSlotImage and Nomal work on. frameSize is copied from FrameChoose.styleIndex in
	 * onCreate and selects the case in MainSwitchOnclick. photoWidth and photoHeight hold the size
	 * of the target slot during a decode.
	 */
	int screenWidth, screenHeight, selectedSlot = 1, frameSize, photoWidth, photoHeight;
	boolean saveSucceeded = false;
	ImageView deleteTickerButton;
	Typeface fontTypeface;
	private InterstitialAd interstitialAdFirst, interstitialAdSecond;
	String tempPath;
	/**
	 * The running HideToolbarTimer, kept so that startIdleTimer and onDestroy can cancel it.
	 */
	CountDownTimer idleTimer;
	SeekBar textSizeBar;

	/**
	 * One attacher per slot. Each is created on the first successful decode into its slot and then
	 * reused, and onDestroy cleans up the ones that exist.
	 */
	PhotoViewAttacher slotViewer1, slotViewer2, slotViewer3, slotViewer4, slotViewer5, slotViewer6;
	/**
	 * Set by launchCamera and read back in onActivityResult, so it links the capture request to
	 * its result.
	 */
	File cameraFile = null;
	int currentMode = 1;

	/**
	 * Compacts the kept characters to the front of a buffer of the same length, then cuts the
	 * buffer to the count kept. Example: removeChar("a:b:c", ':') copies a, b and c into positions
	 * 0 to 2, so current ends at 3 and the result is "abc". An empty string gives "".
	 */
	public static String removeChar(String s, char c) {
		StringBuffer buf = new StringBuffer(s.length());
		buf.setLength(s.length());
		int current = 0;
		for (int i = 0; i < s.length(); i++) {
			char cur = s.charAt(i);
			if (cur != c)
				buf.setCharAt(current++, cur);
		}
		buf.setLength(current);
		return buf.toString();
	}

	/**
	 * Both the editor and the displayed note get the typeface, so the text being typed looks like
	 * the result.
	 */
	private void applyTypeface(Typeface tf) {
		noteEditText.setTypeface(tf);
		noteTextView.setTypeface(tf);
	}

	void setNoteTextColor(int color) {
		noteTextView.setTextColor(color);
	}

	/**
	 * Samples the file down to about the size of the selected slot, then stores the bitmap and
	 * path and attaches zoom and pan for that slot. Any exception is printed and the slot is left
	 * as it was. If the full decode returns null, the slot's bitmap field becomes null, so
	 * allPhotosChosen counts that slot as empty.
	 */
	private void decodeSlotImage(String path) {
		try {
			// The target size comes from the slot view's current layout size.
			switch (selectedSlot) {
			case 1:
				photoWidth = photoSlot1.getWidth();
				photoHeight = photoSlot1.getHeight();
				break;

			case 2:
				photoWidth = photoSlot2.getWidth();
				photoHeight = photoSlot2.getHeight();
				break;

			case 3:
				photoWidth = photoSlot3.getWidth();
				photoHeight = photoSlot3.getHeight();
				break;

			case 4:
				photoWidth = photoSlot4.getWidth();
				photoHeight = photoSlot4.getHeight();
				break;

			case 5:
				photoWidth = photoSlot5.getWidth();
				photoHeight = photoSlot5.getHeight();
				break;

			case 6:
				photoWidth = photoSlot6.getWidth();
				photoHeight = photoSlot6.getHeight();
				break;

			}

			// Read only the image bounds first to pick a sample size that fits the slot.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
			// allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			final int photoW = options.outWidth;
			final int photoH = options.outHeight;
			int scaleFactor = 1;
			if (photoWidth > 0 || photoHeight > 0) {
				// The ratio is taken per axis and the smaller one is used, so the decoded image
				// still covers the slot on both axes. Example: a 2000x1500 file in a 500x500 slot
				// gives min(4, 3) = 3, and BitmapFactory rounds inSampleSize down to a power of
				// two, so it decodes at 2. A file smaller than the slot gives 0, which the decoder
				// treats as 1.
				scaleFactor = Math.min(photoW / photoWidth, photoH / photoHeight);
			}

			// The flag has to be cleared before the second decode, or it would again return only
			// the bounds.
			options.inJustDecodeBounds = false;
			options.inSampleSize = scaleFactor;
			// On older Android versions this lets the system reclaim the pixel memory; later
			// versions ignore it.
			options.inPurgeable = true;
			switch (selectedSlot) {
			case 1:
				slotBitmap1 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap1 != null) {
					photoPath1 = path;
					photoSlot1.setImageBitmap(slotBitmap1);
					// The first decode into a slot creates its attacher with that slot's matrix
					// and tap listeners and CENTER_CROP scaling. Later decodes call update so the
					// existing attacher recomputes its matrix for the new drawable.
					if (slotViewer1 == null) {
						slotViewer1 = new PhotoViewAttacher(photoSlot1);
						slotViewer1.setOnMatrixChangeListener(new ModeOneListener(this));
						slotViewer1.setOnPhotoTapListener(new ModeOneTouchListener(this));
						slotViewer1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer1.update();
					}
				}
				break;
			case 2:
				slotBitmap2 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap2 != null) {
					photoPath2 = path;
					photoSlot2.setImageBitmap(slotBitmap2);
					if (slotViewer2 == null) {
						slotViewer2 = new PhotoViewAttacher(photoSlot2);
						slotViewer2.setOnMatrixChangeListener(new ModeTwoListener(this));
						slotViewer2.setOnPhotoTapListener(new Page2Listener(this));
						slotViewer2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer2.update();
					}
				}
				break;
			case 3:
				slotBitmap3 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap3 != null) {
					photoPath3 = path;
					photoSlot3.setImageBitmap(slotBitmap3);
					if (slotViewer3 == null) {
						slotViewer3 = new PhotoViewAttacher(photoSlot3);
						slotViewer3.setOnMatrixChangeListener(new ModeThreeListener(this));
						slotViewer3.setOnPhotoTapListener(new Page3Listener(this));
						slotViewer3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer3.update();
					}
				}
				break;
			case 4:
				slotBitmap4 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap4 != null) {
					photoPath4 = path;
					photoSlot4.setImageBitmap(slotBitmap4);
					if (slotViewer4 == null) {
						slotViewer4 = new PhotoViewAttacher(photoSlot4);
						slotViewer4.setOnMatrixChangeListener(new ModeFourListener(this));
						slotViewer4.setOnPhotoTapListener(new Page4Listener(this));
						slotViewer4.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer4.update();
					}
				}
				break;
			case 5:
				slotBitmap5 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap5 != null) {
					photoPath5 = path;
					photoSlot5.setImageBitmap(slotBitmap5);
					if (slotViewer5 == null) {
						slotViewer5 = new PhotoViewAttacher(photoSlot5);
						slotViewer5.setOnMatrixChangeListener(new ModeFiveListener(this));
						slotViewer5.setOnPhotoTapListener(new Page5Listener(this));
						slotViewer5.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer5.update();
					}
				}
				break;
			case 6:
				slotBitmap6 = BitmapFactory.decodeFile(path, options);
				if (slotBitmap6 != null) {
					photoPath6 = path;
					photoSlot6.setImageBitmap(slotBitmap6);
					if (slotViewer6 == null) {
						slotViewer6 = new PhotoViewAttacher(photoSlot6);
						slotViewer6.setOnMatrixChangeListener(new ModeSixListener(this));
						slotViewer6.setOnPhotoTapListener(new Page6Listener(this));
						slotViewer6.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						slotViewer6.update();
					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the first styleIndex slots for a decoded bitmap. Example: with styleIndex 3, slots 1
	 * to 3 must be filled and slots 4 to 6 are ignored. Any value outside 1 to 6 returns false.
	 */
	private Boolean allPhotosChosen() {
		Boolean result = false;
		switch (FrameChoose.styleIndex) {
		case 1:
			if (slotBitmap1 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 2:
			if (slotBitmap1 != null && slotBitmap2 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 3:
			if (slotBitmap1 != null && slotBitmap2 != null && slotBitmap3 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 4:
			if (slotBitmap1 != null && slotBitmap2 != null && slotBitmap3 != null && slotBitmap4 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 5:
			if (slotBitmap1 != null && slotBitmap2 != null && slotBitmap3 != null && slotBitmap4 != null
					&& slotBitmap5 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 6:
			if (slotBitmap1 != null && slotBitmap2 != null && slotBitmap3 != null && slotBitmap4 != null
					&& slotBitmap5 != null && slotBitmap6 != null) {
				result = true;
			} else {
				result = false;
			}
			break;
		}
		return result;
	}

	/**
	 * Formats the current time with the pattern yyyy-MM-dd_hh:mm:ss in the PST time zone, whatever
	 * the device's own zone is.
	 */
	static final String currentTimestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("PST"));
		return sdf.format(new Date());
	}

	/**
	 * Folders are loaded only while the list is still empty. The progress indicator shown here is
	 * dismissed in onPhotosLoaded when PhotoLoader calls back.
	 */
	private void showGalleryPanel() {
		chooseImageFlipper.setVisibility(View.VISIBLE);
		if (chooseImageList.size() == 0) {
			showDefaultProgress();
			PhotoLoader.loadFolders(this, this);
		}
		folderListView.setVisibility(View.VISIBLE);
	}

	/**
	 * The capture goes to a fixed file, temp/image.jpg under external storage, so each capture
	 * overwrites the last one. Request code 0 is the one onActivityResult checks for.
	 */
	private void launchCamera() {
		try {
			File outDir = new File(Environment.getExternalStorageDirectory().toString() + "/temp/");
			outDir.mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = new File(outDir.toString() + "/image.jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each public method here that takes only a View has the form Android uses for onClick
	 * attributes in layouts.
	 */
	public void CameraOnclick(View v) {
		launchCamera();
	}

	public void GalleryOnclick(View v) {
		showGalleryPanel();
	}

	public void MainBackOnclick(View v) {
		finish();
	}

	/**
	 * Closes the add-photo panel and the sticker list first, so the filter panel is never shown
	 * together with them. Then it toggles the filter panel with a fade.
	 */
	public void MainFilterOnclick(View v) {
		try {
			hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
			tickerList.setVisibility(View.GONE);
			if (filterFlipper.getVisibility() == View.VISIBLE) {
				filterFlipper.setVisibility(View.GONE);
				filterFlipper.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.fade_out));
			} else {
				filterFlipper.setVisibility(View.VISIBLE);
				filterFlipper.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.fade_in));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saving goes ahead only when every slot of the frame holds a bitmap. The string "save" is
	 * passed to SaveImageTask, and the share handler passes "share" to the same task.
	 */
	public void MainSaveOnclick(View v) {
		if (allPhotosChosen()) {
			hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
			new SaveImageTask(this).execute("save");
		} else {
			showToast("Please choose all photos");
		}
	}

	public void MainShareOnclick(View v) {
		if (allPhotosChosen()) {
			hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
			new SaveImageTask(this).execute("share");
		} else {
			showToast("Please choose all photo");
		}
	}

	/**
	 * Rotates the photo paths one place to the left over the frame's slots, then reloads every
	 * slot through LoadImagesTask. Example: with frameSize 3 and paths A, B, C, the result is B,
	 * C, A. A frame of size 1 matches no case and nothing happens.
	 */
	public void MainSwitchOnclick(View v) {
		try {
			hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
			switch (frameSize) {
			case 2:
				// The rotation runs only when every slot of the frame has a path; otherwise the
				// user is asked to fill them.
				if (photoPath1 != "" && photoPath2 != "") {
					tempPath = photoPath1;
					photoPath1 = photoPath2;
					photoPath2 = tempPath;
					new LoadImagesTask(this).execute();
				} else {
					showToast("Please choose all photos");
				}
				break;
			case 3:
				if (photoPath1 != "" && photoPath2 != "" && photoPath3 != "") {
					tempPath = photoPath1;
					photoPath1 = photoPath2;
					photoPath2 = photoPath3;
					photoPath3 = tempPath;
					new LoadImagesTask(this).execute();
				} else {
					showToast("Please choose all photos");
				}
				break;
			case 4:
				if (photoPath1 != "" && photoPath2 != "" && photoPath3 != "" && photoPath4 != "") {
					tempPath = photoPath1;
					photoPath1 = photoPath2;
					photoPath2 = photoPath3;
					photoPath3 = photoPath4;
					photoPath4 = tempPath;
					new LoadImagesTask(this).execute();
				} else {
					showToast("Please choose all photos");
				}
				break;
			case 5:
				if (photoPath1 != "" && photoPath2 != "" && photoPath3 != "" && photoPath4 != "" && photoPath5 != "") {
					tempPath = photoPath1;
					photoPath1 = photoPath2;
					photoPath2 = photoPath3;
					photoPath3 = photoPath4;
					photoPath4 = photoPath5;
					photoPath5 = tempPath;
					new LoadImagesTask(this).execute();
				} else {
					showToast("Please choose all photos");
				}
				break;
			case 6:
				if (photoPath1 != "" && photoPath2 != "" && photoPath3 != "" && photoPath4 != "" && photoPath5 != "" && photoPath6 != "") {
					tempPath = photoPath1;
					photoPath1 = photoPath2;
					photoPath2 = photoPath3;
					photoPath3 = photoPath4;
					photoPath4 = photoPath5;
					photoPath5 = photoPath6;
					photoPath6 = tempPath;
					new LoadImagesTask(this).execute();
				} else {
					showToast("Please choose all photos");
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With all slots filled, it closes the add-photo and filter panels and toggles the sticker
	 * list. Otherwise it opens the add-photo panel and shows a prompt.
	 */
	public void MainTickerOnclick(View v) {
		if (allPhotosChosen()) {
			hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
			hideFlipper(filterFlipper, R.anim.slide_out_bottom);
			if (tickerList.getVisibility() == View.GONE) {
				tickerList.setVisibility(View.VISIBLE);
				tickerList.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.slide_in_bottom));
			} else {
				tickerList.setVisibility(View.GONE);
				tickerList.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.slide_out_bottom));
			}
		} else {
			showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
			showToast("Please choose full photo");
		}
	}

	/**
	 * Puts the slot's stored decoded bitmap back into its view, replacing whatever image the view
	 * is showing at the time.
	 */
	public void Nomal(View v) {
		try {
			switch (selectedSlot) {
			case 1:
				photoSlot1.setImageBitmap(slotBitmap1);
				break;
			case 2:
				photoSlot2.setImageBitmap(slotBitmap2);
				break;
			case 3:
				photoSlot3.setImageBitmap(slotBitmap3);
				break;
			case 4:
				photoSlot4.setImageBitmap(slotBitmap4);
				break;
			case 5:
				photoSlot5.setImageBitmap(slotBitmap5);
				break;
			case 6:
				photoSlot6.setImageBitmap(slotBitmap6);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On screens 320 pixels high or less this only opens the note background panel. On taller
	 * screens it toggles the panel.
	 */
	public void ShowhideTextOnclick(View v) {
		if (screenHeight <= 320) {
			if (noteBackgroundLayout.getVisibility() == View.GONE) {
				noteBackgroundLayout.setVisibility(View.VISIBLE);
				noteBackgroundLayout.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.fade_in));
			}
		} else {
			if (noteBackgroundLayout.getVisibility() == View.GONE) {
				noteBackgroundLayout.setVisibility(View.VISIBLE);
				noteBackgroundLayout.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.fade_in));
			} else {
				noteBackgroundLayout.setVisibility(View.GONE);
				noteBackgroundLayout.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.fade_out));
			}
		}
	}

	/**
	 * Decodes the sticker at index ind from decoDrawables and adds it to the frameView overlay,
	 * then shows the delete button. An index outside the array throws, and the exception is
	 * printed with nothing added.
	 */
	public void applyDecoration(int ind) {
		try {
			frameView.setVisibility(View.VISIBLE);
			tickerBitmap = BitmapFactory.decodeResource(getResources(), decoDrawables[ind]);
			frameView.addImage(activityContext, tickerBitmap, 0.15);
			showDeleteTicker();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets every slot view to a white background, then highlights the current one. The null
	 * checks are needed because a slot's view is looked up only when that slot is first tapped.
	 */
	public void highlightSlot(ImageView currentSlot) {
		try {
			if (photoSlot1 != null) {
				photoSlot1.setBackgroundColor(Color.WHITE);
			}
			if (photoSlot2 != null) {
				photoSlot2.setBackgroundColor(Color.WHITE);
			}
			if (photoSlot3 != null) {
				photoSlot3.setBackgroundColor(Color.WHITE);
			}
			if (photoSlot4 != null) {
				photoSlot4.setBackgroundColor(Color.WHITE);
			}
			if (photoSlot5 != null) {
				photoSlot5.setBackgroundColor(Color.WHITE);
			}
			if (photoSlot6 != null) {
				photoSlot6.setBackgroundColor(Color.WHITE);
			}
			currentSlot.setBackgroundResource(R.drawable.bg_light_holo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on a GONE flipper, so a panel that is already visible does not replay its fade-in.
	 */
	public void showFlipperFadeIn(ViewFlipper flipper) {
		try {
			if (flipper.getVisibility() == View.GONE) {
				flipper.setVisibility(View.VISIBLE);
				flipper.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.fade_in));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on a VISIBLE flipper, so callers can call it without first checking whether the
	 * panel is open.
	 */
	public void hideFlipper(ViewFlipper flipper, int animation) {
		try {
			if (flipper.getVisibility() == View.VISIBLE) {
				flipper.setVisibility(View.GONE);
				flipper.setAnimation(AnimationUtils.loadAnimation(activityContext, animation));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lists the image files whose stored path contains the given path, newest first by DATE_ADDED,
	 * and shows them in the grid.
	 */
	public void loadImagesFromFolder(String path) {
		try {
			chooseImageGrid.setVisibility(View.VISIBLE);
			final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
			// The LIKE pattern %path% matches the path anywhere in the DATA column, so it also
			// matches images in subfolders. managedQuery ties the cursor to this activity's
			// lifecycle.
			Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					MediaStore.Images.Media.DATA + " like ? ", new String[] { "%" + path + "%" }, orderBy);

			imageUrls = new ArrayList();
			// Copies one path per row, in the cursor's order.
			for (int i = 0; i < imagecursor.getCount(); i++) {
				imagecursor.moveToPosition(i);
				int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

				imageUrls.add(imagecursor.getString(dataColumnIndex));
			}
			System.out.println("imageUrls.size() is : " + imageUrls.size());
			if (imageGridAdapter == null) {
				imageGridAdapter = new ChooseImageAdapter(MainActivity.this, this, imageUrls);
				chooseImageGrid.setAdapter(imageGridAdapter);
			} else {
				imageGridAdapter.notifyDataSetChanged();
			}
			// The click listener is set again on every call, so it replaces the listener set by an
			// earlier call.
			chooseImageGrid.setOnItemClickListener(new ImageSlotClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called back by PhotoLoader. It replaces the folder list's contents, so a repeated load lists
	 * each folder once.
	 */
	@Override
	public void onPhotosLoaded(List photos) {
		try {
			chooseImageList.clear();
			chooseImageList.addAll(photos);
			photoListAdapter.notifyDataSetChanged();
			// Pairs with showDefaultProgress in showGalleryPanel.
			dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as showFlipperFadeIn, but the caller chooses the animation. It acts only on a GONE
	 * view.
	 */
	public void showFlipper(ViewFlipper view, int animation) {
		try {
			if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
				view.setAnimation(AnimationUtils.loadAnimation(activityContext, animation));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(String text) {
		Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The picker opens on blue, and the chosen colour is handled by ColorPickerListener.
	 */
	public void openColorPicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new ColorPickerListener(this));
		dialog.show();
	}

	/**
	 * Hides the delete button only when it is visible, so the slide-out plays once.
	 */
	public void hideDeleteTicker() {
		if (deleteTickerButton.getVisibility() == View.VISIBLE) {
			deleteTickerButton.setVisibility(View.GONE);
			deleteTickerButton.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.slide_out_right));
		}
	}

	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is closed using the window token of the note editor.
			imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each filterN handler passes its number, 1 to 12, to a new PhotoProcessTask.
	 */
	public void filter1(View v) {
		new PhotoProcessTask(this).execute(1);
	}

	public void filter10(View v) {
		new PhotoProcessTask(this).execute(10);
	}

	public void filter11(View v) {
		new PhotoProcessTask(this).execute(11);
	}

	public void filter12(View v) {
		new PhotoProcessTask(this).execute(12);
	}

	public void filter2(View v) {
		new PhotoProcessTask(this).execute(2);
	}

	public void filter3(View v) {
		new PhotoProcessTask(this).execute(3);
	}

	public void filter4(View v) {
		new PhotoProcessTask(this).execute(4);
	}

	public void filter5(View v) {
		new PhotoProcessTask(this).execute(5);
	}

	public void filter6(View v) {
		new PhotoProcessTask(this).execute(6);
	}

	public void filter7(View v) {
		new PhotoProcessTask(this).execute(7);
	}

	public void filter8(View v) {
		new PhotoProcessTask(this).execute(8);
	}

	public void filter9(View v) {
		new PhotoProcessTask(this).execute(9);
	}

	/**
	 * Each font handler loads a new Typeface from the assets folder on every tap, stores it in
	 * fontTypeface, and applies it to the editor and to the note.
	 */
	public void font_arial(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_arial.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_casmira(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_casmira.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_face(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_face.otf");
		applyTypeface(fontTypeface);
	}

	public void font_hobo(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_hobo.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_impact(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_impact.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_ongdo(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_ongdo.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_park(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_park.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_thanhcao(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_thanhcao.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_thuphap(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_thuphap.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_utm(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_utm.ttf");
		applyTypeface(fontTypeface);
	}

	public void font_viettay(View v) {
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_viettay.ttf");
		applyTypeface(fontTypeface);
	}

	/**
	 * Unlike hideFlipper, this hides the panel and sets the fade-out without checking whether it
	 * is visible.
	 */
	public void hideFontBackground() {
		try {
			fontBackgroundFlipper.setVisibility(View.GONE);
			fontBackgroundFlipper.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.fade_out));

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Schedules HideToolbarTimer for 20 s with 1 s ticks, and only while the add-photo panel is
	 * hidden; the timer it replaces is cancelled.
	 */
	public void startIdleTimer() {
		// Checked before the panel is opened: the imageviewNOnclick handlers call this before
		// showFlipper, so the timer starts when a tap opens the panel.
		if (addCameraGalleryFlipper.getVisibility() == View.GONE) {
			if (idleTimer != null) {
				idleTimer.cancel();
			}
			idleTimer = new HideToolbarTimer(this, 20000, 1000).start();
		}
	}

	/**
	 * chooseImageList is new here, so the folder load always starts. onPhotosLoaded refills this
	 * same list, which is the one handed to photoListAdapter.
	 */
	public void initChooseImageViews() {
		chooseImageGrid = (GridView) findViewById(R.id.chooseImageGrid);
		folderListView = (ListView) findViewById(R.id.chooseImage_LvFolder);
		folderListView.setOnItemClickListener(new FolderItemClickListener(this));
		chooseImageList = new ArrayList();
		if (chooseImageList.size() == 0) {
			PhotoLoader.loadFolders(this, this);
		}
		photoListAdapter = new FolderImageAdapter(this, chooseImageList);
		folderListView.setAdapter(photoListAdapter);

	}

	/**
	 * Looks the slot view up again on each tap and makes it the target of later decodes. It then
	 * highlights it, starts the idle timer while the add-photo panel is still closed, opens that
	 * panel and closes the text panel. The other five slot handlers follow the same steps for
	 * their own slot.
	 */
	public void imageview1Onclick(View v) {
		photoSlot1 = (ImageView) findViewById(R.id.imageview1);
		selectedSlot = 1;
		highlightSlot(photoSlot1);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void imageview2Onclick(View v) {
		photoSlot2 = (ImageView) findViewById(R.id.imageview2);
		selectedSlot = 2;
		highlightSlot(photoSlot2);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void imageview3Onclick(View v) {
		photoSlot3 = (ImageView) findViewById(R.id.imageview3);
		selectedSlot = 3;
		highlightSlot(photoSlot3);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void imageview4Onclick(View v) {
		photoSlot4 = (ImageView) findViewById(R.id.imageview4);
		selectedSlot = 4;
		highlightSlot(photoSlot4);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void imageview5Onclick(View v) {
		photoSlot5 = (ImageView) findViewById(R.id.imageview5);
		selectedSlot = 5;
		highlightSlot(photoSlot5);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void imageview6Onclick(View v) {
		photoSlot6 = (ImageView) findViewById(R.id.imageview6);
		selectedSlot = 6;
		highlightSlot(photoSlot6);
		startIdleTimer();
		showFlipper(addCameraGalleryFlipper, R.anim.slide_in_top);
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	/**
	 * Does nothing if the interstitial has not finished loading, so a tap never waits on the
	 * network.
	 */
	public void showFirstAd() {
		if (interstitialAdFirst.isLoaded()) {
			interstitialAdFirst.show();
		}
	}

	public void showSecondAd() {
		if (interstitialAdSecond.isLoaded()) {
			interstitialAdSecond.show();
		}
	}

	/**
	 * Shows the delete button only when it is hidden, so the slide-in plays once.
	 */
	public void showDeleteTicker() {

		if (deleteTickerButton.getVisibility() == View.GONE) {
			deleteTickerButton.setVisibility(View.VISIBLE);
			deleteTickerButton.setAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.slide_in_right));
		}
	}

	public void showFrameView() {
		frameView.setVisibility(View.VISIBLE);
	}

	/**
	 * Removes the currently selected sticker. When PhotoSortrView reports that no stickers are
	 * left, the overlay and the delete button are hidden. A failure, such as having no selected
	 * sticker, is shown to the user as a prompt.
	 */
	public void mainBtDeleteTicker(View v) {
		try {
			AdHelper.onUserAction(activityContext);
			frameView.removeSelectedImage();
			if (PhotoSortrView.isEmpty()) {
				frameView.setVisibility(View.GONE);
				hideDeleteTicker();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast("Choose ticker to delete");
		}
	}

	public void main_TextNoteClick(View v) {
		// The placeholder text set in onCreate is not copied into the editor, so the user starts
		// from an empty field.
		if (noteTextView.getText() != "Comment...") {
			noteEditText.setText(noteTextView.getText());
		}
		showFlipperFadeIn(fontBackgroundFlipper);
	}

	public void main_btOk_Edittext_click(View v) {
		try {
			// Commits the typed text to the note. The hide-then-show pair that follows leaves the
			// text panel visible, with the fade-in animation set last.
			noteTextView.setText(noteEditText.getText());
			hideKeyboard();
			hideFontBackground();
			showFlipperFadeIn(fontBackgroundFlipper);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Commits the text and closes the keyboard but leaves the panel open.
	 */
	public void main_bt_hide_Edittext(View v) {
		noteTextView.setText(noteEditText.getText());
		hideKeyboard();
	}

	public void main_bt_ok_text_finish(View v) {
		hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
	}

	public void main_bt_setColor_click(View v) {
		openColorPicker();
	}

	public void main_bt_setGravity_center(View v) {
		noteTextView.setGravity(Gravity.CENTER);
	}

	public void main_bt_setGravity_left(View v) {
		noteTextView.setGravity(Gravity.LEFT);
	}

	public void main_bt_setGravity_right(View v) {
		noteTextView.setGravity(Gravity.RIGHT);
	}

	public void main_bt_setText_click(View v) {
		showKeyboard();
	}

	public void showKeyboard() {
		InputMethodManager imgr = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is closed explicitly, for example by
		// hideKeyboard.
		imgr.showSoftInput(noteEditText, InputMethodManager.SHOW_FORCED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only the camera request from launchCamera (code 0) is handled, and only when the
			// capture was confirmed and the output file exists. The photo is decoded into the
			// currently selected slot.
			if (requestCode == 0 && resultCode == RESULT_OK) {
				if (cameraFile.exists()) {
					decodeSlotImage(cameraFile.getPath());
					hideFlipper(addCameraGalleryFlipper, R.anim.slide_out_top);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen size is read before setContentView because requestWindowFeature must be
		// called before any content is set. Screens 480 pixels high or less lose the title bar and
		// go fullscreen.
		final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display dc = wm.getDefaultDisplay();
		screenWidth = dc.getWidth();
		screenHeight = dc.getHeight();
		if (screenHeight <= 480) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.frame_main);
		// appContext is set before the try block, so code that uses it still has a context even if
		// the view setup below throws.
		appContext = this;
		try {

			deleteTickerButton = (ImageView) findViewById(R.id.main_bt_delete_ticker);
			deleteTickerButton.setVisibility(View.GONE);

			noteBackgroundLayout = (LinearLayout) findViewById(R.id.main_ll_bg_text);
			noteBackgroundLayout.setVisibility(View.GONE);

			noteTextView = (TextView) findViewById(R.id.mainTextNote);
			noteEditText = (EditText) findViewById(R.id.main_et);
			noteEditText.setHint("Type here...");

			// frameSize is fixed here from FrameChoose.styleIndex. allPhotosChosen, by contrast,
			// reads styleIndex on each call.
			saveFolderName = getString(R.string.nameFolderSaveSdcard);
			frameSize = FrameChoose.styleIndex;
			frameContainer = (FrameLayout) findViewById(R.id.mainFrame);
			frameDrawContainer = (FrameLayout) findViewById(R.id.mainFrameDraw);
			filterFlipper = (ViewFlipper) findViewById(R.id.viewFFilter);
			addCameraGalleryFlipper = (ViewFlipper) findViewById(R.id.ViewFAddCameraGallery);
			chooseImageFlipper = (ViewFlipper) findViewById(R.id.main_vf_choose_image);
			fontsFlipper = (ViewFlipper) findViewById(R.id.mainViewFAddFonts);
			fontBackgroundFlipper = (ViewFlipper) findViewById(R.id.mainViewFFont_Bground);
			// The folder load starts here, before the rest of the panels are inflated.
			initChooseImageViews();

			layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View filterView = layoutInflater.inflate(R.layout.view_filter, null);
			View cameraGalleryView = layoutInflater.inflate(R.layout.view_camera_gallery, null);
			View fontsView = layoutInflater.inflate(R.layout.view_font, null);
			fontsFlipper.addView(fontsView);
			filterFlipper.addView(filterView);
			addCameraGalleryFlipper.addView(cameraGalleryView);
			activityContext = this;

			RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			frameDrawContainer.setLayoutParams(frameLayoutParams);

			// The chosen frame layout supplies the sticker overlay and the frame image. It is
			// placed in a square container whose sides equal the screen width.
			View view = layoutInflater.inflate(frameLayouts[FrameChoose.typeId], null);
			frameView = (PhotoSortrView) view.findViewById(R.id.mainCustomView);
			frameImageView = (ImageView) view.findViewById(R.id.imageview_frame);
			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
			frameContainer = (FrameLayout) findViewById(R.id.mainFrame);
			frameContainer.setLayoutParams(frameParams);
			frameContainer.addView(view);
			// frameDrawContainer already holds this params object, so the margins set here take
			// effect at its next layout pass. Example: a screen 800 pixels high gets a top margin
			// of 80, and one 1280 pixels high gets 100.
			if (screenHeight <= 320)
				frameLayoutParams.setMargins(0, 40, 0, 0);
			else if (screenHeight <= 480)
				frameLayoutParams.setMargins(0, 60, 0, 0);
			else if (screenHeight <= 800)
				frameLayoutParams.setMargins(0, 80, 0, 0);
			else
				frameLayoutParams.setMargins(0, 100, 0, 0);

			textSizeBar = (SeekBar) findViewById(R.id.main_seekBar_textsize);
			// The text size bar runs from 0 to 30, and TextSizeSeekListener turns its position
			// into a size.
			textSizeBar.setMax(30);
			textSizeBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
			noteBackgroundList = (HorizontalListView) findViewById(R.id.main_horizon_image);
			filterAdapter = new FilterAdapter(this, commentBackgrounds);
			noteBackgroundList.setAdapter(filterAdapter);
			noteBackgroundList.setOnItemClickListener(new ColorItemClickListener(this));

			tickerList = (HorizontalListView) findViewById(R.id.main_horizon_ticker);
			tickerAdapter = new TickerAdapter(this, decoRawResources);
			tickerList.setAdapter(tickerAdapter);
			tickerList.setOnItemClickListener(new OptionItemClickListener(this));

			// This placeholder is the text that main_TextNoteClick leaves out when it fills the
			// editor.
			noteTextView.setText("Comment...");
			// TextSyncWatcher watches every edit in the note editor.
			noteEditText.addTextChangedListener(new TextSyncWatcher(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The ads are set up outside the try block, so a failure in the view setup above does not
		// stop them from loading.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Both interstitials are requested now, so showFirstAd and showSecondAd can show them
		// later without waiting. They differ only in their listener.
		interstitialAdFirst = new InterstitialAd(this);
		interstitialAdFirst.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAdFirst.setAdListener(new MainAdListener(this));
		AdRequest adRequestFirst = new AdRequest.Builder().build();
		interstitialAdFirst.loadAd(adRequestFirst);

		interstitialAdSecond = new InterstitialAd(this);
		interstitialAdSecond.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAdSecond.setAdListener(new NoOpAdListener(this));
		AdRequest adRequestSecond = new AdRequest.Builder().build();
		interstitialAdSecond.loadAd(adRequestSecond);

	}

	/**
	 * Cancels the idle timer, recycles the slot bitmaps and drops list and view references. Each
	 * step is guarded so that a field that was never set is skipped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (idleTimer != null) {
			idleTimer.cancel();
		}
		try {
			if (slotBitmap1 != null) {
				slotBitmap1.recycle();
				slotBitmap1 = null;
			}
			if (slotBitmap2 != null) {
				slotBitmap2.recycle();
				slotBitmap2 = null;
			}
			if (slotBitmap3 != null) {
				slotBitmap3.recycle();
				slotBitmap3 = null;
			}
			if (slotBitmap4 != null) {
				slotBitmap4.recycle();
				slotBitmap4 = null;
			}
			if (slotBitmap5 != null) {
				slotBitmap5.recycle();
				slotBitmap5 = null;
			}
			if (slotBitmap6 != null) {
				slotBitmap6.recycle();
				slotBitmap6 = null;
			}

			// pendingList is cleared here only if it was set.
			if (pendingList != null) {
				pendingList.clear();
				pendingList = null;
			}
			if (chooseImageList != null) {
				chooseImageList.clear();
				chooseImageList = null;
			}
			// This inner block keeps a failure in releasing the overlay or a viewer from reaching
			// the outer catch. Such a failure does skip the viewers that come after it.
			try {

				if (frameView != null) {
					frameView.release();
					frameView = null;
				}
				if (slotViewer1 != null) {
					slotViewer1.cleanup();
				}
				if (slotViewer2 != null) {
					slotViewer2.cleanup();
				}
				if (slotViewer3 != null) {
					slotViewer3.cleanup();
				}
				if (slotViewer4 != null) {
					slotViewer4.cleanup();
				}
				if (slotViewer5 != null) {
					slotViewer5.cleanup();
				}
				if (slotViewer6 != null) {
					slotViewer6.cleanup();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one layer at a time: filter or text panels first, then the gallery grid back
		// to its folder list, then the folder list and its panel. Only when none of the three
		// panels is visible does it ask before leaving. In both branches the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (filterFlipper.getVisibility() == View.VISIBLE || chooseImageFlipper.getVisibility() == View.VISIBLE
					|| fontBackgroundFlipper.getVisibility() == View.VISIBLE) {
				if (filterFlipper.getVisibility() == View.VISIBLE) {
					hideFlipper(filterFlipper, R.anim.slide_out_bottom);
				}
				if (fontBackgroundFlipper.getVisibility() == View.VISIBLE) {
					hideFlipper(fontBackgroundFlipper, R.anim.fade_out);
				}
				// Within the photo picker, the image grid is checked before the folder list, so
				// the first Back returns to the folders and the next one closes the picker.
				if (chooseImageGrid.getVisibility() == View.VISIBLE) {
					chooseImageGrid.setVisibility(View.GONE);
					folderListView.setVisibility(View.VISIBLE);

				} else if (folderListView.getVisibility() == View.VISIBLE) {
					folderListView.setVisibility(View.GONE);
					chooseImageFlipper.setVisibility(View.GONE);
				}
				return true;
			} else {
				// ExitConfirmListener handles Ok and DialogDismissListener handles Cancel. Because
				// the dialog cannot be cancelled, the user must choose one of them.
				new AlertDialog.Builder(this).setMessage("Do you really want to quit the editing?").setCancelable(false)
						.setPositiveButton("Ok", new ExitConfirmListener(this)).setNegativeButton("Cancel", new DialogDismissListener(this))
						.create().show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
