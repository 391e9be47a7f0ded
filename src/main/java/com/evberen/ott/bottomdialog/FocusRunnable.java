/*
 * Moves focus to the genre dialog's recycler view; the dialog posts it 300 ms after setting the
 * adapter.
 */
package com.evberen.ott.bottomdialog;

public class FocusRunnable implements Runnable {
	public final GenreSelectionDialog owner;

	public FocusRunnable(GenreSelectionDialog owner) {
		this.owner = owner;
	}

	public void run() {
		owner.recyclerView.requestFocus();
	}
}
