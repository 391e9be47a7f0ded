/*
 * Turns a click on a menu item into an OK result that holds the clicked position. It then runs the
 * player activity's back handling.
 */
package com.evberen.ott.player.recommendation;

import android.app.Activity;
import android.view.View;

import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.utils.IRecyclerView;

public class MenuItemClickListener implements IRecyclerView.ItemListener {

    public final MenuFragment fragment;

    public MenuItemClickListener(MenuFragment fragment){
        this.fragment = fragment;
    }

    /**
     * suppressResult is set before onBackPressed, so the flag is already true while back is
     * handled. Selection and scroll events are ignored.
     */
    @Override
    public void onItemClicked(IRecyclerView parent, View itemView, int position) {
        ((PlayerActivity)fragment.activity).setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("genericitem", position));
        ((PlayerActivity)fragment.activity).suppressResult = true;
        ((PlayerActivity)fragment.activity).onBackPressed();
    }

    @Override
    public void onItemSelected(IRecyclerView parent, View itemView, int position) {

    }

    @Override
    public void onItemScrolled(IRecyclerView view, View itemView, int position, int total) {

    }

}
