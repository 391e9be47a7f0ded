package com.evberen.ott.util;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Dialog listener that ignores button clicks and dismissal.
 */
public class NoOpDialogListener implements PopupListener {
  @Override
  public void onButtonClick(Button button, Object extra) {

  }

  @Override
  public void onDismiss() {

  }
}
