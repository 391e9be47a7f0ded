/*
 * Handles a bottom-template confirm button. It records the analytics event, flags the state's item
 * as busy, and runs BottomDialogFragment.performButtonAction with the shared ButtonState fields
 * and the layout data stored at construction. Button, resources, three layout params, themed
 * context and two ints are fixed when the listener is created. Page, section, content and
 * selection values come from the ButtonState as it stands when the click happens.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * The click path is the same as in TemplateActionListener and TemplateRetryListener.
 */
public class TemplateConfirmListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams topParams;
    /**
     * Themed context kept only to be handed to performButtonAction.
     */
    private final ContextThemeWrapper actionMode;
    private final LinearLayout.LayoutParams middleParams;
    private final LinearLayout.LayoutParams bottomParams;
    private final int startValue;
    private final int endValue;

    public TemplateConfirmListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info, AppCompatButton button, Resources resources, LinearLayout.LayoutParams topParams, ContextThemeWrapper actionMode, LinearLayout.LayoutParams middleParams, LinearLayout.LayoutParams bottomParams, int startValue, int endValue) {
        this.state = state;
        this.title = title;
        this.info = info;
        this.button = button;
        this.resources = resources;
        this.topParams = topParams;
        this.actionMode = actionMode;
        this.middleParams = middleParams;
        this.bottomParams = bottomParams;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(state.fragment.activity, state.props, title, info, state.fragment.analyticsSource);

        // The in-progress flag is set before the action so the item shows as busy while it runs.
        state.fragment.setActionInProgress(true, state.itemId);
        // The current selection is taken from slot 0 of the state's holder at this moment, not
        // when the listener was made.
        BottomDialogFragment.performButtonAction(state.fragment, button, state.pageId, state.sectionId, state.networkId, state.resumeTarget, state.sectionName, state.description, state.label, state.extras, state.genre, state.contentId, state.header, state.bannerId, state.itemId, resources, state.selectionHolder[0], state.type, topParams, actionMode, middleParams, bottomParams, startValue, endValue, state.uniqueId, state.version, state.jumpPath, state.filterKey, state.key);
    }
}
