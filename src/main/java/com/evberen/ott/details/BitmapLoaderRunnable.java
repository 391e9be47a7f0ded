/*
 * Renders a QR code from a prepared RenderOption and shows the resulting bitmap in the
 * OffersPlansFragment's qrCodeImage view.
 */
package com.evberen.ott.details;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;

public class BitmapLoaderRunnable implements Runnable {
    public final OffersPlansFragment imageView;
    public final RenderOption request;

    public BitmapLoaderRunnable(OffersPlansFragment p, RenderOption a) {
        imageView = p;
        request = a;
    }

    @Override
    public void run() {
        try {
            final RenderResult result = AwesomeQrRenderer.render(request);
            // A null bitmap leaves the image as it was. Any render exception is printed and
            // swallowed, so the view keeps its previous content.
            if (result.getBitmap() != null) {
                imageView.qrCodeImage.setImageBitmap(result.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
