package com.evberen.ott;

import g.g.a.a.b;
import g.g.a.a.e.a;

public class ImageLoadTask implements Runnable {
    public final SettingsInfoFragment holder;
    public final a request;

    public ImageLoadTask(SettingsInfoFragment settingsInfoFragment, a request) {
        this.holder = settingsInfoFragment;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Exceptions are only printed, so a failed load leaves the QR view unchanged.
            g.g.a.a.d result = b.a(this.request);
            if (result.a != null) {
                // The bitmap is set from the thread that runs this task and only when one was
                // produced.
                this.holder.qrCodeView.setImageBitmap(result.a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
