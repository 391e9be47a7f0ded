/*
 * Reads the clicked view's tag as an action string and opens the plan screen in subscribe or
 * upgrade mode; any other tag does nothing.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.constants.PlanAction;

public class PlanClickListener implements View.OnClickListener {
    private final RatingFormCallback holder;

    public PlanClickListener(RatingFormCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a non-null String for this cast and the comparisons. Matching ignores
        // case, so "Upgrade" opens the upgrade plan.
        String action = (String) view.getTag();
        if(!action.equalsIgnoreCase("")){
            if(action.equalsIgnoreCase("subscribe")){
                BottomDialogFragment.openPlanScreen(holder.fragment, PlanAction.SUBSCRIBE_PLAN);
            } else if (action.equalsIgnoreCase("upgrade")) {
                BottomDialogFragment.openPlanScreen(holder.fragment, PlanAction.UPGRADE_PLAN);
            }
        }
    }
}
