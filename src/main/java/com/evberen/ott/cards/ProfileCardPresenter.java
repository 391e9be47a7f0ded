/*
 * Builds and binds cards for user profiles plus a single view-all card. The constructor loads the
 * SDK media manager, Glide request manager, drawables and card size once, and the item view reads
 * the presenter's focused and default backgrounds when selected. A profile bind resets the image
 * size, sets the name, child label and lock icon, then loads the profile image through Glide with
 * rounded corners. The view-all bind stretches the image to fill the card and shows a fixed
 * overlay drawable.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ott.card.ProfileCardView;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.user.UserProfile;

import androidx.leanback.widget.Presenter;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an Image CardView
 */
public class ProfileCardPresenter extends Presenter {
    /**
     * Read only in onCreateViewHolder, so it must be set before views are created; cards created
     * earlier keep their size.
     */
    public boolean useFixedSize = false;
    public Context context;
    public MediaCatalogManager mediaManager;
    public RequestManager glideManager;
    public Drawable defaultImage;
    public Drawable focusedBackground;
    public Drawable defaultBackground;
    /**
     * Pixel sizes from the card grid dimensions, truncated to int; applied to the poster field
     * only when useFixedSize is true.
     */
    public int cardWidth;
    public int cardHeight;

    public ProfileCardPresenter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        mediaManager = OttSDK.getInstance().getMediaManager();
        this.glideManager = Glide.with(context);
        this.defaultImage = resources.getDrawable(R.drawable.ic_user_profile_default);
        this.focusedBackground = resources.getDrawable(R.drawable.card_bg_focused_state);
        this.defaultBackground = resources.getDrawable(R.drawable.card_default_state);
        this.cardWidth = (int) resources.getDimension(R.dimen.card_grid_width);
        this.cardHeight = (int) resources.getDimension(R.dimen.card_grid_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item){
        ProfileCardView cardView = (ProfileCardView) holder.view;
        if (item instanceof UserProfile){
            UserProfile profile = (UserProfile) item;

            ImageView imageView = cardView.getCardImageView();
            // The image takes the layout's size again, in case this card was last bound as
            // view-all, which stretches it to the card.
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.width = imageParams.height = context.getResources().getDimensionPixelSize(R.dimen.card_menu_size);
            imageView.setLayoutParams(imageParams);
            ImageView lockImage = cardView.getLockImageView();
            TextView nameView = cardView.getProfileNameView();
            TextView childView = cardView.getProfileChildrenView();

            nameView.setText(profile.getName());
            // The child label and lock icon are shown or hidden to match the bound profile.
            if (profile.getChildren() != null && profile.getChildren()){
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
            if (profile.getProfileLockActive() != null && profile.getProfileLockActive()){
                lockImage.setVisibility(View.VISIBLE);
            } else {
                lockImage.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.VISIBLE);

            String thumbNailImage = profile.getImageUrl();
            // Image paths of two characters or fewer return here, before any Glide request is made
            // for this profile.
            if(thumbNailImage == null || thumbNailImage.isEmpty() || thumbNailImage.length() <= 2) {
                return;
            }

            // Cancels a request still pending on this recycled image view, so an earlier profile's
            // image cannot land after the new one.
            glideManager.clear(imageView);
            // CenterCrop runs before RoundedCorners, so the corners of the cropped image are
            // rounded; the radius is read from margin_default_6.
            glideManager.asBitmap( ).load(mediaManager.getImageAbsolutePath(thumbNailImage))
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .transform(new CenterCrop( ), new RoundedCorners ((int) context.getResources().getDimension(R.dimen.margin_default_6)))
                    .into(imageView);
        }else if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
            //card_square_view_all
            ViewGroup.LayoutParams layoutParams = cardView.cardImageView.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view-all image fills its parent
            // both ways. A later profile bind on the same view sets it back to card_menu_size.
            layoutParams.width = -1;
            layoutParams.height = -1;
            cardView.cardImageView.setLayoutParams(layoutParams);
            cardView.cardImageView.setImageResource(R.drawable.card_overlay_view_all);
            cardView.cardImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileCardItemView cardView = new ProfileCardItemView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        if (useFixedSize) {
            setLayoutSize(cardView, cardWidth, cardHeight);
        }

        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ProfileCardView cardView = (ProfileCardView) viewHolder.view;
        cardView.setCardImage(0);
    }

    /**
     * Resizes the poster field to the given pixels. Any exception is swallowed and leaves the size
     * unchanged, for example a ClassCastException when the field's params are not
     * BaseCardView.LayoutParams.
     */
    private void setLayoutSize(ProfileCardItemView cardView, int width, int height) {
        try {
            BaseCardView.LayoutParams layoutParams = (BaseCardView.LayoutParams) cardView.posterField.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            cardView.posterField.setLayoutParams(layoutParams);
        } catch (Exception ignored) {

        }
    }
}
