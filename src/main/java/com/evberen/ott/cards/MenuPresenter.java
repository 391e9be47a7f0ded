/*
 * Binds menu cards from three kinds of item. A Menu gets its code as the title and a background
 * image, found by its icon path or else by its code. A Card gets its poster with one retry, and
 * the view-all String gets a fixed view-all image. Bitmap loads for Menu items go through
 * BgMenuBitmapTarget or MenuIconBitmapTarget, which put the image into the background view and
 * blank the title once it arrives. onUnbindViewHolder clears and hides that background view for
 * reuse.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Menu;

import androidx.leanback.widget.Presenter;

public class MenuPresenter extends Presenter {

    public Context context;
    public RequestManager requestManager;
    public MediaCatalogManager mediaManager;

    public MenuPresenter(Context context) {
        super();
        this.context = context;
        requestManager = Glide.with(context);

        // The context must be an Activity, because it is cast for the SDK lookup.
        mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A null item leaves the view unchanged.
        if (item != null) {
            if (item instanceof Menu) {
                Menu menu = (Menu) item;
                // The code serves as the title until a bitmap arrives, when either target replaces
                // it with an empty string.
                String menuTitle = menu.getCode();
                com.evberen.ott.card.MenuCardView menuView =
                        (com.evberen.ott.card.MenuCardView) viewHolder.view;
                menuView.setMenuTitle(menuTitle);
                ImageView bgMenuImageView = menuView.getBgMenuImageView();
                // Hidden until a load starts; a Menu with neither an icon path nor a code keeps it
                // hidden.
                bgMenuImageView.setVisibility(View.INVISIBLE);
                if (menu.getIconImagePath() != null && !menu.getIconImagePath().isEmpty()) {
                    Logger2.debug("MenuPresenter", mediaManager.getImageAbsolutePath(menu.getIconImagePath()));
                    RequestBuilder<Bitmap> bitmapRequestBuilder = requestManager.asBitmap()
                            .load(mediaManager
                                    .getImageAbsolutePath(menu.getIconImagePath()));

                    // The same view goes in as both the Glide view and the image view, so the
                    // bitmap lands in the background view.
                    bitmapRequestBuilder.into(new

                            BgMenuBitmapTarget(MenuPresenter.this, bgMenuImageView, bgMenuImageView, menuView));
                    bgMenuImageView.setVisibility(View.VISIBLE);
                } else if (menu.getCode() != null && !menu.getCode().isEmpty()) {
                    // Without an icon path, fall back to an image named after the menu code
                    Logger2.debug("MenuPresenter", mediaManager.getImageAbsolutePath("menu," + menu.getCode() + ".png"));
                    // For the code movies, the requested path is menu,movies.png, resolved through
                    // getImageAbsolutePath.
                    RequestBuilder<Bitmap> bitmapRequestBuilder = requestManager.asBitmap()
                            .load(mediaManager
                                    .getImageAbsolutePath("menu," + menu.getCode() + ".png"));
                    bitmapRequestBuilder.into(new

                            MenuIconBitmapTarget(MenuPresenter.this, bgMenuImageView, bgMenuImageView, menuView));

                    bgMenuImageView.setVisibility(View.VISIBLE);
                }
                // The separate icon view is hidden in every Menu case, so Menu images show only in
                // the background view.
                menuView.

                        getMenuIconView().

                        setVisibility(View.INVISIBLE);


            } else if (item instanceof Card) {
                Card card = (Card) item;
                com.evberen.ott.card.MenuCardView menuView = (com.evberen.ott.card.MenuCardView) viewHolder.view;
                ImageView bgMenuImageView = menuView.getBgMenuImageView();

                Card.PosterDisplay display = card.getDisplay();
                menuView.getBgMenuImageView().setVisibility(View.VISIBLE);
                // A null display or image url starts no load, and the view keeps whatever image it
                // already holds.
                if (display != null && display.getImageUrl() != null) {
                    RequestBuilder<Drawable> builder = requestManager.load(mediaManager.getImageAbsolutePath(display.getImageUrl()));
                    // error(builder.clone()) runs the same request a second time if the first
                    // fails; the circle poster shows while the image loads.
                    builder.error(builder.clone())
                            .placeholder(R.drawable.default_circle_poster)
                            .into(menuView.getBgMenuImageView());
                }
            } else if (item instanceof String) {
                String value = (String) item;
                if (value.equalsIgnoreCase(AppConstants.viewAllValue)) {
                    Logger2.debug("dana","view all");
                    com.evberen.ott.card.MenuCardView menuView = (com.evberen.ott.card.MenuCardView) viewHolder.view;
                    menuView.getBgMenuImageView().setVisibility(View.VISIBLE);
                    // The view-all item uses a fixed drawable and starts no Glide load.
                    menuView.getBgMenuImageView().setImageDrawable(context.getDrawable(R.drawable.card_square_view_all));
                }
            }
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        SelectableMenuCardView cardView = new SelectableMenuCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        com.evberen.ott.card.MenuCardView cardView =
                (com.evberen.ott.card.MenuCardView) viewHolder.view;
        // Clearing the image and background and hiding the view returns it to the state a Menu
        // bind starts from.
        cardView.setBgMenuImage(null);
        cardView.getBgMenuImageView().setVisibility(View.INVISIBLE);
        cardView.getBgMenuImageView().setBackground(null);
    }

}
