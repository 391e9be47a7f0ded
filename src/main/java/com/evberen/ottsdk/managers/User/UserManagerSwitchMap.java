/*
 * Builds two static int tables that turn the positions of ResponseType and TenantBuildType
 * constants into small case numbers: 1 to 58 for responses and 1 to 12 for tenant builds. Both
 * arrays are sized to the full length of their enum and filled once, when the class is
 * initialized, with one guarded assignment per constant. Each assignment first reads an enum
 * constant and then stores a label at a literal index. If that constant cannot be resolved, the
 * NoSuchFieldError is caught and the slot keeps its default 0. Slots that are never assigned also
 * stay 0, a value none of these labels uses, so 0 marks a position with no mapping.
 */
package com.evberen.ottsdk.managers.User;

import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;

// Lookup tables mapping enum ordinals to switch case labels used by the user manager.
public class UserManagerSwitchMap {
    /**
     * The array gets one slot per ResponseType constant, because values() returns an array holding
     * every constant. Any literal index below must be smaller than that length. Otherwise the
     * store throws ArrayIndexOutOfBoundsException, which none of the catches handle, and class
     * initialization fails. Field initializers and static blocks run in textual order, so this
     * array exists before the block below fills it.
     */
    public static final int[] $SwitchMap$com$evberen$ottsdk$enums$ResponseType = new int[ResponseType.values().length];
    /**
     * This field has no initializer. Because it is static final, it must be assigned exactly once
     * in the static block, and that happens just before the tenant-build entries are written.
     */
    public static final int[] $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType;

    static {
        // Each try guards a single constant. Reading the constant is the step that can throw
        // NoSuchFieldError, and the empty catch stops that failure from skipping the remaining
        // entries. A missing constant therefore leaves only its own slot at 0.
        try {
            // The local is never read again. The read is there for its failure case: the store
            // below runs only if this constant resolves.
            ResponseType type = ResponseType.UserLinkedDevicesResponse;
            // The index is a literal, not the constant's ordinal() call, so it must equal the
            // ordinal of UserLinkedDevicesResponse. If constants are inserted or reordered in
            // ResponseType, label 1 is attached to whichever constant then sits at 94. Example: a
            // constant with ordinal 94 looks up 1, while ordinal 0, which is never assigned, looks
            // up 0.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[94] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserFavouritesListResponse;
            // Labels follow the order in which entries are written, not index order. Ordinal 66
            // gets 2 here and ordinal 112 gets 3 next, so comparing labels says nothing about how
            // the constants are ordered.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[66] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.ActiveStreamSession;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[112] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.QuestionsListResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[119] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfileFormResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[118] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfileResponse;
            // Label 6 sits at index 127, while the next profile-related entries, 128 to 132, get
            // labels 49 to 53 much further down. Constants that are close in the enum can be far
            // apart in label numbering.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[127] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType reporterVideosStatusResponse = ResponseType.reporterVideosStatusResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[148] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType reporterVideosListResponse = ResponseType.reporterVideosListResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[149] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType videoCommentsResponse = ResponseType.videoCommentsResponse;
            // 151 is the highest index written to this table and 21 the lowest. ResponseType
            // therefore needs at least 152 constants for every store to stay in bounds.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[151] = 9;
        } catch (NoSuchFieldError e) {}
        // From here through the resend entry, the Encrypted constants take labels 10 to 22 in
        // sequence. Their indexes are scattered (80, 85, 84, 86, 87, 89, 90, 61, 63, 144, 81, 82,
        // 83), so each label has to be checked against its own index rather than assumed to follow
        // a pattern.
        try {
            ResponseType type = ResponseType.EncryptedLoginResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[80] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedRegisterResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[85] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedSocialLoginResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[84] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedSocialRegisterResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[86] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedChangePasswordResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[87] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedUserinfoResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[89] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedUserValidationResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[90] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedUserSignUPWithPaymentResponse;
            // Index 61 gets 17 and index 63 gets 18, while 62 is filled later with 25 for the
            // non-encrypted completion response. Plain and encrypted variants of the same call
            // therefore map to separate labels.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[61] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[63] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedActivatePackageResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[144] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedGenerateOtpResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[81] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedVerifyOtpResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[82] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.EncryptedResendOtpResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[83] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.GdprConsentResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[107] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.PollResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[134] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserSignUPWithPaymentCompleteResponse;
            // Index 62 is placed between the two encrypted sign-up indexes 61 and 63. The plain
            // sign-up response at 60 gets label 31 a few entries below.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[62] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserExpressoRegistrationResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[69] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserValidationResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[58] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserObjectResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[57] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserAdditionalDetailsObjectResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[59] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.OfferDetailsResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[123] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserSignUPWithPaymentResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[60] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.RemoveStreamSession;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[114] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.StreamPollResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[113] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserLanguagePreferenceResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[64] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserTimeZonePreferenceResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[65] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserPreferencesResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[67] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.ServermessageResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[72] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UpdatePasswordResponse;
            // Index 21 is the lowest position written in the response table. Every other index
            // lies between 57 and 151.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[21] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.NotificationTokenResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[96] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UpdateUserRating;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[142] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType sendClickDataResponse = ResponseType.sendClickDataResponse;
            // As with the other lower-case constants, the local's name has no effect; only whether
            // the constant resolves matters.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[139] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.LogoutmessageResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[76] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.GenreResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[120] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.GenreContentResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[121] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.PublishedQuestionsResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[122] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType generatePasscodeResponse = ResponseType.generatePasscodeResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[124] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType generateQRCodeResponse = ResponseType.generateQRCodeResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[125] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.GenerateOTPmessageResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[75] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfileActivate;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[128] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfilePinValidate;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[132] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfileCreate;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[129] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserProfileUpdate;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[130] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserAuthenticate;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[131] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserSubscriptionOfferResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[133] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.FingerPrintResponce;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[135] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType activatePartner = ResponseType.activatePartner;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[115] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType type = ResponseType.UserAuthSSOResponse;
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[143] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            ResponseType activatePackage = ResponseType.activatePackage;
            // This is the last response entry, and 58 is the largest label. Response labels run
            // from 1 to 58 with no gaps, each used once, and the 58 indexes written are all
            // distinct.
            $SwitchMap$com$evberen$ottsdk$enums$ResponseType[146] = 58;
        } catch (NoSuchFieldError e) {}
        // This array is created only after every response entry is written, with one slot per
        // TenantBuildType constant. The highest index written below is 104, so TenantBuildType
        // needs at least 105 constants or initialization fails.
        $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType = new int[TenantBuildType.values().length];
        try {
            TenantBuildType type = TenantBuildType.MOBITEL_BETA;
            // The tenant entries use the same guard pattern as the response entries. Label 1 goes
            // to index 46, 2 to 44 and 3 to 45, so within this group labels again follow write
            // order, not index order.
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[46] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.MOBITEL_LIVE;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[44] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.MOBITEL_UAT;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[45] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.MOBITEL_FUSION;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[47] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.TSAT_LIVE;
            // Indexes 7, 8 and 11 get labels 5 to 7, and 12, 13 and 16 then get 8 to 10. Positions
            // 9, 10, 14 and 15 are left unwritten and look up 0, like every other unlisted tenant
            // position.
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.TSAT_BETA;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.TSAT_FUSION;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[11] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.AASTHA_LIVE;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[12] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.AASTHA_BETA;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[13] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.AASTHA_FUSION;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[16] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.PURALOCAL_LIVE;
            // Labels 11 and 12 at indexes 103 and 104 are the last entries. Tenant labels run from
            // 1 to 12, each used once, and all other slots of this array remain 0.
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[103] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            TenantBuildType type = TenantBuildType.PURALOCAL_BETA;
            $SwitchMap$com$evberen$ottsdk$enums$TenantBuildType[104] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
