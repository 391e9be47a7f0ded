package com.evberen.ott.cards;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap target that shows a loaded menu image and clears the menu title so only the image is
 * shown.
 */
public class BgMenuBitmapTarget extends g.c.a.y.l.b {

    public final ImageView imageView;

    public final com.evberen.ott.ui.card.MenuCardView menuView;

    public BgMenuBitmapTarget(MenuPresenter menuPresenter, ImageView bgMenuImageView, ImageView imageView, com.evberen.ott.ui.card.MenuCardView menuView) {
        super(bgMenuImageView);
        this.imageView = imageView;
        this.menuView = menuView;
    }

    @Override
    public void j(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
        // Clearing the title keeps the text from being drawn over the image.
        menuView.setMenuTitle("");
    }

    @Override
    public void j(Bitmap bitmap) {
        String menuTitle = "";
        imageView.setImageBitmap(bitmap);
        menuView.setMenuTitle(menuTitle);
    }

}
