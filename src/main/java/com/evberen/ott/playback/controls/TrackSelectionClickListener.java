/*
 * Applies the option focused in the owning TrackSelectionDialog when its button is clicked, then
 * closes the dialog. The clicked view itself is not consulted; owner.focusedView decides between
 * disabling the renderer, automatic selection, re-applying the current override, or a single-track
 * override built from the focused view's (group, track) tag. The result is written into the
 * owner's parametersBuilder and pushed to its track selector.
 */
package com.evberen.ott.playback.controls;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class TrackSelectionClickListener implements View.OnClickListener {

    public final TrackSelectionDialog owner;

    public TrackSelectionClickListener(TrackSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
            if (owner.focusedView != null) {
                // Off sets useDefault, which below disables the renderer at index trackType.
                if (owner.focusedView == owner.offOption) {
                    owner.useDefault = true;
                    owner.override = null;
                } else if (owner.focusedView == owner.autoOption) {
                    owner.useDefault = false;
                    owner.override = null;
                } else if (owner.focusedView == owner.randomAdaptationOption) {
                    // Needs an existing override; its group and tracks are passed back to
                    // setOverride.
                    DefaultTrackSelector.SelectionOverride selectionOverride = owner.override;
                    int groupIndex = selectionOverride.groupIndex;
                    int[] tmpTracks = selectionOverride.tracks;
                    boolean isEnabled = owner.randomAdaptationOption.isChecked();
                    owner.setOverride(groupIndex, tmpTracks);
                } else {
                    owner.useDefault = false;
                    @SuppressWarnings("unchecked")
                    Pair<Integer, Integer> tag = (Pair<Integer, Integer>) owner.focusedView.getTag();
                    int groupIndex = tag.first;
                    int trackIndex = tag.second;
                    owner.override = null;
                        boolean isEnabled = owner.trackEnabled[groupIndex];
                    Log.e("OverRide", "onClick : grp index : " + groupIndex+" trackIndex : "+trackIndex);
                    // Forces exactly the focused track, e.g. a tag of (1, 2) selects track 2 of
                    // group 1.
                    owner.override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0);
                }
                owner.updateCheckedStates();
                owner.parametersBuilder.setRendererDisabled(owner.trackType, owner.useDefault);
                // Old overrides for this renderer are cleared first, so at most the one just
                // chosen remains.
                owner.parametersBuilder.clearSelectionOverrides(owner.trackType);
                if (owner.override != null) {
                    owner.parametersBuilder.setSelectionOverride(owner.trackType, owner.trackGroups, owner.override);
                }else owner.parametersBuilder.clearSelectionOverrides(owner.trackType);

                owner.trackSelector.setParameters(owner.parametersBuilder);
            }

        // Dismisses even when nothing was focused and no parameters changed.
        if (owner.dialog.isShowing()){
            owner.dialog.dismiss();
        }
    }
}
