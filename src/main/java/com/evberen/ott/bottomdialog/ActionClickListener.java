/*
 * Handles a click on one button of the bottom dialog. It logs an analytics event, marks the
 * selection on the owning fragment and then rebuilds the button row. Per-button view state
 * (button, resources, layout params, theme wrapper, index and count) is fixed at construction.
 * Shared values are read from the ButtonState's fragment and val$ fields each time a click
 * arrives.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import androidx.appcompat.view.ContextThemeWrapper;

public class ActionClickListener implements View.OnClickListener {
    private final ButtonState callback;
    private final String label;
    private final BottomTemplateInfo templateInfo;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams params;
    private final ContextThemeWrapper menu;
    private final LinearLayout.LayoutParams focusParams;
    private final LinearLayout.LayoutParams selectedParams;
    /**
     * Zero-based or not, these are handed to rebuildButtons exactly as given and never changed
     * here.
     */
    private final int index;
    private final int count;

    public ActionClickListener(ButtonState callback, String label, BottomTemplateInfo templateInfo, AppCompatButton button, Resources resources,
                               LinearLayout.LayoutParams params, ContextThemeWrapper menu, LinearLayout.LayoutParams focusParams,
                               LinearLayout.LayoutParams selectedParams, int index, int count) {
        this.callback = callback;
        this.label = label;
        this.templateInfo = templateInfo;
        this.button = button;
        this.resources = resources;
        this.params = params;
        this.menu = menu;
        this.focusParams = focusParams;
        this.selectedParams = selectedParams;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackBottomTemplateEvent(callback.fragment.activity, callback.val$o, label, templateInfo, callback.fragment.analyticsProperties);
        // The selection update runs before rebuildButtons, so the rebuild starts from the
        // fragment's already-updated selection.
        callback.fragment.updateSelection(true, callback.val$i);
        // callback.val$a[0] is read at click time, so a value written into that array element
        // after construction is what gets passed. Every other argument goes through unchanged.
        BottomDialogFragment.rebuildButtons(callback.fragment, button, callback.val$p, callback.val$q, callback.val$n, callback.val$r, callback.val$s, callback.val$d, callback.val$l, callback.val$e, callback.val$g, callback.val$c, callback.val$h, callback.val$b, callback.val$i, resources, callback.val$a[0], callback.val$t, params, menu, focusParams, selectedParams, index, count, callback.val$u, callback.val$v, callback.val$j, callback.val$f, callback.val$k);
    }
}
