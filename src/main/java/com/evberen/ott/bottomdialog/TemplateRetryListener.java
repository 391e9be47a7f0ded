/*
 * Handles a bottom-template retry button. It logs the analytics event, sets the item's in-progress
 * flag, and calls BottomDialogFragment.performButtonAction again with the shared ButtonState and
 * the layout arguments saved at construction. Values passed to the constructor never change
 * afterwards. ButtonState fields, including the selection in slot 0 of its holder, are read fresh
 * on each click, so a retry picks up any state updated since the first attempt.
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
 * The click body is identical to those of TemplateActionListener and TemplateConfirmListener.
 */
public class TemplateRetryListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams topParams;
    private final ContextThemeWrapper actionMode;
    private final LinearLayout.LayoutParams middleParams;
    private final LinearLayout.LayoutParams bottomParams;
    private final int startValue;
    /**
     * Both ints travel untouched into performButtonAction.
     */
    private final int endValue;

    public TemplateRetryListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info, AppCompatButton button, Resources resources, LinearLayout.LayoutParams topParams, ContextThemeWrapper actionMode, LinearLayout.LayoutParams middleParams, LinearLayout.LayoutParams bottomParams, int startValue, int endValue) {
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

        // Each retry marks the item busy again before the action repeats.
        state.fragment.setActionInProgress(true, state.itemId);
        // Reading the state here means a retry uses current ButtonState values rather than those
        // of the first attempt.
        BottomDialogFragment.performButtonAction(state.fragment, button, state.pageId, state.sectionId, state.networkId, state.resumeTarget, state.sectionName, state.description, state.label, state.extras, state.genre, state.contentId, state.header, state.bannerId, state.itemId, resources, state.selectionHolder[0], state.type, topParams, actionMode, middleParams, bottomParams, startValue, endValue, state.uniqueId, state.version, state.jumpPath, state.filterKey, state.key);
    }
}
