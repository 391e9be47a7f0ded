package com.evberen.ott.signin;

import g.g.a.a.b;
import g.g.a.a.d;
import g.g.a.a.e.a;

/**
 * Builds the QR bitmap from the encoder and shows it; any error while encoding is only logged.
 */
public class QrCodeLoader implements Runnable {
    public final PasscodeSignInFragment fragment;
    public final a passcodeBitmap;

    public QrCodeLoader(PasscodeSignInFragment fragment, a qrCode) {
        this.fragment = fragment;
        this.passcodeBitmap = qrCode;
    }

    @Override
    public void run() {
        try {
            d encode = b.a(passcodeBitmap);
            if (encode.a != null)
                fragment.qrCodeView.setImageBitmap(encode.a);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
