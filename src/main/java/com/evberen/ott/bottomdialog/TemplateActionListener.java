/*
 * Handles a bottom-template action button. It logs the analytics event, marks the state's item as
 * having an action in progress, and passes every ButtonState field, plus the layout values
 * captured at construction, to BottomDialogFragment.performButtonAction. The constructor only
 * stores its arguments. The button, resources, layout params, themed context and the two ints are
 * fixed when the listener is built, while ButtonState fields and the selection are read at click
 * time.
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
 * Its click body matches TemplateConfirmListener and TemplateRetryListener; only the class
 * differs.
 */
public class TemplateActionListener implements View.OnClickListener {
    private final BottomDialogFragment.ButtonState state;
    private final String title;
    private final BottomTemplateInfo info;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams topParams;
    private final ContextThemeWrapper actionMode;
    private final LinearLayout.LayoutParams middleParams;
    private final LinearLayout.LayoutParams bottomParams;
    /**
     * Passed on unchanged as the start and end int arguments of performButtonAction.
     */
    private final int startValue;
    private final int endValue;

    public TemplateActionListener(BottomDialogFragment.ButtonState state, String title, BottomTemplateInfo info, AppCompatButton button, Resources resources, LinearLayout.LayoutParams topParams, ContextThemeWrapper actionMode, LinearLayout.LayoutParams middleParams, LinearLayout.LayoutParams bottomParams, int startValue, int endValue) {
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

        // The item is marked in progress, keyed by its item id, before the action starts.
        state.fragment.setActionInProgress(true, state.itemId);
        // selectionHolder[0] is read at click time, so a pick made after this listener was built
        // is still used.
        BottomDialogFragment.performButtonAction(state.fragment, button, state.pageId, state.sectionId, state.networkId, state.resumeTarget, state.sectionName, state.description, state.label, state.extras, state.genre, state.contentId, state.header, state.bannerId, state.itemId, resources, state.selectionHolder[0], state.type, topParams, actionMode, middleParams, bottomParams, startValue, endValue, state.uniqueId, state.version, state.jumpPath, state.filterKey, state.key);
    }
}
