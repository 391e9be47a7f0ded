package com.evberen.ott.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.util.RecyclerFocusListener;

import androidx.core.view.ViewCompat;

public class IRecyclerView extends RecyclerView {
	public ItemListener itemListener;
	public boolean keyEventEnabled = true;
	/**
	 * scrollStrategy and scaleType are stored but not read by this class.
	 */
	public int scrollStrategy = 12;

	public ClickFocusListener clickFocusListener;
	public int scaleType = 1;
	public boolean focusRequested = false;
	public int scrollDirection;
	public long lastKeyTime = 0;
	public boolean keyReleased = false;
	public int keyRepeatInterval = 250;
	public boolean edgeLocked = false;
	public boolean loadMoreEnabled = false;

	public IRecyclerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initListeners();
	}

	/**
	 * Messages are handled on the thread that built the view. A pending message keeps the view
	 * reachable until it is handled.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case FOCUS_REQUESTED_LATER:
				// A focus loss is reported only if no child has taken focus by the time the
				// message runs.
				if (getFocusedChild() == null) {
					focusRequested = false;
					notifyFocusLost(IRecyclerView.this, false, FOCUS_DOWN, null);
				}
				break;
			case SCROLL_ITEM_SNAP_FOCUS_LATER:
				focusRequested = true;
				notifyFocusGained(IRecyclerView.this, true, FOCUS_DOWN, null);
				break;
			}
		}
	};

	@Override
	public void onChildAttachedToWindow(final View view) {
		// Click listeners are attached only to views without one; a focus listener the item
		// already has is kept.
		if (!ViewCompat.hasOnClickListeners(view)) {
			view.setOnClickListener(clickFocusListener);
		}
		if (view.getOnFocusChangeListener() == null) {
			view.setOnFocusChangeListener(clickFocusListener);
		}
	}



	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (keyEventEnabled) {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					keyReleased = false;
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					keyReleased = true;
				}
				// Throttle repeated vertical key presses while the key is held down
				if (keyReleased) {
					return super.dispatchKeyEvent(event);
				} else if (System.currentTimeMillis() - lastKeyTime > keyRepeatInterval) {
					lastKeyTime = System.currentTimeMillis();
					return super.dispatchKeyEvent(event);
				}
				// Repeats inside the interval are consumed so nothing else moves focus.
				return true;
			} else {
				try {
					if (!edgeLocked) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
							// Right on the last item is consumed so focus cannot leave the list.
							// With no adapter or focused child an exception is swallowed and the
							// key is dispatched as usual.
							if (getChildAdapterPosition(getFocusedChild()) == (getAdapter().getItemCount() - 1)) {
								return true;
							}
						}
					}
				} catch (Exception e) {
				}
				return super.dispatchKeyEvent(event);
			}

		} else {
			// With key events disabled every key is swallowed, including back and non-D-pad keys.
			return true;
		}
	}

	@Override
	public boolean hasFocus() {
		return super.hasFocus();
	}


	@Override
	public void onScrolled(int dx, int dy) {
		// 0 while scrolling forward, 1 otherwise
		if (dy > 0) {
			scrollDirection = 0;
		} else {
			scrollDirection = 1;
		}
	}

	public final void initListeners() {
		clickFocusListener = new RecyclerFocusListener(this);
		edgeLocked = false;
	}


	public void setKeyEventEnabled(boolean enabled) {
		this.keyEventEnabled = enabled;
	}

	public void setOnItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setScaleType(int type) {
		this.scaleType = type;
	}

	public void setScrollStrategy(int strategy) {
		this.scrollStrategy = strategy;
	}

	public static void notifyFocusGained(
			IRecyclerView view,
			boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// Both helpers ignore the rect argument and pass null.
		view.onFocusChanged(gainFocus, direction, null);
	}

	public static void notifyFocusLost(
			IRecyclerView view,
			boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		view.onFocusChanged(gainFocus, direction, null);
	}

	@Override
	public boolean isInEditMode() {
		// Always reports edit mode, including at runtime, for any code that checks it.
		return true;
	}




	public interface ClickFocusListener extends
			OnClickListener, OnFocusChangeListener {
	}

	public interface ItemListener {
		/**
		 * Called when an item of this recycler view is clicked.
		 *
		 * @param recyclerView
		 *            The recycler view whose item is clicked.
		 * @param itemView
		 *            The item which is clicked.
		 * @param position
		 *            The position of the item clicked.
		 */
		void onItemClicked(IRecyclerView recyclerView, View itemView,
						   int position);

		/**
		 * Called when an item of this recycler view is selected.
		 *
		 * @param recyclerView
		 *            The recycler view whose item is selected.
		 * @param itemView
		 *            The item which is selected.
		 * @param position
		 *            The position of the item selected.
		 */
		void onItemSelected(IRecyclerView recyclerView, View itemView,
							int position);

		/**
		 * Called when this recycler view is scrolled.
		 *
		 * @param recyclerView
		 *            The recycler view that is scrolled.
		 * @param itemView
		 *            The item which is selected.
		 * @param position
		 *            The position of the item selected.
		 * @param scrollDirection
		 *            The scroll direction
		 */
		void onItemScrolled(IRecyclerView recyclerView, View itemView,
							int position, int scrollDirection);
	}

	private static final int SCROLL_ITEM_SNAP_FOCUS_LATER = 110;

	private static final int FOCUS_REQUESTED_LATER = 111;
}
