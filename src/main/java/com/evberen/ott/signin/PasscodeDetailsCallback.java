/*
 * Fills the passcode sign-in help panel from the passcode details response. Each of three optional
 * sections (browser, mobile and QR code) is shown and filled when present and hidden when absent.
 * Titles go to text views, subtitle lines become views built by the fragment, and images load
 * through Glide. Dividers then appear between visible sections, the generate button takes the
 * response's button text and the info panel is shown. A failed request hides the info panel.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.PasscodeDetails;

import com.bumptech.glide.Glide;

import java.util.List;

public class PasscodeDetailsCallback implements UserManager.UserCallback {
    public final PasscodeSignInFragment fragment;
    public final TextView browserTitleView;
    public final LinearLayout browserSubtitleLayout;
    public final RelativeLayout browserLayout;
    public final TextView mobileTitleView;
    public final LinearLayout mobileSubtitleLayout;
    public final RelativeLayout mobileLayout;
    public final TextView qrTitleView;
    public final RelativeLayout qrLayout;
    public final View browserDivider;
    public final View mobileDivider;

    public PasscodeDetailsCallback(PasscodeSignInFragment fragment, TextView browserTitleView, LinearLayout browserSubtitleLayout, RelativeLayout browserLayout, TextView mobileTitleView, LinearLayout mobileSubtitleLayout, RelativeLayout mobileLayout, TextView qrTitleView, RelativeLayout qrLayout, View browserDivider, View mobileDivider) {
        this.fragment = fragment;
        this.browserTitleView = browserTitleView;
        this.browserSubtitleLayout = browserSubtitleLayout;
        this.browserLayout = browserLayout;
        this.mobileTitleView = mobileTitleView;
        this.mobileSubtitleLayout = mobileSubtitleLayout;
        this.mobileLayout = mobileLayout;
        this.qrTitleView = qrTitleView;
        this.qrLayout = qrLayout;
        this.browserDivider = browserDivider;
        this.mobileDivider = mobileDivider;
    }

    @Override
    public void onSuccess(Object responseData) {
        if (!fragment.isAdded()) {
            return;
        }
        PasscodeDetails passcodeDetails = (PasscodeDetails) responseData;
        try {
            if (passcodeDetails != null && passcodeDetails.getBrowser() != null) {
                String title = "";
                PasscodeDetails.Browser browser = passcodeDetails.getBrowser();
                if (browser != null && browser.getTitle() != null){
                    title = browser.getTitle();
                }
                browserTitleView.setText(title);

                if (browser != null && browser.getSubTitle() != null) {
                    List<String> list = browser.getSubTitle();
                    // Subtitle views are appended and never cleared here, so each success
                    // delivered to the same layouts adds another set of lines.
                    for (int i = 0; i < list.size(); i++) {
                        browserSubtitleLayout.addView(PasscodeSignInFragment.createSubtitleView(fragment, list.get(i)));
                    }
                }  if (browser != null && browser.getImageUrl() != null) {
                    String imageUrl = "";
                    if (browser.getImageUrl() != null){
                        imageUrl = browser.getImageUrl();
                    }
                    // The image loader is called with the fragment's activity, so it must not run
                    // once the fragment has detached; onSuccess returns early when the fragment
                    // is not added.
                    Glide.with(fragment.activity)
                            .load(imageUrl)
                            .into(fragment.computerScreenView);
                }
                // The section becomes visible once a browser object exists, even if its title,
                // subtitles and image are all missing.
                browserLayout.setVisibility(View.VISIBLE);
            } else {
                browserLayout.setVisibility(View.GONE);
            }


            // Reused below as the QR title. It starts empty but takes whatever getTitle returns,
            // null included.
            String emptyString = "";
            if (passcodeDetails != null && passcodeDetails.getMobile() != null) {

                String title = "";
                PasscodeDetails.Mobile mobile = passcodeDetails.getMobile();
                if (mobile != null && mobile.getTitle() != null){
                    title = mobile.getTitle();
                }
                mobileTitleView.setText(title);

                if (mobile != null && mobile.getSubTitle() != null) {
                    List<String> list = mobile.getSubTitle();
                    for (int i = 0; i < list.size(); i++) {
                        mobileSubtitleLayout.addView(PasscodeSignInFragment.createSubtitleView(fragment,list.get(i)));
                    }
                }

                if (mobile != null && mobile.getImageUrl() != null) {
                    Glide.with(fragment.activity)
                            .load( mobile.getImageUrl())
                            .into(fragment.mobileScreenView);
                }
                mobileLayout.setVisibility(View.VISIBLE);
            } else {
                mobileLayout.setVisibility(View.GONE);
            }


            if (passcodeDetails != null && passcodeDetails.getQrCode() != null) {
                PasscodeDetails.QrCode qr = passcodeDetails.getQrCode();
                if (null != qr){
                    emptyString = qr.getTitle();
                }
                qrTitleView.setText(emptyString);

                qrLayout.setVisibility(View.VISIBLE);
            } else {
                qrLayout.setVisibility(View.GONE);
            }

            // browserDivider shows when the browser section and either the mobile or the QR
            // section are visible. mobileDivider shows when mobile and QR are both visible. For
            // example, browser plus QR alone shows only browserDivider. Dividers are only ever set
            // visible here, never hidden.
            if (mobileLayout.getVisibility() == View.VISIBLE) {
                if (browserLayout.getVisibility() == View.VISIBLE) {
                    browserDivider.setVisibility(View.VISIBLE);
                }
            }

            if (mobileLayout.getVisibility() == View.VISIBLE) {
                if (qrLayout.getVisibility() == View.VISIBLE) {
                    mobileDivider.setVisibility(View.VISIBLE);
                }
            }


            if (qrLayout.getVisibility() == View.VISIBLE) {
                if (browserLayout.getVisibility() == View.VISIBLE) {
                    browserDivider.setVisibility(View.VISIBLE);
                }
            }

            // The label is replaced only when the response carries button text; otherwise the
            // existing label stays.
            if (passcodeDetails != null && passcodeDetails.getButtonText() != null) {
                fragment.generateButton.setText(passcodeDetails.getButtonText());
            }
            // The panel appears after the sections are laid out, even when every section is
            // hidden.
            fragment.infoLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception raised while filling the views is rethrown unchecked rather than
            // swallowed. The cast above sits outside the try, so a wrong response type throws
            // directly.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Only the info panel is hidden, and with no isAdded check; the section views keep
        // whatever state they had.
        fragment.infoLayout.setVisibility(View.GONE);
    }
}
