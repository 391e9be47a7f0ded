/*
 * Catalog callback that picks the player's up-next card from the first card of the returned
 * section. A null section, a null or empty card list, or a failure clears card and sets
 * canShowUpNext to false. A non-empty list stores card 0 and sets it to true. The overlay's
 * up-next view is refreshed after a success of either kind, never after a failure.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

public class PlayerFirstCardCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final PlayerActivity activity;

    public PlayerFirstCardCallback(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        activity.canShowUpNext = false;
        activity.card = null;
    }

    @Override
    public void onSuccess(Object data) {
        Section.SectionData sectionData = (Section.SectionData) data;
        if (sectionData!=null){
            if (sectionData.getCards()!=null
                    && sectionData.getCards().size()>0){
                activity.canShowUpNext = true;
                activity.card = (Card) sectionData.getCards().get(0);
            }else{
                activity.card = null;
                activity.canShowUpNext = false;
            }
        }else{
            activity.card = null;
            activity.canShowUpNext = false;
        }
        ((PlayerFragment) activity.playerFragment).overlayFragment.refreshUpNext();
    }
}
