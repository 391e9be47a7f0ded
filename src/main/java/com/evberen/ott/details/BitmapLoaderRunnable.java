package com.evberen.ott.details;

import g.g.a.a.b;
import g.g.a.a.d;
import g.g.a.a.e.a;

/**
 * Renders the plans QR code request into a bitmap and shows it.
 */
public class BitmapLoaderRunnable implements Runnable {
    public final OffersPlansFragment imageView;
    public final a request;

    public BitmapLoaderRunnable(OffersPlansFragment p, a a) {
        imageView = p;
        request = a;
    }

    @Override
    public void run() {
        try {
            final d result = b.a(request);
            if (result.a != null) {
                imageView.qrCodeImage.setImageBitmap(result.a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
