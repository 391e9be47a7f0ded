package com.evberen.ott.util;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Forwards the tag of the clicked button to the wrapped callback.
 */
public class ButtonCallbackAdapter implements PopupListener {

  /**
   * Clicks report the button tag as a success on this callback; dismissal reports nothing.
   */
  public final PaymentGatewayCallback target;

  public ButtonCallbackAdapter(PaymentGatewayCallback target) {
    this.target = target;
  }

  @Override
  public void onButtonClick(Button button, Object extra) {
    target.callback.onSuccess(button.getTag());
  }

  @Override
  public void onDismiss() {

  }
}
