/*
 * Click handler for a toggle button. It logs a bottom-template analytics event, shows the dialog's
 * progress bar, then calls BottomDialogFragment.startTemplateAction. Most arguments come from the
 * shared ButtonState. The fields captured here supply this button's own resources, layout params,
 * theme context and size for that call.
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
public class FavouriteToggleClickListener implements View.OnClickListener {

    /**
     * Shared button state. It supplies the owner fragment, event name, texts, progress bar,
     * template ids and the other arguments for startTemplateAction.
     */
    public final BottomDialogFragment.ButtonState callback;
    public final String templateId;
    public final BottomTemplateInfo templateInfo;
    public final AppCompatButton button;
    /**
     * resourcez, buttonParam, themeContextz, titleParam, descriptionParam, widthz and heightz are
     * this button's arguments for startTemplateAction. They are kept apart from the ButtonState
     * fields of similar names, which are passed too.
     */
    public final Resources resourcez;
    public final LinearLayout.LayoutParams buttonParam;
    public final ContextThemeWrapper themeContextz;
    public final LinearLayout.LayoutParams titleParam;
    public final LinearLayout.LayoutParams descriptionParam;
    public final int widthz;
    public final int heightz;

    public FavouriteToggleClickListener(BottomDialogFragment.ButtonState callback, String templateId, BottomTemplateInfo templateInfo, AppCompatButton button, Resources resources, LinearLayout.LayoutParams buttonParam, ContextThemeWrapper themeContext, LinearLayout.LayoutParams titleParam, LinearLayout.LayoutParams descriptionParam, int width, int height) {
        this.callback = callback;
        this.templateId = templateId;
        this.templateInfo = templateInfo;
        this.button = button;
        this.resourcez = resources;
        this.buttonParam = buttonParam;
        this.themeContextz = themeContext;
        this.titleParam = titleParam;
        this.descriptionParam = descriptionParam;
        this.widthz = width;
        this.heightz = height;
    }

    @Override
    public void onClick(View v) {
        // Tracking happens before the progress bar and the action, so each click is logged
        // regardless of what the action does.
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.owner.activity, callback.eventName, templateId, templateInfo, callback.owner.trackingParams);
        callback.owner.showProgress(true, callback.progressBar);

        // The template id passed is callback.templateIds[0]. The templateId field is used only for
        // the analytics event above.
        BottomDialogFragment.startTemplateAction(callback.owner, button, callback.titleText, callback.descriptionText, callback.fallbackText, callback.sectionName, callback.sectionType, callback.actionLabel, callback.listener, callback.resources, callback.themeContext, callback.templateInfo, callback.titleParams, callback.secondaryLabel, callback.progressBar, resourcez, callback.templateIds[0], callback.extras, buttonParam, themeContextz, titleParam, descriptionParam, widthz, heightz, callback.itemId, callback.resumeTarget, callback.width, callback.buttonParams, callback.height);
    }

}
