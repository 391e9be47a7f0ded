/*
 * Catalog callback that sets the player's up-next card. A success with at least one card stores
 * the first card and enables up next. Null data, an empty list or a failure clears the card and
 * disables up next. Only a success refreshes the overlay's up-next display; a failure changes the
 * two fields alone.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

public class PlayerCardCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final PlayerActivity activity;

    public PlayerCardCallback(PlayerActivity activity){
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
        if (sectionData!=null && sectionData.getCards()!=null && sectionData.getCards().size()>0) {
            activity.canShowUpNext = true;
            activity.card = (Card) sectionData.getCards().get(0);
        }else{
            activity.canShowUpNext = false;
            activity.card = null;
        }
        ((PlayerFragment) activity.playerFragment).overlayFragment.refreshUpNext();
    }
}
