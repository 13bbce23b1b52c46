/*
 * Keeps stickers in a static list shared by every instance and draws them in list order, so later
 * additions lie on top. Positions are fractions of the view size, so stickers keep their relative
 * place when the view is resized. release empties the list for all instances.
 */
package com.PrineTro.FotosMaster.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer over a frame. Each sticker is drawn at a fraction of the view's width, with
 * its centre kept as a fraction of the view's size; a touch selects the topmost sticker under the
 * finger and drags it.
 */
public class PhotoSortrView extends View {

	static final ArrayList<Sticker> images = new ArrayList<Sticker>();
	Sticker selected;
	/**
	 * Touch position of the previous event, updated on every event so that each move applies only
	 * the travel since the last event.
	 */
	float lastX, lastY;

	static class Sticker {
		Bitmap bitmap;
		double scale;
		float centerX = 0.5f, centerY = 0.5f;

		RectF bounds(int viewWidth, int viewHeight) {
			float width = (float) (viewWidth * scale);
			// Height follows the bitmap's aspect ratio: a 200x100 bitmap at scale 0.3 in a
			// 1000x800 view is 300 by 150, centred at (500, 400), giving the rect 350,325 to
			// 650,475.
			float height = width * bitmap.getHeight() / bitmap.getWidth();
			float x = centerX * viewWidth, y = centerY * viewHeight;
			return new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
		}
	}

	public PhotoSortrView(Context context) {
		super(context);
	}

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean isEmpty() {
		return images.isEmpty();
	}

	/**
	 * Adds the bitmap as a new topmost sticker in the middle of the view, scale times the view's
	 * width wide.
	 */
	public void addImage(Context context, Bitmap bitmap, double scale) {
		Sticker sticker = new Sticker();
		sticker.bitmap = bitmap;
		sticker.scale = scale;
		images.add(sticker);
		invalidate();
	}

	/**
	 * Throws IllegalStateException when no sticker is selected.
	 */
	public void removeSelectedImage() {
		// addImage never adds null, so with no selection remove returns false and the exception is
		// thrown.
		if (!images.remove(selected)) {
			throw new IllegalStateException("No sticker selected");
		}
		selected = null;
		invalidate();
	}

	public void release() {
		images.clear();
		selected = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Sticker sticker : images) {
			canvas.drawBitmap(sticker.bitmap, null, sticker.bounds(getWidth(), getHeight()), null);
		}
	}

	/**
	 * A touch that starts on no sticker clears the selection and is left to the views below.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			selected = null;
			// Walks from the end so the topmost, last drawn sticker wins when several overlap the
			// touch.
			for (int i = images.size() - 1; i >= 0 && selected == null; i--) {
				if (images.get(i).bounds(getWidth(), getHeight()).contains(x, y)) {
					selected = images.get(i);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && selected != null) {
			// Dividing by the view size turns the pixel travel into a fractional shift of the
			// centre.
			selected.centerX += (x - lastX) / getWidth();
			selected.centerY += (y - lastY) / getHeight();
			invalidate();
		}
		lastX = x;
		lastY = y;
		return selected != null;
	}
}
