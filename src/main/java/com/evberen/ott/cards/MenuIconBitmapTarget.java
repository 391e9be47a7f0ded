package com.evberen.ott.cards;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap target for the image named after the menu code; on load it shows the bitmap and clears
 * the menu title.
 */
public class MenuIconBitmapTarget extends g.c.a.y.l.b {

    public final ImageView imageView;
    public final com.evberen.ott.ui.card.MenuCardView menuView;

    public MenuIconBitmapTarget(MenuPresenter menuPresenter, ImageView bgMenuImageView, ImageView imageView, com.evberen.ott.ui.card.MenuCardView menuView) {
        super(bgMenuImageView);
        this.imageView = imageView;
        this.menuView = menuView;
    }

    @Override
    public void j(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
        // The title is cleared only once an image arrives, so the code text stays visible if
        // loading fails.
        menuView.setMenuTitle("");
    }



    @Override
    public void j(Bitmap bitmap) {
        String menuTitle = "";
        imageView.setImageBitmap(bitmap);
        menuView.setMenuTitle(menuTitle);
    }
}
