/*
 * Drives the collage editor MainActivity through the steps a user takes. Each test opens it from a
 * FrameChoose button, fills slots from a camera intent or the seeded gallery, then checks the
 * activity's fields and views. seedGallery puts three photos into Robolectric's MediaStore before
 * every test and writes real JPEGs at the paths the provider reports. The static helpers drive the
 * main looper: idle runs posted work, waitFor polls for background results, and find and click
 * locate buttons by their visible text. Tests read MainActivity's package-visible fields and
 * static panels directly.
 */
package com.PrineTro.FotosMaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.PrineTro.FotosMaster.FrameChoose;
import com.PrineTro.FotosMaster.R;
import com.PrineTro.FotosMaster.adapter.ItemFolderImage;
import com.PrineTro.FotosMaster.customview.PhotoSortrView;
import com.PrineTro.FotosMaster.dialog.LoadingDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor, run from FrameChoose's buttons as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * Indexed by slot number, so SLOTS[n] is imageview n. Index 0 is filler so that slot numbers
	 * start at 1, and the frame test probes SLOTS[1] up to SLOTS[6].
	 */
	static final int[] SLOTS = { 0, R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4,
			R.id.imageview5, R.id.imageview6 };
	ContentResolver resolver;
	/**
	 * Absolute file paths of the seeded photos, as photo() returns them; tests compare them with
	 * the editor's photoPath fields.
	 */
	String tripOld, tripNew, party;

	/** The gallery: folder Trip with two photos, folder Party with one, put in as a device's scanner would. */
	@Before
	public void seedGallery() throws Exception {
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// DATE_ADDED is 100 here and 300 for tripNew. The gallery test expects the newer tripNew
		// as Trip's cover and tripOld at index 1 of the folder's images.
		tripOld = photo("Trip", 640, 1280, 100);
		tripNew = photo("Trip", 2000, 300, 300);
		party = photo("Party", 400, 300, 200);
	}

	/**
	 * Inserts the row with name, type and relative path, then updates bucket id, bucket name and
	 * date added. BUCKET_ID is the folder name's hashCode, so photos of one folder share a bucket.
	 */
	String photo(String folder, int w, int h, long added) throws Exception {
		ContentValues values = new ContentValues();
		values.put(Media.DISPLAY_NAME, folder + ".jpg");
		values.put(Media.MIME_TYPE, "image/jpeg");
		values.put(Media.RELATIVE_PATH, "Pictures/" + folder);
		Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
		values = new ContentValues();
		values.put(Media.BUCKET_ID, String.valueOf(folder.hashCode()));
		values.put(Media.BUCKET_DISPLAY_NAME, folder);
		values.put(Media.DATE_ADDED, added);
		resolver.update(uri, values, null, null);
		// The provider chooses the file path. It is read back from DATA so that jpeg() writes the
		// image exactly where the row points.
		Cursor cursor = resolver.query(uri, new String[] { Media.DATA }, null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		// Every seeded photo is one solid colour; only its size matters to the tests.
		jpeg(new File(path), w, h, 0x3366cc);
		return path;
	}

	static void jpeg(File file, int w, int h, int rgb) throws Exception {
		// The provider's path may point into a folder that does not exist yet, and ImageIO cannot
		// create it.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new java.awt.Color(rgb));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ImageIO.write(image, "jpg", file);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets worker threads and AsyncTasks finish and post back to the main looper. */
	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls at most 500 times with 10 ms sleeps, about 5 seconds, and runs the main looper
		// after each sleep so that results posted by background threads get delivered. The last
		// assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static View find(View view, String text) {
		// Depth-first: returns the first TextView whose text matches exactly (buttons included, as
		// Button extends TextView), or null if there is none. The loop condition also stops at
		// views that are not groups.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void click(Activity activity, String text) {
		View button = find(activity.getWindow().getDecorView(), text);
		// The text doubles as the failure message, so a missing button names itself.
		assertNotNull(text, button);
		// performClick returns false when no click listener is set, so this also checks that the
		// button is wired.
		assertTrue(button.performClick());
	}

	static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now. The event has one pointer at (x, y) in the view's
		// own coordinates and no meta state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// No time passes between down and up, so this reads as a tap, not a long press.
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** A whole press and release of Back. */
	static void back(Activity activity) {
		// Both halves are sent because Activity tracks Back on key down and acts on it on key up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static Bitmap shown(ImageView view) {
		// Null when the view shows nothing. Any drawable other than a BitmapDrawable throws
		// ClassCastException here.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** FrameChoose's button "Frame N" starts the editor; its folder list loads in the background. */
	MainActivity open(int frame) throws Exception {
		// Uses a fresh FrameChoose each call. The click records the started intent, and
		// MainActivity is built with exactly that intent.
		FrameChoose choose = Robolectric.setupActivity(FrameChoose.class);
		click(choose, "Frame " + frame);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(choose).getNextStartedActivity())
				.setup().get();
		// Waits until both seeded folders, Trip and Party, are in the list the activity loads in
		// the background.
		waitFor(() -> activity.chooseImageList.size() == 2);
		return activity;
	}

	/** Frames are drawn between taps: a slot's zoom attacher reports its first layout before the next tap. */
	static void tapSlot(MainActivity activity, int slot) {
		idle();
		assertTrue(activity.findViewById(SLOTS[slot]).performClick());
	}

	/** The camera writes its photo to the file the capture intent names. */
	static void camera(MainActivity activity, int slot, int w, int h) throws Exception {
		// For apps targeting below R, Instrumentation turns the file:// EXTRA_OUTPUT into a
		// content Uri through MediaStore.scanFile, which Robolectric's FakeMediaProvider does not answer.
		activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
		tapSlot(activity, slot);
		click(activity, "Camera");
		// A for-result start is recorded in both queues. Reading the plain queue drains it, so a
		// later getNextStartedActivity, as in the save test, does not return the capture.
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Plays the camera's part: writes a red JPEG at the file path named in EXTRA_OUTPUT.
		jpeg(new File(output.getPath()), w, h, 0xcc3333);
		// The result carries no data, so the slot can only be filled from the file written above.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
	}

	static void gallery(MainActivity activity, int slot, String folder, int image) throws Exception {
		tapSlot(activity, slot);
		click(activity, "Gallery");
		idle();
		// Clicks the row whose folder name matches; list positions follow chooseImageList.
		for (int i = 0; i < activity.chooseImageList.size(); i++) {
			if (((ItemFolderImage) activity.chooseImageList.get(i)).getName().equals(folder)) {
				activity.folderListView.performItemClick(activity.folderListView.getChildAt(i), i, i);
			}
		}
		idle();
		// image is a position in the chosen folder's grid. In Trip, 0 is tripNew and 1 is tripOld,
		// per the order the gallery test checks.
		activity.chooseImageGrid.performItemClick(activity.chooseImageGrid.getChildAt(image), image, image);
	}

	@Test
	public void frameButtonsOpenTheEditorWithTheirFrameAndSlotCount() throws Exception {
		MainActivity activity = open(2);
		assertNotNull(activity.findViewById(R.id.imageview2));
		assertNull(activity.findViewById(R.id.imageview3));
		assertEquals(2, activity.frameSize);
		FrameChoose choose = Robolectric.setupActivity(FrameChoose.class);
		// For frames 1 to 31, each button must start MainActivity, set FrameChoose.typeId to the
		// frame number, and set styleIndex to the number of slots in that frame's layout.
		for (int frame = 1; frame <= 31; frame++) {
			click(choose, "Frame " + frame);
			Intent started = shadowOf(choose).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(frame, FrameChoose.typeId);
			// Looks the layout up in the opened activity's frameLayouts by typeId; index 31 means
			// the table needs at least 32 entries.
			View layout = activity.getLayoutInflater().inflate(activity.frameLayouts[FrameChoose.typeId], null);
			int slots = 0;
			// Counts consecutive imageviewN ids from 1, stopping at the first one missing or at 6.
			// For example, a layout with imageview1 to imageview3 gives 3.
			while (slots < 6 && layout.findViewById(SLOTS[slots + 1]) != null) {
				slots++;
			}
			assertEquals("frame " + frame, FrameChoose.styleIndex, slots);
			assertNotNull(layout.findViewById(R.id.mainCustomView));
		}
	}

	@Test
	public void slotTapSelectsHighlightsAndShowsAddPhotoPanelUntilIdle() throws Exception {
		MainActivity activity = open(2);
		tapSlot(activity, 1);
		tapSlot(activity, 2);
		assertEquals(2, activity.selectedSlot);
		// The selected slot gets bg_light_holo, and the slot it replaced gets back plain white.
		assertEquals(R.drawable.bg_light_holo, shadowOf(activity.photoSlot2.getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, ((ColorDrawable) activity.photoSlot1.getBackground()).getColor());
		assertEquals(View.VISIBLE, activity.addCameraGalleryFlipper.getVisibility());
		// Advances the clock 21 seconds with no further taps; by then the add-photo panel must
		// have hidden itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals(View.GONE, activity.addCameraGalleryFlipper.getVisibility());
	}

	@Test
	public void cameraResultFillsTheSelectedSlot() throws Exception {
		MainActivity activity = open(2);
		camera(activity, 2, 300, 200);
		assertEquals(300, activity.slotBitmap2.getWidth());
		assertSame(activity.slotBitmap2, shown(activity.photoSlot2));
		assertTrue(activity.photoPath2.endsWith("/temp/image.jpg"));
		assertNotNull(activity.slotViewer2);
		assertNull(activity.slotBitmap1);

		MainActivity six = open(13);
		camera(six, 6, 640, 1280);
		ImageView last = six.photoSlot6;
		// The expected width is 640 divided by min(640/slotWidth, 1280/slotHeight) in integer
		// arithmetic. For example, a 100x200 slot gives min(6, 6) = 6, so the width is 640/6 =
		// 106.
		assertEquals(640 / Math.min(640 / last.getWidth(), 1280 / last.getHeight()), six.slotBitmap6.getWidth());
	}

	/** Also the sampling rule: inSampleSize = min(photo/slot) per axis, 0 (full size) below 1. */
	@Test
	public void galleryFolderThenImageFillsTheSlotSampledToItsSize() throws Exception {
		MainActivity activity = open(2);
		tapSlot(activity, 1);
		click(activity, "Gallery");
		assertEquals(View.VISIBLE, activity.chooseImageFlipper.getVisibility());
		ItemFolderImage trip = (ItemFolderImage) activity.chooseImageList.get(0);
		assertEquals("Trip", trip.getName());
		assertEquals(tripNew, trip.getUrlImage());
		assertEquals("Party", ((ItemFolderImage) activity.chooseImageList.get(1)).getName());
		idle();
		ImageView folderIcon = (ImageView) activity.folderListView.getChildAt(0).findViewById(R.id.itemlist_Folder_image);
		waitFor(() -> shown(folderIcon) != null);
		// The icon is the 2000-wide tripNew, so any smaller width shows the icon was decoded
		// downsampled.
		assertTrue(shown(folderIcon).getWidth() < 2000);

		activity.folderListView.performItemClick(activity.folderListView.getChildAt(0), 0, 0);
		assertEquals(2, activity.imageUrls.size());
		assertEquals(tripOld, activity.imageUrls.get(1));
		idle();
		ImageView thumb = (ImageView) activity.chooseImageGrid.getChildAt(1).findViewById(R.id.imageView1);
		waitFor(() -> shown(thumb) != null);
		// Grid thumbnails of the 640-wide tripOld come out 160 wide.
		assertEquals(160, shown(thumb).getWidth());

		ImageView slot = activity.photoSlot1;
		// Worked example: a 100x200 slot gives sample 6, so the 640x1280 tripOld decodes to
		// 106x213. The sample must be above 1 for downsampling to be visible at all.
		int sample = Math.min(640 / slot.getWidth(), 1280 / slot.getHeight());
		assertTrue(sample > 1);
		activity.chooseImageGrid.performItemClick(activity.chooseImageGrid.getChildAt(1), 1, 1);
		assertEquals(640 / sample, activity.slotBitmap1.getWidth());
		assertEquals(1280 / sample, activity.slotBitmap1.getHeight());
		assertEquals(tripOld, activity.photoPath1);
		assertSame(activity.slotBitmap1, shown(slot));
		assertNotNull(activity.slotViewer1);
		assertEquals(View.GONE, activity.chooseImageFlipper.getVisibility());

		gallery(activity, 2, "Trip", 0);
		// tripNew is 2000x300. When the slot is taller than 300, 300/slotHeight is 0, so the
		// minimum is 0 (or 1 at most) and the photo decodes at full size, 2000 wide.
		assertEquals(2000, activity.slotBitmap2.getWidth());
		assertEquals(tripNew, activity.photoPath2);
	}

	@Test
	public void tapOnAZoomablePhotoSelectsItsSlot() throws Exception {
		MainActivity activity = open(2);
		camera(activity, 2, 300, 200);
		idle();
		tapSlot(activity, 1);
		assertEquals(1, activity.selectedSlot);
		// Taps the middle of slot 2's zoomable photo, which must still select slot 2. The 500 ms
		// of looper time lets any delayed tap handling run.
		tap(activity.photoSlot2, activity.photoSlot2.getWidth() / 2f, activity.photoSlot2.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(2, activity.selectedSlot);
		assertEquals(View.VISIBLE, activity.addCameraGalleryFlipper.getVisibility());
	}

	@Test
	public void filterChangesTheSlotPixelsAndNomalRestoresThem() throws Exception {
		MainActivity activity = open(1);
		camera(activity, 1, 64, 64);
		click(activity, "Filter");
		assertEquals(View.VISIBLE, MainActivity.filterFlipper.getVisibility());
		Bitmap source = activity.slotBitmap1;
		int pixel = source.getPixel(10, 10);
		// F3 shows a LoadingDialog while filtering; waitFor then polls until the activity clears
		// progressDialog.
		click(activity, "F3");
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		waitFor(() -> activity.progressDialog == null);
		assertNotEquals(pixel, shown(activity.photoSlot1).getPixel(10, 10));
		// The source pixel is unchanged, so filtering builds a new bitmap, and Normal can show the
		// very same source object again.
		assertEquals(pixel, source.getPixel(10, 10));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(activity, "Normal");
		assertSame(source, shown(activity.photoSlot1));
	}

	@Test
	public void switchRotatesThePhotosAndToastsWhileASlotIsEmpty() throws Exception {
		MainActivity activity = open(2);
		camera(activity, 1, 200, 100);
		String cameraPath = activity.photoPath1;
		click(activity, "Switch");
		// Switch with slot 2 empty only shows a toast.
		assertEquals("Please choose all photos", ShadowToast.getTextOfLatestToast());
		gallery(activity, 2, "Party", 0);
		assertEquals(party, activity.photoPath2);
		click(activity, "Switch");
		waitFor(() -> activity.progressDialog == null);
		// After the swap, slot 1 holds Party (400 wide) and slot 2 the 200-wide camera photo. Both
		// the paths and the shown bitmaps follow the photos.
		assertEquals(400, activity.slotBitmap1.getWidth());
		assertEquals(party, activity.photoPath1);
		assertEquals(cameraPath, activity.photoPath2);
		assertEquals(200, activity.slotBitmap2.getWidth());
		assertSame(activity.slotBitmap1, shown(activity.photoSlot1));
		assertSame(activity.slotBitmap2, shown(activity.photoSlot2));
	}

	/** Also the horizontal list's tap after a drag, and the sticker hit test. */
	@Test
	public void stickerIsAddedDraggedSelectedAndDeleted() throws Exception {
		MainActivity activity = open(1);
		click(activity, "Sticker");
		// Without a photo, Sticker only shows a toast, and the sticker list stays hidden.
		assertEquals("Please choose full photo", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, MainActivity.tickerList.getVisibility());
		camera(activity, 1, 100, 100);
		click(activity, "Sticker");
		assertEquals(View.VISIBLE, MainActivity.tickerList.getVisibility());
		idle();
		View list = MainActivity.tickerList;
		int y = list.getHeight() / 2;
		// Drags the list 100 px left in two moves, so it scrolls and its first child's left goes
		// negative. The tap that follows must pick the child under the finger.
		touch(list, MotionEvent.ACTION_DOWN, 200, y);
		touch(list, MotionEvent.ACTION_MOVE, 150, y);
		touch(list, MotionEvent.ACTION_MOVE, 100, y);
		touch(list, MotionEvent.ACTION_UP, 100, y);
		View third = MainActivity.tickerList.getChildAt(2);
		assertTrue(MainActivity.tickerList.getChildAt(0).getLeft() < 0);
		tap(list, (third.getLeft() + third.getRight()) / 2f, y);
		// tickerBitmap is built from the resource of the tapped child, expected here to be
		// deco_383.
		assertEquals(R.drawable.deco_383, shadowOf(activity.tickerBitmap).getCreatedFromResId());
		PhotoSortrView stickers = activity.frameView;
		assertEquals(View.VISIBLE, stickers.getVisibility());
		assertFalse(PhotoSortrView.isEmpty());
		assertEquals(View.VISIBLE, activity.deleteTickerButton.getVisibility());

		idle();
		float middle = stickers.getWidth() / 2f;
		// (5, 5) is away from the new sticker at the view's middle, so nothing is selected and
		// delete only shows a toast.
		touch(stickers, MotionEvent.ACTION_DOWN, 5, 5);
		activity.deleteTickerButton.performClick();
		assertEquals("Choose ticker to delete", ShadowToast.getTextOfLatestToast());
		assertFalse(PhotoSortrView.isEmpty());
		// Moves the sticker 80 px right. A down at the old middle then misses it, so delete keeps
		// it; a down at middle+80 hits it, and deleting the last sticker hides both the view and
		// the delete button.
		touch(stickers, MotionEvent.ACTION_DOWN, middle, middle);
		touch(stickers, MotionEvent.ACTION_MOVE, middle + 80, middle);
		touch(stickers, MotionEvent.ACTION_UP, middle + 80, middle);
		touch(stickers, MotionEvent.ACTION_DOWN, middle, middle);
		activity.deleteTickerButton.performClick();
		assertFalse(PhotoSortrView.isEmpty());
		touch(stickers, MotionEvent.ACTION_DOWN, middle + 80, middle);
		activity.deleteTickerButton.performClick();
		assertTrue(PhotoSortrView.isEmpty());
		assertEquals(View.GONE, stickers.getVisibility());
		assertEquals(View.GONE, activity.deleteTickerButton.getVisibility());
	}

	@Test
	public void noteMirrorsTypingAndTakesFontGravitySizeColourAndBackground() throws Exception {
		MainActivity activity = open(1);
		click(activity, "Text");
		assertEquals(View.VISIBLE, activity.noteBackgroundLayout.getVisibility());
		assertTrue(activity.noteTextView.performClick());
		assertEquals(View.VISIBLE, activity.fontBackgroundFlipper.getVisibility());
		activity.noteEditText.setText("Hello");
		assertEquals("Hello", activity.noteTextView.getText().toString());
		click(activity, "Impact");
		assertEquals("fonts/font_impact.ttf",
				shadowOf(activity.noteTextView.getTypeface()).getFontDescription().getFamilyName());
		click(activity, "Right");
		// Masks off vertical gravity so only the horizontal part is compared.
		assertEquals(Gravity.RIGHT, activity.noteTextView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// Progress 25 maps directly to a text size of 25 px.
		activity.textSizeBar.setProgress(25);
		assertEquals(25f, activity.noteTextView.getTextSize(), 0.01);
		click(activity, "Color");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		// Confirms the picker without choosing anything; the test expects its preset colour to be
		// Color.BLUE.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.BLUE, activity.noteTextView.getCurrentTextColor());
		idle();
		View background = activity.noteBackgroundList.getChildAt(3);
		// Taps the fourth background (index 3), which must set commentbg3 on the note.
		tap(activity.noteBackgroundList, (background.getLeft() + background.getRight()) / 2f, activity.noteBackgroundList.getHeight() / 2f);
		assertEquals(R.drawable.commentbg3, shadowOf(activity.noteBackgroundLayout.getBackground()).getCreatedFromResId());
		click(activity, "OK");
		assertEquals("Hello", activity.noteTextView.getText().toString());
		click(activity, "Done");
		assertEquals(View.GONE, activity.fontBackgroundFlipper.getVisibility());
	}

	@Test
	public void saveWritesTheCollageJpegAndShareOffersItToJpegApps() throws Exception {
		MainActivity activity = open(2);
		camera(activity, 1, 100, 100);
		click(activity, "Save");
		assertEquals("Please choose all photos", ShadowToast.getTextOfLatestToast());
		camera(activity, 2, 100, 100);
		// A plain file named FotosMaster sits where the save folder goes, so creating the folder
		// fails. Save must report failure and start nothing; deleting the file lets the next save
		// succeed.
		File blocker = new File(Environment.getExternalStorageDirectory(), "FotosMaster");
		assertTrue(blocker.createNewFile());
		click(activity, "Save");
		waitFor(() -> activity.progressDialog == null);
		assertEquals("save failed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(blocker.delete());
		click(activity, "Save");
		// Success shows as ShareActivity being started. Peeking leaves the intent queued for the
		// read below.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("save done", ShadowToast.getTextOfLatestToast());
		// The collage is found through the static sdcardFolder and lastSavePath. It must be
		// screenWidth wide and as tall as the frame container.
		File saved = new File(MainActivity.sdcardFolder + "/FotosMaster/" + MainActivity.lastSavePath);
		BufferedImage collage = ImageIO.read(saved);
		assertEquals(activity.screenWidth, collage.getWidth());
		assertEquals(activity.frameDrawContainer.getHeight(), collage.getHeight());
		// removeChar drops every '-': "2026-12-16" becomes "20261216".
		assertEquals("20261216", MainActivity.removeChar("2026-12-16", '-'));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
		assertEquals(collage.getWidth(), shown(share.previewImage).getWidth());
		// Registers two apps for image/jpeg sends. The chooser must target the first directly
		// through EXTRA_INTENT and offer the rest through EXTRA_INITIAL_INTENTS.
		for (String app : new String[] { "com.example.mail", "com.example.chat" }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Send";
			shadowOf(share.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
		}
		click(share, "Share");
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", first.getType());
		assertEquals("com.example.mail", first.getPackage());
		assertEquals(Uri.fromFile(saved), first.getParcelableExtra(Intent.EXTRA_STREAM));
		Parcelable[] more = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals("com.example.chat", ((Intent) more[0]).getPackage());
	}

	@Test
	public void backClosesAPanelThenAsksBeforeQuitting() throws Exception {
		MainActivity activity = open(1);
		click(activity, "Filter");
		// The first Back only closes the open filter panel and shows no quit dialog.
		back(activity);
		assertEquals(View.GONE, MainActivity.filterFlipper.getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		back(activity);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the editing?", shadowOf(ask).getMessage());
		// The negative answer keeps the editor open; the positive one below finishes it.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		back(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		MainActivity other = open(1);
		// The on-screen Back button finishes the editor without asking.
		click(other, "Back");
		assertTrue(other.isFinishing());
	}
}
