/*
 * Builds and binds leanback cards that show a channel's icon. onCreateViewHolder fills the public
 * fields (media manager, drawables, Glide request manager) each time it runs. onBindViewHolder
 * therefore relies on a view holder having been created first, which leanback does before any
 * bind. Binding shows the default image, then asks Glide to replace it with the icon, resolved to
 * an absolute path by the media manager.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tvapp.vesta.R;
import com.evberen.ott.card.ChannelCardView;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

public class ChannelCardPresenter extends Presenter {

    /**
     * Set in onCreateViewHolder from the SDK reached through the activity; onBindViewHolder uses
     * it to turn the icon's relative path into a loadable one.
     */
    public MediaCatalogManager mediaManager;

    public Context context;
    public Drawable defaultImage;
    public Drawable focusedShadow;
    public Drawable defaultBackground;
    public RequestManager glideManager;

    public ChannelCardPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        ChannelCardView cardView = (ChannelCardView) holder.view;
        if (item instanceof Card) {
            Card.PosterDisplay display = ((Card) item).getDisplay();
            ImageView imageView = cardView.getCardImageView();
            // The default drawable goes in first so a recycled card never keeps the previous
            // channel's icon, whether the new icon is still loading or missing.
            imageView.setImageDrawable(defaultImage);
            imageView.setVisibility(View.VISIBLE);

            String posterImage = display.getParentIcon();
            // Icon paths of two characters or fewer, such as "ab", are skipped, which leaves the
            // default image in place.
            if(posterImage == null || posterImage.isEmpty() || posterImage.length() <= 2) {
                return;
            }

            cardView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            glideManager.asBitmap( ).load(mediaManager.getImageAbsolutePath(posterImage)) .centerCrop( ).placeholder(defaultImage) .error(defaultImage) .into(imageView);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Resources res = context.getResources();
        // The context must be an Activity here; any other Context makes this cast throw
        // ClassCastException.
        mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
        defaultImage = res.getDrawable(R.drawable.card_channel_default_image);
        focusedShadow = res.getDrawable(R.drawable.card_bg_focused_state_shadows);
        defaultBackground = res.getDrawable(R.drawable.card_bg_default_state);
        glideManager = Glide.with(context);
        FrameLayout cardView = new ChannelCardItemView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder( cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ChannelCardView cardView = (ChannelCardView) viewHolder.view;
        cardView.setCardImage(0);
    }
}
