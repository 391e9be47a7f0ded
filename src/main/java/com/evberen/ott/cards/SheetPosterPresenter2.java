/*
 * Builds and binds circular poster cards for catalog items and one view-all card. A catalog bind
 * loads the item's image through Glide, center-cropped, with the empty-square drawable as
 * placeholder and error image. It then applies any badge markers to the card. Unbinding puts the
 * empty drawable back so a recycled card starts blank.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tvapp.vesta.R;
import com.evberen.ott.card.CircularCardView;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

import java.util.List;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an Image CardView
 */
public class SheetPosterPresenter2 extends Presenter {
    public boolean fixedSize = false;
    public Context context;
    public Resources resources;
    public Drawable emptyDrawable;
    public RequestManager glideManager;
    public int posterWidth;
    public int posterHeight;

    @SuppressLint("ResourceAsColor")
    public SheetPosterPresenter2(Context context, String historyCards, List data) {
        this.context = context;
        // The resources are stored in a field as they are fetched; the empty drawable is also used
        // by unbinding.
        this.emptyDrawable = (this.resources = context.getResources()).getDrawable(R.drawable.card_square_empty);

        this.glideManager = Glide.with(context);
        // Pixel sizes from the sheet view-all dimensions, truncated to int.
        this.posterWidth = (int) resources.getDimension(R.dimen.card_sheet_view_all_width);
        this.posterHeight = (int) resources.getDimension(R.dimen.card_sheet_view_all_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        CircularCardView cardView = (CircularCardView) holder.view;

        if (item instanceof Card) {
            Card.PosterDisplay display = ((Card) item).getDisplay();

            RequestManager glide = glideManager;
            Context context = cardView.getMoviePoster().getContext();
            String path = display.getImageUrl();
            // The media manager is looked up on every bind from the poster's own context rather
            // than kept in a field.
            MediaCatalogManager mediaManager = OttApi.getMediaCatalogManager(context);
            String glidePath = mediaManager.getImageAbsolutePath(path);
            // When the manager returns null or an empty string, TextUtils.isEmpty is true and the
            // raw path from the display is loaded as it is.
            String imagePath = !TextUtils.isEmpty(glidePath) ? glidePath : path;
            glide.load(imagePath)
                    .centerCrop()
                    .error(emptyDrawable)
                    .placeholder(emptyDrawable)
                    .into(cardView.getMoviePoster());

            List<Card.PosterDisplay.Marker> markers = display.getMarkers();
            if(markers != null) {
                int length = markers.size();
                if(length > 0) {
                    for(int i=0 ; i<length ;i++) {
                        Card.PosterDisplay.Marker marker = markers.get( i );
                        // Every marker of type "badge", in any letter case, passes its value to
                        // setBadge; with two badge markers the later one is set last.
                        if(marker.getMarkerType( ).equalsIgnoreCase( "badge" )) {
                            String price = marker.getValue( );
                            cardView.setBadge( price );
                        }
                    }
                    // The poster is made visible here only when the marker list exists and has at
                    // least one entry.
                    cardView.moviePoster.setVisibility(View.VISIBLE);
                }
            }
        }else if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
            // The view-all card loads a fixed drawable with a request manager taken from the
            // card's context. It also hides the premium badge a previous bind may have shown.
            Glide.with(cardView.getContext()).load(R.drawable.card_square_view_all).into(cardView.moviePoster);
            cardView.moviePoster.setVisibility(View.VISIBLE);
            cardView.premiumBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        FrameLayout cardView = new SheetPosterView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);

        if (fixedSize) {
            try {
                throw null;
            } catch (Exception e) {
                // the exception is swallowed
            }
        }
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        CircularCardView cardView = (CircularCardView) viewHolder.view;
        cardView.setMoviePoster(this.emptyDrawable);
    }
}
