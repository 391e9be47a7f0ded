/*
 * Tracks the event, then resolves a content path from the template info and the stored id. When a
 * path is found, it opens it with the template item's resume target. When none is found, it
 * notifies the shared popup listener with a null message. The fragment is dismissed in both cases.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

public class ResumeClickListener implements View.OnClickListener {
    private final ButtonState callback;
    private final String label;
    private final BottomTemplateInfo templateInfo;
    private final String contentId;
    private final BottomTemplateInfo.TemplateInfo templateItem;
    private final String resumeTarget;
    private final AppCompatButton button;

    public ResumeClickListener(ButtonState callback, String label, BottomTemplateInfo templateInfo,
                               String contentId, BottomTemplateInfo.TemplateInfo templateItem,
                               String resumeTarget, AppCompatButton button) {
        this.callback = callback;
        this.label = label;
        this.templateInfo = templateInfo;
        this.contentId = contentId;
        this.templateItem = templateItem;
        this.resumeTarget = resumeTarget;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.fragment.activity, callback.val$o, label, templateInfo, callback.fragment.analyticsProperties);
        // This local contentId shadows the field of the same name; the field is the id being
        // resolved.
        String contentId = BottomDialogFragment.resolveContentPath(callback.fragment, templateInfo, this.contentId);
        if (contentId != null) {
            // The template item's getTarget_resume() fills the second argument, and the
            // constructor's resumeTarget fills the third.
            callback.fragment.openContent(contentId, templateItem.getTarget_resume(), resumeTarget);
        } else {
            PopupListener listener = BottomDialogFragment.popupListener;
            if (listener != null) {
                listener.onButtonClick(button, null);
            }
        }
        // Dismiss runs after either branch, even when no listener is set.
        callback.fragment.dismiss();
    }
}
