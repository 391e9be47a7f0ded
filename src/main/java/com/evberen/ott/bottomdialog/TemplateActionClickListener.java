package com.evberen.ott.bottomdialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

/**
 * Click listener for bottom template buttons that represent browse actions.
 * <p>
 * Tracks the event, resolves the target, and navigates. If no target can be
 * resolved it passes the click to the popup-button callback, if one is set.
 * The dialog is closed in both cases.
 */
public class TemplateActionClickListener implements View.OnClickListener {

    /**
     * The owner's enclosing fragment supplies the activity, the event params and the navigation
     * for this click.
     */
    public final BottomDialogFragment.ButtonState owner;
    public final String pageName;
    public final BottomTemplateInfo templateInfo;
    public final String browseTarget;
    public final BottomTemplateInfo.TemplateInfo templateEntry;
    public final String trackingEvent;
    public final AppCompatButton button;

    public TemplateActionClickListener(BottomDialogFragment.ButtonState owner,
                                String pageName,
                                BottomTemplateInfo templateInfo,
                                String browseTarget,
                                BottomTemplateInfo.TemplateInfo templateEntry,
                                String trackingEvent,
                                AppCompatButton button) {
        this.owner = owner;
        this.pageName = pageName;
        this.templateInfo = templateInfo;
        this.browseTarget = browseTarget;
        this.templateEntry = templateEntry;
        this.trackingEvent = trackingEvent;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        BottomDialogFragment fragment = owner.owner;
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                fragment.activity, owner.screenName, pageName, templateInfo, fragment.eventParams);
        // A null result means no in-app target exists, and the click goes to the popup callback
        // instead.
        String targetId = BottomDialogFragment.resolveTarget(fragment, templateInfo, browseTarget);
        if (targetId != null) {
            fragment.navigateTo(targetId, templateEntry.getTarget_browse_episodes(), trackingEvent);
        } else if (BottomDialogFragment.popupListener != null) {
            // The popup callback receives the entry's browse-episodes value in place of a target
            // id.
            BottomDialogFragment.popupListener.onButtonClick(button, templateEntry.getTarget_browse_episodes());
        }
        // The dialog closes even when neither navigation nor a callback took place.
        fragment.dismiss();
    }
}
