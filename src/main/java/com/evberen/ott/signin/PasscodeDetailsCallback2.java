/*
 * Fills the sign-in screen from passcode details returned by the SDK. The browser title is
 * stripped of "$$" markers, and the marked part is made bold and white. The QR code title is set,
 * and each browser subtitle line is added to the container as a view from
 * SignInFragment.createInfoText. The generate button takes the button text, and failures are only
 * logged.
 */
package com.evberen.ott.signin;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.PasscodeDetails;

import java.util.List;

public class PasscodeDetailsCallback2 implements UserManager.UserCallback {
    public final SignInFragment host;
    public final TextView browserTitle;
    public final TextView qrCodeTitle;
    public final LinearLayout subTitleContainer;

    public PasscodeDetailsCallback2(SignInFragment host, TextView browserTitle, TextView qrCodeTitle, LinearLayout subTitleContainer) {
        this.host = host;
        this.browserTitle = browserTitle;
        this.qrCodeTitle = qrCodeTitle;
        this.subTitleContainer = subTitleContainer;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Failure leaves the screen as it was and only writes the error to the log.
        Log.e("Robin", "qrCode.getTitle() " + error);
    }

    @Override
    public void onSuccess(Object obj) {
        // Views are touched only while the fragment is attached, since getResources and the views
        // need it.
        if (!host.isAdded()) {
            return;
        }
        PasscodeDetails details = (PasscodeDetails) obj;
        try {
            if (details != null && details.getBrowser() != null) {
                PasscodeDetails.Browser browser = details.getBrowser();
                String title;
                if (browser != null && browser.getTitle() != null) {
                    title = browser.getTitle();
                } else {
                    title = "";
                }
                Log.e("Robin", "qrCode.getTitle() " + title);
                // text between "$$" markers is shown bold and white
                int markerStart = title.indexOf("$$");
                int markerEnd = title.lastIndexOf("$$");
                String highlighted;
                // markerEnd >= markerStart + 2 needs two separate markers. A title with a single
                // "$$" has equal indexes and gets an empty highlight.
                if (markerStart != -1 && markerEnd != -1 && markerEnd >= markerStart + 2) {
                    // The span takes the text between the first "$$" and the last. For "a $$xy$$",
                    // that is "xy".
                    highlighted = title.substring(markerStart + 2, markerEnd).replace("$$", "");
                } else {
                    highlighted = "";
                }
                // No "$$" precedes the first marker, so its index is also the start of the
                // highlighted text in the stripped title.
                int highlightStart = Math.max(markerStart, 0);
                String plainTitle = title.replace("$$", "");
                SpannableString spannable = new SpannableString(plainTitle);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is Typeface.BOLD. For "Go
                // to $$site$$ now", the plain title is "Go to site now" and both spans cover 6 to
                // 10. With no markers the range is 0 to 0.
                spannable.setSpan(new StyleSpan(1), highlightStart, highlighted.length() + highlightStart, 33);
                spannable.setSpan(new ForegroundColorSpan(host.getResources().getColor(R.color.white)), highlightStart,
                        highlighted.length() + highlightStart, 33);
                browserTitle.setText(spannable);
            }
            if (details != null && details.getQrCode() != null) {
                PasscodeDetails.QrCode qrCode = details.getQrCode();
                String qrTitle = qrCode != null ? qrCode.getTitle()
                        : host.getResources().getString(R.string.scan_qr_code_to_activate);
                qrCodeTitle.setText(qrTitle);
                Log.e("Robin", "qrCode.getTitle() " + qrCode.getTitle());
                // Subtitles are added only inside the QR code branch. Each call appends, so views
                // already in the container stay.
                if (details.getBrowser() != null && details.getBrowser().getSubTitle() != null) {
                    List subTitle = details.getBrowser().getSubTitle();
                    for (int i = 0; i < subTitle.size(); i++) {
                        subTitleContainer.addView(SignInFragment.createInfoText(host, (String) subTitle.get(i)));
                        Log.e("Robin", "pcDescLayout " + (String) subTitle.get(i));
                    }
                }
            }
            if (details != null && details.getButtonText() != null) {
                host.generateButton.setText(details.getButtonText());
            }
            return;
        } catch (Exception e) {
            // Any exception while building the views is rethrown unchecked, wrapped in
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
