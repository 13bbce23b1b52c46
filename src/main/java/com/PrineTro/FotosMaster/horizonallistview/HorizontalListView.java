/*
 * Builds every adapter view on the first layout after a data change and lays them end to end,
 * starting at minus the scroll offset. Views are never recycled, so a child's index equals its
 * adapter position. All touches are intercepted and given to a GestureDetector, whose scrolls move
 * the offset and whose taps are matched to a child by x.
 */
package com.PrineTro.FotosMaster.horizonallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views side by side from the left, shifted by the scroll offset; a drag
 * scrolls, and a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/**
	 * offset is the number of pixels scrolled from the left; each positionChildren call recomputes
	 * maxOffset, which caps offset.
	 */
	int offset, maxOffset;
	final GestureDetector gestureDetector;

	final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true for the down makes onTouchEvent consume it, so the moves and the up
			// of the same gesture reach this view.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is the previous x minus the current one, so dragging left gives a positive
			// value and reveals items further right.
			offset = Math.max(0, Math.min(maxOffset, offset + (int) distanceX));
			positionChildren();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					performItemClick(child, i, adapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		adapter.registerDataSetObserver(observer);
		offset = 0;
		// Drops the old children and requests a layout, so onLayout builds the new adapter's
		// views.
		observer.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Builds one child per adapter item when there are none yet, then places them.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// The width is unspecified, so a WRAP_CONTENT child takes its natural width; the
				// height is measured against the list's current height, so a MATCH_PARENT child
				// fills it.
				child.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, params.width),
						ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
			}
		}
		positionChildren();
	}

	void positionChildren() {
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// x + offset is the total width of the children: three 200-pixel children in a 450-pixel
		// list give 600 - 450 = 150, and content narrower than the list gives 0.
		maxOffset = Math.max(0, x + offset - getWidth());
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting every event keeps children from consuming touches, so the detector also
		// sees drags and taps that start on a child.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
