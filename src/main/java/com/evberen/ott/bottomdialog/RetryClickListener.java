/*
 * Handles a click on a bottom-dialog button. It sends an analytics event built from the stored
 * label, template info and the fragment's shared properties, then marks the selection and rebuilds
 * the button row. Layout-related values and this button's index and count are captured at
 * construction. The ButtonState supplies the fragment and the remaining val$ values each time a
 * click is handled.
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

public class RetryClickListener implements View.OnClickListener {
    private final ButtonState callback;
    private final String label;
    private final BottomTemplateInfo templateInfo;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams params;
    private final ContextThemeWrapper menu;
    private final LinearLayout.LayoutParams focusParams;
    private final LinearLayout.LayoutParams selectedParams;
    private final int index;
    /**
     * Forwarded to rebuildButtons together with index, describing where this button sits and how
     * many buttons there are.
     */
    private final int count;

    public RetryClickListener(ButtonState callback, String label, BottomTemplateInfo templateInfo, AppCompatButton button, Resources resources,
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
        // This call must come before rebuildButtons, which runs on the fragment after its
        // selection has already changed.
        callback.fragment.updateSelection(true, callback.val$i);
        // callback.val$a is an array and only its element 0 is used. It is read on every click, so
        // later writes to it take effect.
        BottomDialogFragment.rebuildButtons(callback.fragment, button, callback.val$p, callback.val$q, callback.val$n, callback.val$r, callback.val$s, callback.val$d, callback.val$l, callback.val$e, callback.val$g, callback.val$c, callback.val$h, callback.val$b, callback.val$i, resources, callback.val$a[0], callback.val$t, params, menu, focusParams, selectedParams, index, count, callback.val$u, callback.val$v, callback.val$j, callback.val$f, callback.val$k);
    }
}
