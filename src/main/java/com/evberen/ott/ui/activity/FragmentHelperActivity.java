/*
 * Hosts one flow of full-screen fragments in a single container (sign-in, sign-up, packages,
 * payment, languages, profile and country selection, settings), chosen by the target screen in the
 * intent. onCreate reads the source and target screens and calls navigateTo, which builds the
 * fragment for the target's ordinal and commits it, in most cases stacked with add onto the back
 * stack. A back stack listener rebuilds helperFragments, which isTopFragment reads, and resumes
 * the visible fragment after a back press. onBackPressed chooses per visible fragment type whether
 * to pop, finish with a result or consume the key.
 */
package com.evberen.ott.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.details.CountrySelectionFragment;
import com.evberen.ott.details.EmptyResultCallback;
import com.evberen.ott.details.OffersPlansFragment;
import com.evberen.ott.details.PartnerDetailsFragment;
import com.evberen.ott.details.ProfileSelectionFragment;
import com.evberen.ott.payment.PackageFragment;
import com.evberen.ott.payment.PaymentFragment;
import com.evberen.ott.payment.PaymentSuccessFragment;
import com.evberen.ott.payment.PaymentSuccessOrFailureFragment;
import com.evberen.ott.payment.StaticPackageFragment;
import com.evberen.ott.account.SettingsFragment;
import com.evberen.ott.signin.ForgotPasswordFragment;
import com.evberen.ott.screens.fragments.signin.SignUpFragment;
import com.evberen.ott.signin.OtpVerificationFragment;
import com.evberen.ott.signin.PasscodeSignInFragment;
import com.evberen.ott.signin.SignInEmailFragment;
import com.evberen.ott.signin.SignInFragment;
import com.evberen.ott.session.language.LanguageFragment;
import com.evberen.ott.auth.amazon.SignUpStepOneFragment;
import com.evberen.ott.auth.amazon.SignupFragment;
import com.evberen.ott.screens.listeners.ScreenStateProvider;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelperActivity extends BaseActivity implements ScreenStateProvider {

    public String tag = FragmentHelperActivity.class.getSimpleName();
    /**
     * Taken from the "coming_from" extra and compared case-insensitively in onBackPressed with
     * "settings", "details_page" and "splash_screen"; it becomes null when the extras lack that
     * key.
     */
    public String comingFrom = "";
    public NavScreen sourceScreen;
    public NavScreen targetScreen;
    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public ProgressBar progressBar;
    /**
     * While true, onBackPressed ignores the key; navigateTo sets it back to false each time it
     * runs.
     */
    public boolean isBusy = false;
    /**
     * Set by onBackPressed and cleared by the back stack listener after it resumes the visible
     * fragment; a press that changes no back stack entry leaves it true until the next change.
     */
    public boolean pendingResume = false;
    /**
     * Fragments in the helper container, in the order getFragments() lists them; rebuilt only when
     * the back stack changes, so it stays empty until the first change.
     */
    public final ArrayList<Fragment> helperFragments = new ArrayList<>();

    /*
     * On Create of the activity the below code get executed.
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.a(tag, "#onCreate");
        setContentView(R.layout.actvity_fragment_helper);
        progressBar = findViewById(R.id.progressBar);
        // The spinner stays up until navigateTo has committed the first screen and calls
        // hideProgress.
        progressBar.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        FragmentManager.OnBackStackChangedListener listener = () -> {
            // The list is cleared and refilled on every change rather than patched, so fragments
            // that have been removed drop out.
            helperFragments.clear();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.getId() == R.id.fragment_helper_layout)
                    helperFragments.add(fragment);
            }
            // Resuming happens here, after the pop has taken effect, because popBackStack is
            // asynchronous and the new top fragment is not yet in place when onBackPressed
            // returns.
            if (pendingResume) {
                resumeCurrentFragment();
                pendingResume = false;
            }
        };
        // Register the back stack listener
        fragmentManager.addOnBackStackChangedListener(listener);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Whichever read fails, the catch sets targetScreen to SIGNIN, and fields not yet
                // read keep their defaults.
                targetScreen = (NavScreen) bundle.getSerializable("screen_type_target");
                sourceScreen = (NavScreen) bundle.getSerializable("screen_type_source");
                comingFrom = bundle.getString("coming_from");
                String defaultLanguages = bundle.getString("defaultLanguages");
            } catch (Exception e) {
                targetScreen = NavScreen.SIGNIN;
            }
        }
        // navigateTo switches on target.ordinal(), so it needs a non-null target here.
        navigateTo(targetScreen, bundle);
    }

    /*
     * Displays the child fragments based on per target screen .
     * The target screens are told apart by their enum ordinal; 4099 is the fade transition.
     * */
    @SuppressLint("ResourceType")
    public void navigateTo(NavScreen target, Bundle bundle) {
        // Clearing isBusy lets back presses through again as soon as a new screen is requested.
        this.isBusy = false;
        AppNavigator.hideActiveFragmentOverlay(this);
        switch (target.ordinal()) {
            // replace removes what the container holds before showing this fragment, unlike add in
            // most other cases, which leaves earlier fragments in the container beneath the new
            // one.
            case 1:
                currentFragment = new PasscodeSignInFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                childFragTrans.replace(R.id.fragment_helper_layout, currentFragment, (String) null);
                childFragTrans.setTransition(4099);
                childFragTrans.addToBackStack("navigation_landing");
                childFragTrans.commit();
                break;
            case 107:
                // Profile selection is committed without addToBackStack, so back cannot undo this
                // transaction and the back stack count does not grow.
                currentFragment = new ProfileSelectionFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans2 = fragmentManager.beginTransaction();
                childFragTrans2.replace(R.id.fragment_helper_layout, currentFragment, (String) null);
                childFragTrans2.setTransition(4099);
                childFragTrans2.commit();
                break;
            case 81:
                currentFragment = new CountrySelectionFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans3 = fragmentManager.beginTransaction();
                childFragTrans3.replace(R.id.fragment_helper_layout, currentFragment, (String) null);
                childFragTrans3.setTransition(4099);
                childFragTrans3.addToBackStack("navigation_landing");
                childFragTrans3.commit();
                break;
            case 48:
                currentFragment = new SignInFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans4 = fragmentManager.beginTransaction();
                // From here on, add stacks the new fragment over the current one; popping its
                // entry removes it and uncovers the fragment beneath.
                childFragTrans4.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans4.setTransition(4099);
                childFragTrans4.addToBackStack("navigation_landing");
                childFragTrans4.commit();
                break;
            // Ordinals 0 and 58 both open the email sign-in screen.
            case 0:
            case 58:
                currentFragment = new SignInEmailFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans5 = fragmentManager.beginTransaction();
                childFragTrans5.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans5.setTransition(4099);
                childFragTrans5.addToBackStack("navigation_sing_in");
                childFragTrans5.commit();
                break;
            case 57:
                currentFragment = new SignupFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans6 = fragmentManager.beginTransaction();
                childFragTrans6.add(R.id.fragment_helper_layout, currentFragment, "navigation_sign");
                childFragTrans6.addToBackStack("navigation_sign");
                childFragTrans6.setTransition(4099);
                childFragTrans6.commit();
                break;
            case 92:
                // No arguments are set on this fragment, so it does not receive the bundle.
                currentFragment = new SignUpStepOneFragment();
                FragmentTransaction childFragTrans15 = fragmentManager.beginTransaction();
                childFragTrans15.add(R.id.fragment_helper_layout, currentFragment, "navigation_sign_up_step_one");
                childFragTrans15.setTransition(4099);
                childFragTrans15.addToBackStack("navigation_sign_up_step_one");
                childFragTrans15.commit();
                break;
            case 7:
                currentFragment = new PackageFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans7 = fragmentManager.beginTransaction();
                childFragTrans7.add(R.id.fragment_helper_layout, currentFragment, "navigation_package");
                childFragTrans7.setTransition(4099);
                childFragTrans7.addToBackStack("navigation_package");
                childFragTrans7.commit();
                break;
            case 8:
                currentFragment = new StaticPackageFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans8 = fragmentManager.beginTransaction();
                childFragTrans8.add(R.id.fragment_helper_layout, currentFragment, "navigation_package");
                childFragTrans8.setTransition(4099);
                childFragTrans8.addToBackStack("navigation_package");
                childFragTrans8.commit();
                break;
            case 9:
                currentFragment = new PaymentFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans9 = fragmentManager.beginTransaction();
                childFragTrans9.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans9.setTransition(4099);
                childFragTrans9.addToBackStack(NavScreen.PAYMENTS.value);
                childFragTrans9.commit();
                break;
            case 33:
                // The settings fragment is kept in a local, so currentFragment still points at the
                // previous screen's fragment; commitAllowingStateLoss lets this commit go through
                // even after the activity has saved its state.
                Fragment settingsFragment = new SettingsFragment();
                settingsFragment.setArguments(bundle);
                FragmentTransaction childFragTrans10 = fragmentManager.beginTransaction();
                childFragTrans10.add(R.id.fragment_helper_layout, settingsFragment);
                childFragTrans10.setTransition(4099);
                childFragTrans10.addToBackStack(NavScreen.SETTINGS.value);
                childFragTrans10.commitAllowingStateLoss();
                break;
            case 18:
                currentFragment = new LanguageFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans11 = fragmentManager.beginTransaction();
                childFragTrans11.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans11.setTransition(4099);
                childFragTrans11.addToBackStack(NavScreen.LANGUAGES.value);
                childFragTrans11.commit();
                break;
            case 103:
                currentFragment = new PartnerDetailsFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans12 = fragmentManager.beginTransaction();
                childFragTrans12.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans12.setTransition(4099);
                childFragTrans12.addToBackStack(NavScreen.PARTNERS_DETAILS.value);
                childFragTrans12.commit();
                break;
            case 64:
                currentFragment = new OtpVerificationFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction childFragTrans13 = fragmentManager.beginTransaction();
                childFragTrans13.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans13.setTransition(4099);
                childFragTrans13.addToBackStack(NavScreen.FORGOT_PASSWORD.value);
                childFragTrans13.commit();
                break;
            case 79:
                // No arguments are set on the sign-up fragment, whichever device branch runs.
                if (AppConfig.device.ordinal() == 2) {
                    currentFragment = new SignUpFragment();
                } else {
                    currentFragment = new SignUpFragment();
                }
                FragmentTransaction childFragTrans14 = fragmentManager.beginTransaction();
                childFragTrans14.add(R.id.fragment_helper_layout, currentFragment);
                childFragTrans14.setTransition(4099);
                childFragTrans14.addToBackStack(NavScreen.FORGOT_PASSWORD.value);
                childFragTrans14.commit();
                break;

            case 15:
                currentFragment = new OffersPlansFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_helper_layout, currentFragment, "navigation_package");
                fragmentTransaction.setTransition(4099);
                fragmentTransaction.addToBackStack("navigation_package");
                fragmentTransaction.commit();
                break;
            case 11:
                currentFragment = new PaymentSuccessOrFailureFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.add(R.id.fragment_helper_layout, currentFragment);
                fragmentTransaction1.setTransition(4099);
                fragmentTransaction1.addToBackStack(NavScreen.PAYMENT_SUCCESS_FAILURE.value);
                fragmentTransaction1.commit();
                break;
        }
        // An ordinal with no case commits nothing, yet the spinner is still hidden and the
        // container stays as it was.
        hideProgress();
    }

    /**
     * Calls onResume directly on the container's top fragment: a fragment stacked beneath an added
     * one stays resumed while covered, so the lifecycle does not call onResume again when the top
     * one is popped, and this call runs that code once more.
     */
    public final void resumeCurrentFragment() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_helper_layout);
        if (fragment != null) {
            fragment.onResume();
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /*
     * Sends the key events to the keyboard
     * */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are forwarded, so each press reaches the fragment once; the cast
        // requires every fragment in the container to extend BaseScreenFragment, and the event
        // still goes through normal dispatch afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            BaseScreenFragment fragment = (BaseScreenFragment) (getSupportFragmentManager().findFragmentById(R.id.fragment_helper_layout));
            if (fragment != null)
                fragment.sendKeyToKeyboard(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.a(tag, "#onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.a(tag, "#onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.b(tag, "#onDestroy");

    }

    /*
     * Handles the results of the screens started from here, based on the request code.
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger2.a(tag, "#Helper onActivityResult Result code= " + resultCode + " requestCode= " + requestCode);
        // Results other than RESULT_OK are only logged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 111 with result data shows the payment success screen built from the
            // returned extras; without data nothing happens.
            if (requestCode == 111) {
                if (intent != null) {
                    AppNavigator.showPaymentSuccessFragment(this, intent.getExtras());
                }
            }
            // Request 110 passes RESULT_OK on to this activity's caller and finishes after a 10 ms
            // delay on the main looper.
            if (requestCode == 110) {
                setResult(RESULT_OK);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 10);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.b("onBackPressed", "true " + comingFrom);
        // A busy screen swallows the back key entirely, and pendingResume is not set.
        if (isBusy)
            return;
        // Resume the visible fragment once the back stack has changed
        pendingResume = true;
        // The visible fragment is read from the container rather than from the currentFragment
        // field, which the settings case does not update.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_helper_layout);
        if (currentFragment != null) {
            // From settings the default back handling runs, and a null source finishes the flow
            // with RESULT_OK; any other source closes every activity in this task with
            // finishAffinity and then falls through to the back stack checks below.
            if (currentFragment instanceof ProfileSelectionFragment) {
                if (comingFrom == null || comingFrom.equalsIgnoreCase("settings")) {
                    if (comingFrom != null && (comingFrom.equalsIgnoreCase("splash_screen") || comingFrom.equalsIgnoreCase("settings"))) {
                        super.onBackPressed();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    return;
                } else {
                    this.finishAffinity();
                }
            }
            if (currentFragment instanceof CountrySelectionFragment) {
                super.onBackPressed();
                return;
            } else if (currentFragment instanceof ForgotPasswordFragment || currentFragment instanceof SignUpFragment) {
                super.onBackPressed();
                return;
            } else if (currentFragment instanceof OffersPlansFragment) {
                OffersPlansFragment packageFragment = (OffersPlansFragment) currentFragment;
                // Leaving the offers screen reloads the user's info through an EmptyResultCallback
                // bound to that fragment, and the depth-based handling below still runs.
                OttApi.getUserInfo2(packageFragment.activity, new EmptyResultCallback(packageFragment));
            }
            // Every package-screen path finishes: from the details page or with a deeper stack the
            // result is RESULT_OK, and with a single entry it is RESULT_CANCELED; there is no
            // return, so the checks below run as well.
            if (currentFragment instanceof PackageFragment) {
                if (comingFrom != null && comingFrom.equalsIgnoreCase("details_page")) {
                    setResult(RESULT_OK);
                    finish();
                } else if (fragmentManager.getBackStackEntryCount() == 1) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (currentFragment instanceof StaticPackageFragment) {
                // The static package and payment result screens finish with RESULT_OK only when
                // opened from the details page; otherwise the generic back stack handling applies.
                if (comingFrom != null && comingFrom.equalsIgnoreCase("details_page")) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (currentFragment instanceof PaymentSuccessOrFailureFragment) {
                if (comingFrom != null && comingFrom.equalsIgnoreCase("details_page")) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (currentFragment instanceof PaymentSuccessFragment) {
                super.onBackPressed();
                return;
            } else if (currentFragment instanceof LanguageFragment) {
                LanguageFragment languageFragment = (LanguageFragment) currentFragment;
                boolean consumedBack = false;
                // When the language screen was reached from landing or OTP verification, back
                // restores the previous selection through the fragment and is consumed here; from
                // other sources it falls to the generic handling.
                if (languageFragment.sourceScreen != null && (languageFragment.sourceScreen.value.equalsIgnoreCase(NavScreen.LANDING.value) || languageFragment.sourceScreen.value.equalsIgnoreCase(NavScreen.OTP_VERIFY.value))) {
                    languageFragment.updateUserLanguages(languageFragment.previousSelection);
                    consumedBack = true;
                }
                if (consumedBack)
                    return;
            } else if(currentFragment instanceof PaymentFragment){
                // While focus is on the payment action button, back shows the payment modes again
                // for optionsMode instead of leaving the screen.
                if(PaymentFragment.instance.focusOnActionButton){
                    PaymentFragment.instance.showPaymentMode(PaymentFragment.instance.optionsMode);
                    return;
                }
            }

            // The OTP fragment is removed and its onDestroy called by hand before the default back
            // handling runs; any exception on the way is ignored.
            if (currentFragment instanceof OtpVerificationFragment) {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(currentFragment);
                    transaction.commit();
                    currentFragment.onDestroy();
                } catch (Exception e) {
                }
                super.onBackPressed();
                return;
            }
        }
        // Generic handling by back stack depth: one entry finishes with RESULT_CANCELED, more than
        // one pops the top entry asynchronously, and zero, as after the profile case that adds
        // none, goes to the double-press exit below.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            Logger2.b(tag, "robinsignin22...");
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Logger2.b(tag, "robinsignin33...");
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (fragmentManager.getBackStackEntryCount() == 0) {
            Logger2.b(tag, "robinsignin44...");
            // The first press on an empty back stack only arms exitPending for 3000 ms; a second
            // press inside that window removes the visible fragment and runs the default back
            // handling, which closes the activity.
            if (!exitPending) {
                Logger2.b(tag, "robinsignin66...");
                exitPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 3000);
                return;
            }
            Logger2.b(tag, "robinsignin55...");
            if (currentFragment != null) {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(currentFragment);
                    transaction.commit();
                    currentFragment.onDestroy();
                } catch (Exception e) {
                }
            }
            super.onBackPressed();
        } else {
            Logger2.b(tag, "robinsignin77...");
            fragmentManager.popBackStackImmediate();
        }

    }

    /**
     * Marks the double-press exit window in onBackPressed; the delayed reset runs on the main
     * looper.
     */
    public boolean exitPending = false;

    @Override
    public boolean isTopFragment(Fragment fragment) {
        // With no helper fragments recorded yet, as before the first back stack change, every
        // fragment counts as the top one.
        if (helperFragments.size() < 1) {
            return true;
        }
        // Otherwise only the last entry of helperFragments counts as top, compared with equals.
        return fragment.equals(helperFragments.get(helperFragments.size() - 1));
    }

}
