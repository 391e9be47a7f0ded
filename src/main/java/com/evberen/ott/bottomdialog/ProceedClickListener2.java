/*
 * Updates the fragment's selection through the static BottomDialogFragment.updateSelectionState
 * helper, then rebuilds the buttons. Unlike the other rebuilding listeners it tracks no analytics
 * event, so its constructor takes no label or template info.
 */
package com.evberen.ott.bottomdialog;

import com.evberen.ott.bottomdialog.BottomDialogFragment.ButtonState;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.view.ContextThemeWrapper;

public class ProceedClickListener2 implements View.OnClickListener {
    private final ButtonState callback;
    private final AppCompatButton button;
    private final Resources resources;
    private final LinearLayout.LayoutParams params;
    private final ContextThemeWrapper menu;
    private final LinearLayout.LayoutParams focusParams;
    private final LinearLayout.LayoutParams selectedParams;
    private final int index;
    private final int count;

    public ProceedClickListener2(ButtonState callback, AppCompatButton button, Resources resources,
                                LinearLayout.LayoutParams params, ContextThemeWrapper menu, LinearLayout.LayoutParams focusParams,
                                LinearLayout.LayoutParams selectedParams, int index, int count) {
        this.callback = callback;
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
        // The arguments true and callback.val$i match those the other listeners pass to the
        // fragment's updateSelection method.
        BottomDialogFragment.updateSelectionState(callback.fragment, true, callback.val$i);
        // Constructor state fills the button, resources, layout params, theme wrapper, index and
        // count arguments. The rest come from callback, with val$a[0] read at click time.
        BottomDialogFragment.rebuildButtons(callback.fragment, button, callback.val$p, callback.val$q, callback.val$n, callback.val$r, callback.val$s, callback.val$d, callback.val$l, callback.val$e, callback.val$g, callback.val$c, callback.val$h, callback.val$b, callback.val$i, resources, callback.val$a[0], callback.val$t, params, menu, focusParams, selectedParams, index, count, callback.val$u, callback.val$v, callback.val$j, callback.val$f, callback.val$k);
    }
}
