/*
 * Tracks an analytics event and then either opens resolved content or reports a failure to the
 * shared popup listener. Unlike the ButtonState-based listeners, it receives every value it needs
 * in its constructor, including the fragment and the analytics extras.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import java.util.HashMap;

public class FallbackClickListener implements View.OnClickListener {
    private final BottomDialogFragment dialog;
    private final String label;
    private final String contentId;
    private final BottomTemplateInfo templateInfo;
    private final HashMap<String, String> extras;
    private final String itemId;
    private final String resumeTarget;
    private final String resumeMode;
    private final AppCompatButton button;
    private final String errorText;

    public FallbackClickListener(BottomDialogFragment dialog, String label, String contentId, BottomTemplateInfo templateInfo,
                                 HashMap<String, String> extras, String itemId,
                                 String resumeTarget, String resumeMode, AppCompatButton button, String errorText) {
        this.dialog = dialog;
        this.label = label;
        this.contentId = contentId;
        this.templateInfo = templateInfo;
        this.extras = extras;
        this.itemId = itemId;
        this.resumeTarget = resumeTarget;
        this.resumeMode = resumeMode;
        this.button = button;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(dialog.activity, label, contentId, templateInfo, extras);
        // This local contentId shadows the field. It holds the path resolved from templateInfo and
        // itemId, and a null result selects the error branch.
        String contentId = BottomDialogFragment.resolveContentPath(dialog, templateInfo, itemId);
        if (contentId != null) {
            // The resume target and mode are forwarded in the order they were given to the
            // constructor.
            dialog.openContent(contentId, resumeTarget, resumeMode);
        } else {
            PopupListener listener = BottomDialogFragment.popupListener;
            if (listener != null) {
                // When nothing resolves, the listener receives the button and errorText. With no
                // listener set, the click does nothing beyond the analytics event.
                listener.onButtonClick(button, errorText);
            }
        }
    }
}
