package com.evberen.ott.signin;

import g.g.a.a.b;
import g.g.a.a.d;
import g.g.a.a.e.a;

/**
 * Image loader task.
 */
public class ImageLoadTask implements Runnable {
    public final SignInFragment fragment;
    public final a request;

    /**
     * @param fragment the caller.
     * @param request the request data.
     */
    public ImageLoadTask(SignInFragment fragment, a request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            d result = b.a(request);
            if (result.a != null) {
                // This sets the view from whatever thread runs the task; Android allows view
                // changes only on the UI thread.
                fragment.qrImageView.setImageBitmap(result.a);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
