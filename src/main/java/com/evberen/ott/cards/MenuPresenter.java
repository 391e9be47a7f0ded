package com.evberen.ott.cards;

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

import f.p.u.n1;

/**
 * Presenter for menu cards; binds a Menu, a Card or the VIEW_ALL string, and ignores null and
 * other items.
 */
public class MenuPresenter extends n1 {

    public Context context;
    public g.c.a.q requestManager;
    public MediaCatalogManager mediaManager;

    public MenuPresenter(Context context) {
        super();
        this.context = context;
        requestManager = g.c.a.b.e(context);

        mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
    }

    @Override
    public void c(n1.a viewHolder, Object item) {
        if (item != null) {
            if (item instanceof Menu) {
                Menu menu = (Menu) item;
                // The code shows as the title until an image loads; the bitmap targets then clear
                // it.
                String menuTitle = menu.getCode();
                com.evberen.ott.ui.card.MenuCardView menuView =
                        (com.evberen.ott.ui.card.MenuCardView) viewHolder.a_3;
                menuView.setMenuTitle(menuTitle);
                ImageView bgMenuImageView = menuView.getBgMenuImageView();
                // Hidden first so a reused view does not show the old image while the new one
                // loads.
                bgMenuImageView.setVisibility(View.INVISIBLE);
                if (menu.getIconImagePath() != null && !menu.getIconImagePath().isEmpty()) {
                    Logger2.debug("MenuPresenter", mediaManager.getImageAbsolutePath(menu.getIconImagePath()));
                    g.c.a.n<Bitmap> bitmapRequestBuilder = requestManager.j()
                            .L(mediaManager
                                    .getImageAbsolutePath(menu.getIconImagePath()));

                    bitmapRequestBuilder.J(new

                            BgMenuBitmapTarget(MenuPresenter.this, bgMenuImageView, bgMenuImageView, menuView), null, bitmapRequestBuilder, g.c.a.a0.i_2.a);
                    bgMenuImageView.setVisibility(View.VISIBLE);
                } else if (menu.getCode() != null && !menu.getCode().isEmpty()) {
                    // Without an icon path, fall back to an image named after the menu code
                    Logger2.debug("MenuPresenter", mediaManager.getImageAbsolutePath("menu," + menu.getCode() + ".png"));
                    g.c.a.n<Bitmap> bitmapRequestBuilder = requestManager.j()
                            .L(mediaManager
                                    .getImageAbsolutePath("menu," + menu.getCode() + ".png"));
                    bitmapRequestBuilder.J(new

                            MenuIconBitmapTarget(MenuPresenter.this, bgMenuImageView, bgMenuImageView, menuView), null, bitmapRequestBuilder, g.c.a.a0.i_2.a);

                    bgMenuImageView.setVisibility(View.VISIBLE);
                }
                // The separate icon view is always hidden; menu images only ever show in the
                // background image view.
                menuView.

                        getMenuIconView().

                        setVisibility(View.INVISIBLE);


            } else if (item instanceof Card) {
                Card card = (Card) item;
                com.evberen.ott.ui.card.MenuCardView menuView = (com.evberen.ott.ui.card.MenuCardView) viewHolder.a_3;
                ImageView bgMenuImageView = menuView.getBgMenuImageView();

                Card.PosterDisplay display = card.getDisplay();
                menuView.getBgMenuImageView().setVisibility(View.VISIBLE);
                if (display != null && display.getImageUrl() != null) {
                    g.c.a.n<Drawable> builder = requestManager.n(mediaManager.getImageAbsolutePath(display.getImageUrl()));
                    // If the main image fails, a second copy of the request loads into the same
                    // view, and the default circle poster is the final fallback.
                    builder.F(bgMenuImageView == null ? null
                            : builder.clone().F(null).O(null).L(bgMenuImageView))
                            .m(R.drawable.default_circle_poster)
                            .H(menuView.getBgMenuImageView());
                }
            } else if (item instanceof String) {
                String value = (String) item;
                if (value.equalsIgnoreCase(AppConstants.VIEW_ALL)) {
                    Logger2.debug("dana","view all");
                    com.evberen.ott.ui.card.MenuCardView menuView = (com.evberen.ott.ui.card.MenuCardView) viewHolder.a_3;
                    menuView.getBgMenuImageView().setVisibility(View.VISIBLE);
                    // getDrawable(int) on Context needs API level 21 or higher.
                    menuView.getBgMenuImageView().setImageDrawable(context.getDrawable(R.drawable.card_square_view_all));
                }
            }
        }

    }

    @Override
    public n1.a d(ViewGroup parent) {
        Context context = parent.getContext();
        SelectableMenuCardView cardView = new SelectableMenuCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new n1.a(cardView);
    }

    @Override
    public void e(n1.a viewHolder) {
        com.evberen.ott.ui.card.MenuCardView cardView =
                (com.evberen.ott.ui.card.MenuCardView) viewHolder.a_3;
        cardView.setBgMenuImage(null);
        // Hiding and clearing on unbind keeps a recycled card from showing the previous menu
        // image.
        cardView.getBgMenuImageView().setVisibility(View.INVISIBLE);
        cardView.getBgMenuImageView().setBackground(null);
    }

}
