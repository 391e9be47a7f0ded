package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.constants.PlanAction;

/**
 * Click listener for the subscribe/upgrade CTA in the plan form. Rebinds the
 * form views, then routes to the plan action named by the button's tag and
 * closes the dialog when the tag is not empty.
 */
public class PlanClickListener2 implements View.OnClickListener {

    public final FormDataCallback holder;

    public PlanClickListener2(FormDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BottomDialogFragment.bindFormViews(holder.owner, holder.upgradeContainer, holder.subscribeContainer,
                holder.actionContainer, holder.buttonContainer, holder.radioContainer,
                holder.titleView, holder.descriptionView, holder.helperView, holder.iconView);
        // The tag must be a non-null String. An empty tag means no action, and the dialog stays
        // open.
        String action = (String) v.getTag();
        if (action.equalsIgnoreCase("")) {
            return;
        }
        // Case is ignored. An unknown non-empty tag does nothing except dismiss.
        if (action.equalsIgnoreCase("subscribe")) {
            BottomDialogFragment.handlePlanAction(holder.owner, PlanAction.SUBSCRIBE_PLAN);
        } else if (action.equalsIgnoreCase("upgrade")) {
            BottomDialogFragment.handlePlanAction(holder.owner, PlanAction.UPGRADE_PLAN);
        }
        holder.owner.dismiss();
    }
}
