/*
 * Renders the QR code for a passcode; PasscodeSignInFragment posts it once a passcode arrives. A
 * null bitmap leaves the view unchanged, and a render exception is only printed, so the previous
 * QR image stays.
 */
package com.evberen.ott.signin;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;

public class QrCodeLoader implements Runnable {
    public final PasscodeSignInFragment fragment;
    public final RenderOption passcodeBitmap;

    public QrCodeLoader(PasscodeSignInFragment fragment, RenderOption qrCode) {
        this.fragment = fragment;
        this.passcodeBitmap = qrCode;
    }

    @Override
    public void run() {
        try {
            RenderResult encode = AwesomeQrRenderer.render(passcodeBitmap);
            if (encode.getBitmap() != null)
                fragment.qrCodeView.setImageBitmap(encode.getBitmap());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
