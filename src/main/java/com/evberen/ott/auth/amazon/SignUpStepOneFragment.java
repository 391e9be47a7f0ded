/*
 * Shows the first sign-up screen. It clears any stored signup reference id, loads the configured
 * USP background image, finds the USP page path in the configured static page list and requests
 * that page. ContentPageCallback then fills in the title, the rows and the continue label.
 * Pressing continue opens the package screen for registering with a plan. The screen hides itself
 * on pause and reappears on resume only while it is the top fragment of its host; onAttach,
 * onCreateView and onActivityCreated run in that order, and each relies on fields set by the one
 * before.
 */
package com.evberen.ott.auth.amazon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SignUpStepOneFragment extends BaseScreenFragment {
    /**
     * Stays empty unless a USP entry is found in the static page paths; the page request is made
     * only when it is non-blank.
     */
    public String uspPagePath = "";
    public AppCompatTextView titleView;
    public AppCompatImageView logoView;
    public AppCompatButton continueButton;
    public ImageView backgroundImageView;
    public LinearLayout bodyLayout;
    public View rootView;
    public PrefsHelper prefsHelper;
    /**
     * When non-empty, ContentPageCallback skips the page's own background image.
     */
    public String uspImageUrl;
    /**
     * Captured in onAttach; onCreateView and the click listener both use it.
     */
    public FragmentActivity activity;
    /**
     * bulletSize is read from resources in onCreateView and used as both the width and the height
     * of every image bullet.
     */
    public int textColor, bulletSize;
    public MediaCatalogManager mediaManager;

    public OttSDK ottSdk;
    public NavScreen screenSource;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        findStateViews(rootView);

        logoView = rootView.findViewById(R.id.logo);
        backgroundImageView = rootView.findViewById(R.id.background_imagView);
        titleView = rootView.findViewById(R.id.title_textView);
        bodyLayout = rootView.findViewById(R.id.body_layout);
        continueButton = rootView.findViewById(R.id.continue_action_button);
        continueButton.setOnClickListener(continueClickListener);
        continueButton.requestFocus();

        if (prefsHelper == null) {
            prefsHelper = PrefsHelper.getInstance(activity);
        }
        //clear stored signup data
        prefsHelper.preferencesEditor.putString("pref_key_signup_reference_id", "").commit();

        // Progress stays visible until ContentPageCallback finishes; if no USP path is found, no
        // request is made and nothing here hides it.
        setProgressVisible(true);

        ottSdk = OttApi.getSdk(activity);
        if (ottSdk == null) {
            // Creates the SDK when none exists yet for this activity.
            ottSdk = OttApi.createSdk(activity);
        }
        //get background image
        uspImageUrl = ottSdk.getApplicationManager().getAppConfigurations().getUspPageImageUrl();
        if (uspImageUrl != null && !uspImageUrl.isEmpty()) {
            RequestCreator request = Picasso.get().load(uspImageUrl);
            request.placeholder(R.drawable.ic_sign_up_step_one);
            request.into(backgroundImageView, null);
        }

        String uspPagePaths = ottSdk.getApplicationManager().getAppConfigurations().getStaticPagePaths();
        if (uspPagePaths != null && uspPagePaths.trim().length() > 0) {
            // Example: "HOME:/home,USP:/pages/usp" splits into two entries, and the second splits
            // on the colon into key USP and path /pages/usp. The loop stops at this first USP
            // match. A single "USP:/x" with no comma also passes this check.
            if (uspPagePaths.contains(",") || uspPagePaths.contains(":")) {
                String[] pagePaths = uspPagePaths.split(",");
                for (int i = 0; i < pagePaths.length; i++) {
                    if (pagePaths[i].contains(":")) {
                        String[] pathArray = pagePaths[i].split(":");
                        String pageKey = pathArray[0];
                        if (pageKey.equalsIgnoreCase("USP")) {
                            uspPagePath = pathArray[1];
                            break;
                        }
                    }
                }

                if (uspPagePath != null && uspPagePath.trim().length() > 0) {
                    if (mediaManager == null) {
                        mediaManager = ottSdk.getMediaManager();
                    }
                    mediaManager.getPageContent(uspPagePath, true, new ContentPageCallback(this));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                String sourceKey = AppConstants.screenTypeSourceKey;
                // A missing value leaves screenSource null, and a wrongly typed value throws on
                // the cast, which is swallowed and leaves it null as well.
                screenSource = (NavScreen) bundle.getSerializable("screen_type_source");
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_sign_up_step_one, container, false);

        textColor = Color.WHITE;
        Resources resources = activity.getResources();
        bulletSize = (int) resources.getDimension(R.dimen.usp_bullet_size);
        return rootView;
    }

    @Override
    public void setupScreen() {
        continueButton.requestFocus();
    }

    /**
     * Sizes the image as a bulletSize square and loads the path resolved by the media manager into
     * it through Picasso. The view is returned before the image arrives.
     */
    ImageView buildImageView(String imageUrl, FragmentActivity activity, MediaCatalogManager
            mediaManager) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bulletSize, bulletSize);
        imageView.setLayoutParams(layoutParams);
        RequestCreator request = Picasso.get().load(mediaManager.getImageAbsolutePath(imageUrl));
        request.into(imageView, null);
        return imageView;
    }

    /**
     * Acts only on the continue button id. Both branches open the package screen with
     * REGISTER_WITH_PLAN and then hide this screen's content.
     */
    public View.OnClickListener continueClickListener = view -> {
        if (view.getId() == R.id.continue_action_button) {
            if (activity != null) {
                if (activity instanceof FragmentHelperActivity) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("plan_action_type", PlanAction.REGISTER_WITH_PLAN);
                    ((FragmentHelperActivity) activity).navigateTo(NavScreen.PACKAGE, extras);
                    setContentVisible(false);
                } else {
                    //signup with plan page
                    AppNavigator.showPackageFragment(activity, PlanAction.REGISTER_WITH_PLAN, null, null);
                    setContentVisible(false);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        //hide screen
        setContentVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            boolean isValid = false;
            if (activity instanceof MainActivity) {
                isValid = ((MainActivity) activity).isTopFragment(this);
            }
            if (!isValid && activity instanceof FragmentHelperActivity) {
                isValid = ((FragmentHelperActivity) activity).isTopFragment(this);
            }
            if (isValid) {
                setContentVisible(true);
            }
        }
    }

    /**
     * Requires rootView from onCreateView. Hiding uses INVISIBLE, which keeps the layout's space,
     * and makes the continue button unfocusable so remote focus cannot land on a hidden button;
     * showing restores focusability and focus.
     */
    public final void setContentVisible(boolean isVisible) {
        if (isVisible) {
            rootView.setVisibility(View.VISIBLE);
            if (continueButton != null) {
                continueButton.setFocusable(true);
                continueButton.requestFocus();
            }
        } else {
            rootView.setVisibility(View.INVISIBLE);
            if (continueButton != null) {
                continueButton.setFocusable(false);
            }
        }
    }
}
