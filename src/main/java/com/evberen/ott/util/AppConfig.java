package com.evberen.ott.util;

import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;

/**
 * The app's build and feature flags. The build fixes the device, tenant and the switches below;
 * the splash screen overwrites the sign-in, profile and passcode flags with the server's system
 * features.
 */
public abstract class AppConfig {
    /** The device type sent to the SDK and the tenant whose backend the app talks to. */
    public static Device device = Device.ANDROIDTV;
    public static TenantBuildType tenantBuildType = TenantBuildType.VESTA_LIVE;
    public static boolean isTv = true;
    public static boolean isTablet = false;

    /** Whether the app may use the encrypted sign-in/payment endpoints (the server config must allow it too). */
    public static boolean isEncryptionEnabled = true;

    // Sign-in options; the splash sets them from the server's system features.
    public static boolean mobileSignInEnabled = false;
    public static boolean emailSignInEnabled = false;
    public static boolean forgotPasswordEnabled = true;
    /** 1 = mobile, 2 = e-mail: what the forgot-password screen asks for. */
    public static int forgotPasswordIdentifierType = 2;
    public static boolean isMobileOtpEnabled = false;
    public static boolean isChangeCountryCodeEnabled = true;
    public static boolean passcodeEnabled = false;
    public static boolean profilesEnabled = false;
    public static boolean signInMenuEnabled = true;

    // Screens and features of this build.
    public static boolean accountQrEnabled = true;
    public static boolean voiceSearchEnabled = true;
    public static boolean multiLanguageEnabled = false;
    public static boolean displayLanguageEnabled = true;
    public static boolean partnerActivationEnabled = true;
    public static boolean isPackageActivationEnabled = false;
    public static boolean packagesEnabled = true;
    public static boolean offersEnabled = false;
    public static boolean hasPlansAccess = true;
    public static boolean hasAccountAccess = true;
    public static boolean isParentalControl = true;
    public static boolean coachMarksEnabled = true;
    public static boolean bannerRowEnabled = true;

    // Player state shared with the screens around it.
    public static boolean isRecommendationEnabled = true;
    public static boolean isLiveContent = false;
    public static boolean forceDefaultFocus = false;
    public static boolean useAlternateFocus = false;

    /** The QoS analytics protocol version and the OS name it reports. */
    public static String apiVersion = "v2";
    public static String platform = "android";
}
