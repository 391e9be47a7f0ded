/*
 * Glide bitmap target that, once a menu card's image has been decoded, shows it in the card and
 * hides the card's title text.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BgMenuBitmapTarget extends BitmapImageViewTarget {

    public final ImageView imageView;

    public final com.evberen.ott.card.MenuCardView menuView;

    public BgMenuBitmapTarget(MenuPresenter menuPresenter, ImageView bgMenuImageView, ImageView imageView, com.evberen.ott.card.MenuCardView menuView) {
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
