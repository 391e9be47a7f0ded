package com.evberen.ottsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.TenantBuildType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

/**
 * Every field and most methods are static, so the singleton below carries no state of its own;
 * only getHashValueOfDevice and isPlayStoreBuild need an instance.
 */
public class CipherUtils {
    /**
     * Set by setTenantValues or setValues. While it is null, the lookup tables are skipped,
     * hashvalue and initializationVector keep their earlier values, and isEncryptedIV returns
     * false.
     */
    public static TenantBuildType tenantBuildType;
    /**
     * Chooses among the per-device entries inside a build type's case; any id not listed there
     * falls through to that case's fallback value.
     */
    public static int deviceId;
    /**
     * Key source passed to MorseCodeLib.SHA256. It holds this starting value until a non-null
     * build type is set; after that getHashValue replaces it, with an empty string for build types
     * missing from the table.
     */
    public static String hashvalue = "27917511-84f4-4236-b22a-b06f72304668";
    /**
     * Cached vector. This class assigns it only while it is null, so once resolved it stays the
     * same even if the build type or device id later changes.
     */
    public static String iVector;
    /**
     * Raw table value from getVectorValue. For build types where isEncryptedIV is true, it is
     * decrypted text that must be unwrapped before it can serve as the vector.
     */
    public static String initializationVector = "";
    /**
     * Created eagerly, so getInstance only builds a new one if this public field has been set to
     * null.
     */
    public static CipherUtils instance = new CipherUtils();
    public static final String TAG = CipherUtils.class.getSimpleName();
    /**
     * Returns the shared instance and recreates it if the field was cleared.
     */
    public static CipherUtils getInstance() {
        if(instance == null)
            instance = new CipherUtils();

        return instance;
    }

    // Base64 of the SHA digest of the app's first signing certificate
    public static String generateKey(Context context) {
        // Without a context there is no package manager to ask, so an empty key is returned.
        if (context == null)
            return "";

        try {
            // GET_SIGNATURES makes the returned PackageInfo carry the app's signing certificates
            // in this array.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES).signatures;

            // An empty array skips the digest and reaches the empty return at the end.
            if (signatures.length > 0) {
                Signature sig = signatures[0];

                // The standard Java providers map "SHA" to SHA-1, a 20-byte digest. Base64 turns
                // that into 28 characters, and Base64.DEFAULT also appends a trailing newline.
                MessageDigest mdh = MessageDigest.getInstance("SHA");
                mdh.update(sig.toByteArray());
                return new String (Base64.encode(mdh.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            OttLog.error("name not found", e.toString());
            return "";
        } catch (NoSuchAlgorithmException e) {
            OttLog.error("no such an algorithm", e.toString());
            return "";
        } catch (Exception e) {
            // Any other failure is logged here and also ends in the empty string below.
            OttLog.error("exception", e.toString());
        }

        // An empty string means no key could be built; callers still pass it on to decrypt.
        return "";
    }

    /**
     * Decrypts with the current tenant key and the cached vector. If the context is null, the
     * vector cannot be resolved, or decryption throws, the input comes back unchanged.
     */
    public static String getDecryptedData(String encriptedData, Context context) throws JSONException {
        // A null input returns at once, before any tenant lookup or logging.
        if(encriptedData==null)
            return encriptedData;
        // Refreshes the build type, device id and tables from OttSDK on every call, which
        // overwrites anything given earlier to setValues.
        setTenantValues();
        // The context is needed because generateKey reads the app's signature to unwrap the
        // vector.
        if(context != null && hashvalue != null) {
            try {
                MorseCodeLib encryptLib = new MorseCodeLib();

                // The vector is resolved only on the first call that gets this far; later calls
                // skip straight to decryption.
                if (iVector == null) {
                    OttLog.error(TAG, "Build type is Release");
                    // The vector is decrypted when no build type is known or isEncryptedIV is
                    // true; otherwise the table value is used directly. The signing-certificate
                    // key serves as both key and vector, and generateKey returns the same string
                    // each time for the same app.
                    String iv = (tenantBuildType == null || isEncryptedIV()) ? encryptLib.decrypt(initializationVector, generateKey(context), generateKey(context)) : initializationVector;
                    // When unwrapping yields null, iVector stays unset so the next call tries
                    // again, and this call returns the data undecrypted.
                    if (iv != null) {
                        iVector = iv;
                    } else return encriptedData;
                }

                // The key is rebuilt from hashvalue on every call, but the vector comes from the
                // cache, so a build-type change after the first call alters only the key.
                encriptedData = encryptLib.decrypt(encriptedData, MorseCodeLib.SHA256(hashvalue, 32), iVector);
            } catch (Exception e) {

            }
        }

        // Holds the decrypted text on success. Otherwise it holds the original input, because an
        // exception leaves the variable unassigned.
        return encriptedData;

    }

    /**
     * Pulls the build type and device id from the OttSDK singleton. With a null build type, the
     * previous hashvalue and initializationVector are kept.
     */
    public static void setTenantValues(){
        OttLog.debug(TAG,"setValues");
        tenantBuildType=OttSDK.getInstance().getTenantBuildType();
        // The device id must be stored before the lookups, because both tables branch on the
        // static deviceId and not on a parameter.
        deviceId=OttSDK.getInstance().getDeviceID();
        if(tenantBuildType!=null){
            // The key lookup runs before the vector lookup, but each reads only the build type and
            // deviceId, so their order does not matter.
            hashvalue = getHashValue(tenantBuildType);
            initializationVector = getVectorValue(tenantBuildType);
        }
    }

    /**
     * Sets the values directly instead of reading OttSDK. They last only until the next encrypt or
     * decrypt call, since both call setTenantValues.
     */
    public static void setValues(TenantBuildType buildType, String yuppDeviceId){
        tenantBuildType=buildType;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. When that
        // happens, tenantBuildType has already been replaced, but deviceId and the tables are
        // unchanged.
        deviceId = Integer.parseInt(yuppDeviceId);
        if(tenantBuildType!=null) {
            hashvalue = getHashValue(tenantBuildType);
            initializationVector = getVectorValue(tenantBuildType);
        }
    }


    /**
     * Encrypts when isEncrypt is true and decrypts otherwise, using the same key and vector logic
     * as getDecryptedData. Every failure path returns the input unchanged instead of throwing.
     */
    public static String getobfuscatedData(String data, boolean isEncrypt, Context context){
        if(data==null)
            return data;
        // The same refresh as in getDecryptedData, so the key always follows the build type
        // currently held by OttSDK.
        setTenantValues();
        if(hashvalue != null && context != null ) {
            try {
                MorseCodeLib encryptLib = new MorseCodeLib();
                OttLog.error(TAG, "Build type is Release");
                // Shares the cached iVector with getDecryptedData, so whichever runs first
                // resolves the vector for both.
                if (iVector == null) {
                    // Same choice as in getDecryptedData: unwrap with the certificate key when no
                    // build type is known or it is flagged as encrypted, otherwise use the table
                    // value as is.
                    String iv = (tenantBuildType == null || isEncryptedIV()) ? encryptLib.decrypt(initializationVector, generateKey(context), generateKey(context)) : initializationVector;
                    if (iv != null) {
                        iVector = iv;
                    } else return data;
                }
                // The derived key is computed once here and used for either direction, so text
                // encrypted by this method decrypts with the same tenant settings.
                String mHashvalue = MorseCodeLib.SHA256(hashvalue, 32);
                if (isEncrypt)
                    return encryptLib.encrypt(data, mHashvalue, iVector);
                else
                    return encryptLib.decrypt(data, mHashvalue, iVector);
            } catch (Exception e) {
                // Any exception from key derivation, encryption or decryption hands the caller
                // back the original data.
                return data;
            }
        }
        // Reached when the context is null, and also when hashvalue is null, which only happens if
        // something outside this class clears the public field.
        return data;
    }

    /**
     * Maps a build-type group to its key source, then to a per-device entry for groups that have
     * one. A null argument throws NullPointerException at the switch, which is why both setters
     * check for null first.
     */
    public static String getHashValue(TenantBuildType tenantBuildType) {
        switch (tenantBuildType) {
            case EDUCATIONAL_LIVE:
            case EDUCATIONAL_BETA:
                // This inner switch has no default. For example, device id 43 returns the second
                // entry, while id 41 leaves the switch and gets the group fallback below.
                switch (deviceId) {
                    case 40:
                        return "be0dea25-22fe-4e0b-9b8a-0bf5da93f0bf";
                    case 43:
                        return "83fbdac1-3a6f-48b7-aa93-171ab6cbcc29";
                    case 57:
                        return "151f7841-2a97-4361-9ec8-b289fdca61d0";
                    case 78:
                        return "b374f7d3-48ff-484e-924a-4eb8ee059b86";
                }
                // Shared by every device id not listed above for this group.
                return "60cee651-1428-4f78-9174-00e9403995e6";

            case VIUSASA_LIVE:
            case VIUSASA_BETA:
            case VIUSASA_UAT:
            case VIUSASA_MASTER:
                return "54fe37b821d26d3ebaa2fa63fa3c1c4b";

            case TIMESPLAY_LIVE:
            case TIMESPLAY_BETA:
                // Device ids 57 and 78 return the same strings here as in several other groups, so
                // those devices share a key across build types.
                switch (deviceId) {
                    case 40:
                        return "deff8125c0494686bade86d42e46595d";
                    case 43:
                        return "1ce7b52b6d624de69e6fccc67f4063a0";
                    case 47:
                        return "bdeb5998d1b64b3d971171afb7ec1816";
                    case 57:
                        return "151f7841-2a97-4361-9ec8-b289fdca61d0";
                    case 78:
                        return "b374f7d3-48ff-484e-924a-4eb8ee059b86";
                }
                return "7dd6d3ec670044f7a6848e24ed89e5bd";

            case HEROTVGO_LIVE:
            case HEROTVGO_BETA:
                switch (deviceId) {
                    case 40:
                        return "aac157a1a4254455af9120c919c583a7";
                    case 43:
                        return "7926228735fa4e38990bd4d4f268eb13";
                    case 47:
                        return "30d2f48a17a840e588ddaf44bf497765";
                    case 57:
                        return "151f7841-2a97-4361-9ec8-b289fdca61d0";
                    case 78:
                        return "b374f7d3-48ff-484e-924a-4eb8ee059b86";
                }
                return "74d2ed7b83ca460981ada68e44e2e9ca";

            case AASTHA_LIVE:
            case AASTHA_BETA:
            case AASTHA_UAT:
            case AASTHA_MASTER:
            case AASTHA_FUSION:
                return "27917511-84f4-4236-b22a-b06f72304668";

            case VIEWLIST_LIVE:
            case VIEWLIST_BETA:
            case VIEWLIST_UAT:
            case VIEWLIST_MASTER:
            case VIEWLIST_FUSION:
            case DIALOG_LIVE:
            case DIALOG_BETA:
            case TELEUP_BRAZIL_LIVE:
            case TELEUP_BRAZIL_UAT:
            case TELEUP_BRAZIL_BETA:
            case TELEUP_BRAZIL_FUSION:
            case TELEUP_TEST:
            case USTVNOW_LIVE:
            case USTVNOW_BETA:
            case USTVNOW_UAT:
            case USTVNOW_FUSION:
                return "a69b1715-6126-4600-8af4-7ff8fb723cfe";

            case LYNKTELECOM_LIVE:
            case LYNKTELECOM_BETA:
            case LYNKTELECOM_UAT:
            case LYNKTELECOM_FUSION:
                // In this group, ids 40 and 43 share one value, the same string that the larger
                // group just above returns for all its devices.
                switch (deviceId) {
                    case 40:
                    case 43:
                        return "a69b1715-6126-4600-8af4-7ff8fb723cfe";
                }
                return "255fe3f7-bc0d-47ea-b55e-8a74d174c9f3";

            case MOBITEL_LIVE:
            case MOBITEL_UAT:
            case MOBITEL_BETA:
            case MOBITEL_FUSION:
                return "d4f7e6da0b982ba1ea374fb9ea68ae6a";

            case FRNDLYTV_LIVE:
            case FRNDLYTV_BETA:
            case FRNDLYTV_BETA2:
            case FRNDLYTV_UAT:
                // Only ids 40 and 43 have their own entries here; every other id uses the
                // fallback.
                switch (deviceId) {
                    case 40:
                        return "55157e27-1318-46f2-bb28-13eab10074fe";
                    case 43:
                        return "22d90a0e-b61b-4941-afd2-cf40061ea921";
                }
                return "b9ed44fa-2bf5-4890-acde-87fbafdf73dd";

            case AIRTEL_LANKA_BETA:
            case AIRTEL_LANKA_LIVE:
            case AIRTEL_LANKA_FUSION:
                return "2bb0e889-14c1-4b6b-bb52-ea98660e7ece";

            case REELDRAMA_BETA:
            case REELDRAMA_BETA2:
            case REELDRAMA_LIVE:
            case REELDRAMA_FUSION:
                switch (deviceId) {
                    case 40:
                        return "a47625fa-743e-4f0e-adbf-9761c54e8e1d";
                    case 43:
                        return "3c5f4c28-5af5-41cf-9e63-d33a24d631bf";
                }
                return "d22e49d9-9544-4148-baf8-0ad3d26bc2b4";

            case FIRSTSHOW_BETA:
            case FIRSTSHOW_LIVE:
            case FIRSTSHOW_FUSION:
                switch (deviceId) {
                    case 40:
                        return "330b587f-6d21-40a7-9070-9749369623a5";
                    case 43:
                        return "352ef73e-5bb9-498a-96c4-394f81650685";
                }
                return "959b6a53-5841-400b-aa3e-a9655318f152";

            case SLT_LIVE:
            case SLT_UAT:
            case SLT_BETA:
            case SLT_FUSION:
                return "350b01bc484144b5975c6b923b580cb6";

            case GAC_LIVE:
            case GAC_UAT:
            case GAC_FUSION:
            case GAC_BETA:
                switch (deviceId) {
                    case 40:
                        return "adf5a1cc-1322-44ed-b2fa-1924b678ee69";
                    case 43:
                        return "c90abaaa-0c89-441b-9266-410633538da3";
                }
                return "3d8e1329-268b-4f56-8e8d-65043c1fdfba";

            case DISH_LIVE:
            case DISH_UAT:
            case DISH_FUSION:
            case DISH_BETA:
            case DISH_UAT2:
            case DISH_BETA2:
            case FASTCHANNELS_LIVE:
                switch (deviceId) {
                    case 40:
                        return "88b2d3af0e9b4ca5aae577f146d8a912";
                    case 43:
                        return "db2b94fc37204774aea40e7f07a247ab";
                    case 47:
                        return "30d2f48a17a840e588ddaf44bf497765";
                    case 57:
                        return "151f7841-2a97-4361-9ec8-b289fdca61d0";
                    case 78:
                        return "b374f7d3-48ff-484e-924a-4eb8ee059b86";
                }
                return "723bbea9467f47d8bf105f14a1afd73c";

            case MYTV_LIVE:
            case MYTV_UAT:
            case MYTV_BETA:
            case MYTV_FUSION:
                switch (deviceId) {
                    case 40:
                        return "04148c216f3344758a87390652d434c9";
                    case 43:
                        return "b9c0b46a5259459faeceef9ca1b169f6";
                }
                return "3dcc896b24aa4817bd0711bc5a37331d";

            case VESTA_LIVE:
            case VESTA_BETA:
                switch (deviceId) {
                    case 40:
                        return "49c24722-b837-4498-b5c9-85e0b0b0c736";
                    // Ids 43 and 78 fall through to one shared value.
                    case 43:
                    case 78:
                        return "0b0f2d25-9d5b-4f4e-8f59-c094a8681982";
                }
                return "1e8682eb-f80e-412c-b1b7-eefe5e4d642f";

            case ORKA_LIVE:
            case ORKA_BETA:
                switch (deviceId) {
                    case 40:
                        return "cdcfda32-ecc6-4e2b-8250-ee1a76acf04a";
                    case 43:
                    case 78:
                        return "8fa822f6-c592-4357-96b9-0ea94cf81e06";
                }
                return "dba88a1b-1ee1-4c5a-bbb7-e33abe9630fb";
            default:
                // Build types not listed here give an empty string, which becomes hashvalue and is
                // still passed to SHA256.
                return "";
        }
    }

    /**
     * Mirrors the groups of getHashValue, but a group may vary its key by device while returning a
     * single vector here. For groups flagged by isEncryptedIV, the value is encrypted text and not
     * a usable vector.
     */
    public static String getVectorValue(TenantBuildType tenantBuildType) {
        switch (tenantBuildType) {
            case EDUCATIONAL_LIVE:
            case EDUCATIONAL_BETA:
                // Again, device ids not listed fall out of the inner switch to the group fallback.
                switch (deviceId) {
                    case 40:
                        return "d8b29de9410e47e2";
                    case 43:
                        return "4b5a965865d3282e";
                    case 57:
                        return "0d00a8550d979864";
                    case 78:
                        return "1e44d34fd107f4a7";
                }
                return "f7f457969c37f9bb";

            case VIUSASA_LIVE:
            case VIUSASA_BETA:
            case VIUSASA_UAT:
            case VIUSASA_MASTER:
                return "ONkpsPcx5YoMD38i";

            case TIMESPLAY_LIVE:
            case TIMESPLAY_BETA:
                switch (deviceId) {
                    case 40:
                        return "582c79eca92d22fe";
                    case 43:
                        return "a0730492d538c4e2";
                    case 57:
                        return "0d00a8550d979864";
                    case 78:
                        return "1e44d34fd107f4a7";
                }
                return "048dd136571ac789";

            case HEROTVGO_LIVE:
            case HEROTVGO_BETA:
                switch (deviceId) {
                    case 40:
                        return "7c13eab6ac039110";
                    case 43:
                        return "9ef88b487c143423";
                    case 47:
                        return "2949ae320edbfb08";
                    case 57:
                        return "0d00a8550d979864";
                    case 78:
                        return "1e44d34fd107f4a7";
                }
                return "efc917787c25f9ee";

            case AASTHA_LIVE:
            case AASTHA_BETA:
            case AASTHA_UAT:
            case AASTHA_MASTER:
            case AASTHA_FUSION:
                return "5guBCtQADldUiRPo1iqI3CTwTVVNYyWk7p0VXuHvC0k=";

            case VIEWLIST_LIVE:
            case VIEWLIST_BETA:
            case VIEWLIST_UAT:
            case VIEWLIST_MASTER:
            case VIEWLIST_FUSION:
            case DIALOG_LIVE:
            case DIALOG_BETA:
            case TELEUP_BRAZIL_LIVE:
            case TELEUP_BRAZIL_UAT:
            case TELEUP_BRAZIL_BETA:
            case TELEUP_BRAZIL_FUSION:
            case TELEUP_TEST:
            case USTVNOW_LIVE:
            case USTVNOW_BETA:
            case USTVNOW_UAT:
            case USTVNOW_FUSION:
                return "e68b4f8e9f5552cd";

            case LYNKTELECOM_LIVE:
            case LYNKTELECOM_BETA:
            case LYNKTELECOM_UAT:
            case LYNKTELECOM_FUSION:
                // This group returns one vector for every device id, although getHashValue gives
                // ids 40 and 43 a different key.
                return "e933a35ca1bc4170";

            case MOBITEL_LIVE:
            case MOBITEL_UAT:
            case MOBITEL_BETA:
            case MOBITEL_FUSION:
                return "Kz34N9nAzx5e2ANf";

            case FRNDLYTV_LIVE:
            case FRNDLYTV_BETA:
            case FRNDLYTV_BETA2:
            case FRNDLYTV_UAT:
                switch (deviceId) {
                    case 40:
                        return "5b326cf07758b905";
                    case 43:
                        return "0589f08b2201405e";
                }
                return "6bf50420feeb0e8f";

            case AIRTEL_LANKA_BETA:
            case AIRTEL_LANKA_LIVE:
            case AIRTEL_LANKA_FUSION:
                return "bfbf81e6772e91a1";

            case REELDRAMA_BETA:
            case REELDRAMA_BETA2:
            case REELDRAMA_LIVE:
            case REELDRAMA_FUSION:
                switch (deviceId) {
                    case 40:
                        return "4824d9fb0d877abe";
                    case 43:
                        return "8c94b921480c0238";
                }
                return "ee726ce3dcf6218d";

            case FIRSTSHOW_BETA:
            case FIRSTSHOW_LIVE:
            case FIRSTSHOW_FUSION:
                switch (deviceId) {
                    case 40:
                        return "a8806bcd0e306f01";
                    case 43:
                        return "0237637d5928a7c7";
                }
                return "6e092d5a32b22c2c";

            case SLT_LIVE:
            case SLT_UAT:
            case SLT_BETA:
            case SLT_FUSION:
                return "6a3a727c209dbf67";

            case GAC_LIVE:
            case GAC_UAT:
            case GAC_FUSION:
            case GAC_BETA:
                switch (deviceId) {
                    case 40:
                        return "34b8850b88087c4b";
                    case 43:
                        return "f62ba784a6f9e29c";
                }
                return "1c0bd27e8fec30d4";

            case DISH_LIVE:
            case DISH_UAT:
            case DISH_FUSION:
            case DISH_BETA:
            case DISH_UAT2:
            case DISH_BETA2:
            case FASTCHANNELS_LIVE:
                switch (deviceId) {
                    case 40:
                        return "397ec2a28503693e";
                    case 43:
                        return "2e03b62b4d6457c8";
                    case 47:
                        return "2949ae320edbfb08";
                    case 57:
                        return "0d00a8550d979864";
                    case 78:
                        return "1e44d34fd107f4a7";
                }
                return "8257d54d4b0ba4a8";

            case MYTV_LIVE:
            case MYTV_UAT:
            case MYTV_BETA:
            case MYTV_FUSION:
                switch (deviceId) {
                    case 40:
                        return "3893b79e54cf5674";
                    case 43:
                        return "9d86e24fbe720e91";
                }
                return "863eb9da9da87dac";

            case VESTA_LIVE:
            case VESTA_BETA:
                switch (deviceId) {
                    case 40:
                        return "08e32c7a31a2b4c9";
                    case 43:
                    case 78:
                        return "ae7d1e06b6c4c757";
                }
                return "42ea57f8737899e6";

            case ORKA_LIVE:
            case ORKA_BETA:
                switch (deviceId) {
                    case 40:
                        return "17610e16c687eb05";
                    case 43:
                    case 78:
                        return "0dba37764af7721f";
                }
                return "1b15effdfcc4fb06";
            default:
                // An unlisted build type gives an empty vector, which is used as is because
                // isEncryptedIV is false for it.
                return "";
        }
    }

    /**
     * True only for the one group whose table vector is stored encrypted. A null build type gives
     * false here, even though both callers handle null separately by unwrapping anyway.
     */
    public static boolean isEncryptedIV(){
        if(tenantBuildType==null)
            return false;
        // The switch has no default, so every other build type ends at the false return below.
        switch (tenantBuildType) {
            case AASTHA_LIVE:
            case AASTHA_BETA:
            case AASTHA_UAT:
            case AASTHA_MASTER:
            case AASTHA_FUSION:
                // Logged on every check, and both entry points call it while resolving the vector.
                OttLog.error("hash", "encrypted true");
                return true;
        }

        OttLog.error("hash", "encrypted false");
        return false;
    }

    /**
     * Reads the device id from the preference manager instead of the static deviceId. Only ids 11
     * and 85 give a value; every other id, or a missing SDK or preference manager, gives an empty
     * string.
     */
    public String getHashValueOfDevice() {
        // Both objects are checked before the switch, because unboxing or dereferencing a missing
        // value there would throw.
        if(OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
            switch (OttSDK.getInstance().getPreferenceManager().getYuppDeviceId()) {
                case 11:
                case 85:
                    return "b9ed44fa-2bf5-4890-acde-87fbafdf73dd";
            }
        }
        return "";
    }

    /**
     * Reports the OttSDK flag only after a build type has been set by either setter; before that
     * it returns false whatever the flag holds.
     */
    public boolean isPlayStoreBuild(){
        if(tenantBuildType==null)
            return false;
        OttLog.error(TAG,"isPlayStoreBuild "+OttSDK.isPlayStoreBuild);
        return OttSDK.isPlayStoreBuild;
    }


}
