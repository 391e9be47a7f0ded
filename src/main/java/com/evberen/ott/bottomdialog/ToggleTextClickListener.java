package com.evberen.ott.bottomdialog;

import android.view.View;

/**
 * Click listener used by the plan form. When swapText is set it replaces the
 * title and description texts, then rebinds the form views.
 */
public class ToggleTextClickListener implements View.OnClickListener {

    /**
     * The form views are rebound whether or not text is swapped, so a click always refreshes the
     * form.
     */
    public final FormDataCallback holder;
    public final boolean swapText;
    public final String primaryText;
    public final String secondaryText;

    public ToggleTextClickListener(FormDataCallback holder, boolean swapText,
                            String primaryText, String secondaryText) {
        this.holder = holder;
        this.swapText = swapText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onClick(View v) {
        // When swapText is false, the titles keep their current text.
        if (swapText) {
            holder.titleView.setText(primaryText);
            holder.descriptionView.setText(secondaryText);
        }
        BottomDialogFragment.bindFormViews(holder.owner, holder.upgradeContainer, holder.subscribeContainer,
                holder.actionContainer, holder.buttonContainer, holder.radioContainer,
                holder.titleView, holder.descriptionView, holder.helperView, holder.iconView);
    }
}
