/*
 * An abstract focusable leanback card that inflates card_content and shows a programme image,
 * partner logo, title and subtitle, a badge icon, an indicator frame, a status text, and badge and
 * record markers. Most setters write to one view and return quietly when that view is missing from
 * the layout. The programme image fades in when a drawable is set; the attached flag from the
 * window callbacks decides whether that runs at once or on attach. The info area background comes
 * from the leanback image card style unless a caller replaces it.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public abstract class EpgCardView extends BaseCardView {

    /**
     * True only while attached to a window. When it is false, fadeInEpgProgramImage leaves the
     * image at alpha 0 for onAttachedToWindow to fade in.
     */
    public boolean attached;
    public ImageView epgProgramImageView;
    public ImageView partnerLogoImage;
    public ViewGroup infoArea;

    public RelativeLayout posterLayout;

    public TextView epgProgramTitleView;
    public TextView epgProgramSubTitleView;
    public ImageView badgeImage;
    public FrameLayout epgIndicatorLayout;
    public TextView epgStatusView;
    public TextView badgeMarkerView;
    public AppCompatTextView recordMarkerView;


    public final ImageView getBadgeImageView() {
        return badgeImage == null ? null : badgeImage;
    }

    public final ImageView getEPGProgramImageView() {
        return epgProgramImageView;
    }

    public ImageView getPartnerLogoImage() {
        return partnerLogoImage;
    }

    public void setPartnerLogoImage(ImageView partnerLogoImage) {
        this.partnerLogoImage = partnerLogoImage;
    }

    public EpgCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);

        Context mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.card_content, this);

        // Reads the leanback lbImageCardView attributes through the imageCardViewStyle theme
        // attribute, falling back to the Widget_Leanback_ImageCardView style.
        TypedArray attributes = mContext.obtainStyledAttributes(null, R.styleable.lbImageCardView, R.attr.imageCardViewStyle, R.style.Widget_Leanback_ImageCardView);

        epgProgramImageView = (ImageView) findViewById(R.id.epg_program_image);
        // A freshly inflated image view without a drawable is hidden at once, so nothing shows
        // until setEPGProgramImage supplies one.
        if (epgProgramImageView.getDrawable() == null) {
            epgProgramImageView.setVisibility(View.INVISIBLE);
        }

        partnerLogoImage = findViewById(R.id.partner_logo);
        posterLayout = findViewById(R.id.poster_field);
        infoArea = (ViewGroup) findViewById(R.id.info_field);
        epgProgramTitleView = (TextView) findViewById(R.id.epg_program_title);
        epgProgramSubTitleView = (TextView) findViewById(R.id.epg_program_sub_title);
        badgeImage = findViewById(R.id.epg_channel_icon);
        epgIndicatorLayout = findViewById(R.id.epg_indicator_layout);
        epgStatusView = findViewById(R.id.epg_status);
        badgeMarkerView = findViewById(R.id.badge_marker);
        recordMarkerView = findViewById(R.id.record_marker);

        // Index 0 is the first attribute of the lbImageCardView styleable. When the style resolves
        // it to a drawable, it becomes the info area background; otherwise the layout's own
        // background stays.
        Drawable drawable1 = attributes.getDrawable(0);
        if (drawable1 != null) {
            setInfoAreaBackground(drawable1);
        }

        attributes.recycle();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Alpha 0 means a fade was requested while detached, so it starts now that the flag is
        // true.
        if (epgProgramImageView.getAlpha() == 0f) {
            fadeInEpgProgramImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling and restoring alpha 1 keeps a partial fade from persisting and stops reattach
        // from replaying it.
        attached = false;
        epgProgramImageView.animate().cancel();
        epgProgramImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public Drawable getInfoAreaBackground() {
        return infoArea != null ? infoArea.getBackground() : null;
    }

    public final void fadeInEpgProgramImage() {
        // Alpha is zeroed even when detached so the attach callback can detect the pending fade.
        // The duration is the platform short animation time in milliseconds.
        epgProgramImageView.setAlpha(0f);
        if (attached) {
            epgProgramImageView.animate().alpha(1f).setDuration(epgProgramImageView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the main image.
     *
     * @param drawable Drawable to used as main image.
     */
    public void setEPGProgramImage(Drawable drawable) {
        // A null drawable cancels any fade and leaves the view INVISIBLE at full alpha, keeping
        // its layout space. Because alpha is not 0, attaching later starts no fade on an empty
        // image.
        if (epgProgramImageView != null) {
            epgProgramImageView.setImageDrawable(drawable);
            if (drawable == null) {
                epgProgramImageView.animate().cancel();
                epgProgramImageView.setAlpha(1f);
                epgProgramImageView.setVisibility(View.INVISIBLE);
            } else {
                epgProgramImageView.setVisibility(View.VISIBLE);
                fadeInEpgProgramImage();
            }
        }
    }

    /**
     * Sets the info area background color. This will be used to create a {@link
     * android.graphics.drawable.ColorDrawable}
     * as the background.
     */
    public void setInfoAreaBackgroundColor(@ColorInt int color) {
        if (infoArea != null) {
            infoArea.setBackgroundColor(color);
        }
    }

    /**
     * Sets the info area background drawable.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoArea != null) {
            infoArea.setBackground(drawable);
        }
    }

    public void setEPGProgramTitle(CharSequence epgTitle) {
        if (epgProgramTitleView == null) {
            return;
        }
        epgProgramTitleView.setText(epgTitle);
    }

    public void setEPGProgramSubTitle(CharSequence epgSbuTitle) {
        if (epgProgramSubTitleView == null) {
            return;
        }
        epgProgramSubTitleView.setText(epgSbuTitle);
    }

    public final void setBadgeMarker(String content) {
        if (badgeMarkerView == null) {
            return;
        }
        // Setting text also makes the marker visible. No method in this class hides it again, so
        // callers set the view's visibility themselves.
        badgeMarkerView.setText(content);
        badgeMarkerView.setVisibility(VISIBLE);
    }

    public final void setEpgStatus(String statusText) {
        if (epgStatusView == null) {
            return;
        }
        epgStatusView.setText(statusText);
    }

    public final void setEPGLayoutVisibility(int visibility) {
        if (epgIndicatorLayout == null) {
            return;
        }
        epgIndicatorLayout.setVisibility(visibility);
    }

    public final void setEPGIndicatorLayoutBackground(int resourceId) {
        if (epgIndicatorLayout == null) {
            return;
        }
        epgIndicatorLayout.setBackgroundResource(resourceId);
    }

    public void setBadgeImage(Drawable drawable) {
        if (badgeImage == null) {
            return;
        }
        // Unlike the programme image, a null badge uses GONE, so the badge gives up its layout
        // space, and no fade is applied.
        badgeImage.setImageDrawable(drawable);
        if (drawable != null) {
            badgeImage.setVisibility(VISIBLE);
        } else {
            badgeImage.setVisibility(GONE);
        }
    }

}
