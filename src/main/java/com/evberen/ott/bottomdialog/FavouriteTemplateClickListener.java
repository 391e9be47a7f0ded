/*
 * Click handler for a template button. It logs a bottom-template analytics event, shows the
 * dialog's progress bar, then calls BottomDialogFragment.startTemplateAction. Most arguments come
 * from the shared ButtonState. The fields captured here supply this button's own resources, layout
 * params, theme context and size for that call.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ott.util.AnalyticsTracker;

/**
 * button click action listener
 */
public class FavouriteTemplateClickListener implements View.OnClickListener {

    /**
     * Shared button state. It supplies the owner fragment, event name, texts, progress bar,
     * template ids and the remaining arguments for startTemplateAction.
     */
    public final BottomDialogFragment.ButtonState callback;
    public final String templateId;
    public final BottomTemplateInfo templateInfo;
    public final AppCompatButton button;
    public final Resources resources;
    public final LinearLayout.LayoutParams buttonParams;
    public final ContextThemeWrapper themeContext;
    public final LinearLayout.LayoutParams titleParams;
    public final LinearLayout.LayoutParams descriptionParams;
    /**
     * width and height are passed to startTemplateAction as separate arguments from the
     * ButtonState's own width and height, which are also passed.
     */
    public final int width;
    public final int height;

    public FavouriteTemplateClickListener(BottomDialogFragment.ButtonState callback, String templateId, BottomTemplateInfo templateInfo, AppCompatButton button, Resources resources, LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams titleParams, LinearLayout.LayoutParams descriptionParams, int width, int height) {
        this.callback = callback;
        this.templateId = templateId;
        this.templateInfo = templateInfo;
        this.button = button;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.themeContext = themeContext;
        this.titleParams = titleParams;
        this.descriptionParams = descriptionParams;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the progress bar and the action, so the event is logged on each
        // click whatever the action later does.
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.owner.activity, callback.eventName, templateId, templateInfo, callback.owner.trackingParams);
        callback.owner.showProgress(true, callback.progressBar);

        // Passes the first entry of callback.templateIds as the template id. This listener's own
        // templateId field feeds only the analytics event above.
        BottomDialogFragment.startTemplateAction(callback.owner, button, callback.titleText, callback.descriptionText, callback.fallbackText, callback.sectionName, callback.sectionType, callback.actionLabel, callback.listener, callback.resources, callback.themeContext, callback.templateInfo, callback.titleParams, callback.secondaryLabel, callback.progressBar, resources, callback.templateIds[0], callback.extras, buttonParams, themeContext, titleParams, descriptionParams, width, height, callback.itemId, callback.resumeTarget, callback.width, callback.buttonParams, callback.height);
    }

}
