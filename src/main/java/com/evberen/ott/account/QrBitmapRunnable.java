/*
 * Renders a QR code bitmap from prepared options and puts it into the account fragment's QR image
 * view. The render runs synchronously on whatever thread runs this runnable, and ShortLinkCallback
 * builds the options and posts it.
 */
package com.evberen.ott.account;

import android.graphics.Bitmap;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;

public class QrBitmapRunnable implements Runnable {
    public final AccountFragment fragment;
    public final RenderOption qrOptions;

    public QrBitmapRunnable(AccountFragment fragment, RenderOption qrCodeOptions) {
        this.fragment = fragment;
        this.qrOptions = qrCodeOptions;
    }

    @Override
    public void run() {
        try {
            RenderResult qrCode = AwesomeQrRenderer.render(qrOptions);
            Bitmap bitmap = qrCode.getBitmap();
            // A null bitmap leaves the image view unchanged.
            if (bitmap != null) {
                fragment.qrCodeImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
