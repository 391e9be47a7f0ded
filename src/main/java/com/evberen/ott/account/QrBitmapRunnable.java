package com.evberen.ott.account;

import android.graphics.Bitmap;

import g.g.a.a.b;
import g.g.a.a.d;
import g.g.a.a.e.a;

/**
 * Builds the QR bitmap and puts it in the account fragment's image view.
 */
public class QrBitmapRunnable implements Runnable {
    public final AccountFragment fragment;
    public final a qrOptions;

    public QrBitmapRunnable(AccountFragment fragment, a qrCodeOptions) {
        this.fragment = fragment;
        this.qrOptions = qrCodeOptions;
    }

    @Override
    public void run() {
        try {
            d qrCode = b.a(qrOptions);
            Bitmap bitmap = qrCode.a;
            if (bitmap != null) {
                fragment.qrCodeImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // A render failure is only logged, and the image is left unchanged.
            e.printStackTrace();
        }
    }
}
