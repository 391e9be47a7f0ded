/*
 * Glide bitmap target for a menu image that was requested by its code; when the bitmap arrives it
 * goes into imageView and the card's title is emptied.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class MenuIconBitmapTarget extends BitmapImageViewTarget {

    public final ImageView imageView;
    public final com.evberen.ott.card.MenuCardView menuView;

    public MenuIconBitmapTarget(MenuPresenter menuPresenter, ImageView bgMenuImageView, ImageView imageView, com.evberen.ott.card.MenuCardView menuView) {
        super(bgMenuImageView);
        this.imageView = imageView;
        this.menuView = menuView;
    }




    @Override
    protected void setResource(Bitmap bitmap) {
        String menuTitle = "";
        imageView.setImageBitmap(bitmap);
        menuView.setMenuTitle(menuTitle);
    }
}
