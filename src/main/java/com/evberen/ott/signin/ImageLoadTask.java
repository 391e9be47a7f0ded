/*
 * Runnable that renders a QR code from fixed render options and puts the resulting bitmap into the
 * sign-in fragment's QR image view; each run renders again.
 */
package com.evberen.ott.signin;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;

/**
 * Image loader task.
 */
public class ImageLoadTask implements Runnable {
    public final SignInFragment fragment;
    public final RenderOption request;

    /**
     * @param fragment the caller.
     * @param request the request data.
     */
    public ImageLoadTask(SignInFragment fragment, RenderOption request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // A null bitmap leaves the image view unchanged, and any Exception from rendering or
            // setting the image is printed and swallowed, so run does not throw it.
            RenderResult result = AwesomeQrRenderer.render(request);
            if (result.getBitmap() != null) {
                fragment.qrCodeImage.setImageBitmap(result.getBitmap());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
