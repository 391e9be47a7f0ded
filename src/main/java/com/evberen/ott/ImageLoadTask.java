/*
 * Renders a QR code from a prepared render option and puts the resulting bitmap into the settings
 * fragment's QR image view.
 */
package com.evberen.ott;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;

public class ImageLoadTask implements Runnable {
    public final SettingsInfoFragment holder;
    public final RenderOption request;

    public ImageLoadTask(SettingsInfoFragment settingsInfoFragment, RenderOption request) {
        this.holder = settingsInfoFragment;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Failures are printed and swallowed, and a null bitmap changes nothing; since run() sets
        // a view's image, it must run on that view's UI thread.
        try {
            RenderResult result = AwesomeQrRenderer.render(this.request);
            if (result.getBitmap() != null) {
                this.holder.qrCodeView.setImageBitmap(result.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
