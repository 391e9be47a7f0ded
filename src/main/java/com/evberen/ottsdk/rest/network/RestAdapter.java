/*
 * Builds and hands out Retrofit clients for the SDK's REST endpoints. Each client runs on an
 * OkHttp client that stamps session, tenant and device headers taken from the PreferenceManager.
 * One shared instance comes from getInstance, and setPreferenceManager must be called before any
 * getter that builds a client, because getHttpClient reads the preference manager without a null
 * check. Base URLs come from the app initial data and fall back to its general API URL. Built
 * clients are kept in static fields and reused until resetClient clears them. Because headers are
 * captured when a client is built, a new session id only takes effect after a reset.
 */
package com.evberen.ottsdk.rest.network;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.utils.Hosts;
import com.evberen.ottsdk.utils.OttLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    /**
     * Applied in seconds to the connect, read and write timeouts of every client built by
     * getHttpClient.
     */
    public static final long TIMEOUT_DURATION = 60;
    public static String TAG = "RestAdapter";
    public static String OTT_BASE_URL = "https://api.ott.example";

    /**
     * Static, so they are shared across all instances and survive until resetClient nulls them.
     * Each getter fills its field lazily on first use.
     */
    public static Retrofit retrofit, ottRetrofit, ottSearchRetrofit, ottLocationRetrofit, ottHeaderRetrofit,
            ottInstallReferrerRetrofit, ottOTPRetrofit, ottPaymentRetrofit, ottGuideRetrofit, ottLocalNowRetrofit;

    /**
     * Read only inside getHttpClient, so changing it affects clients built afterwards, not ones
     * already cached.
     */
    public static boolean enableCache = false;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed instance.
     */
    public static volatile RestAdapter instance = null;
    public OkHttpClient okClient;
    public PreferenceManager preferenceManager;

    /**
     * Overwritten on every getInstance call, so provideCache and the Chucker interceptor use
     * whichever context was passed last.
     */
    public static Context mContext;

    /**
     * An empty string or null means no True-Client-IP header is sent. It is read at request time,
     * so setTrueClientIP affects clients that are already built.
     */
    public String mTrueClientIP = "";

    static {
        // Builds a default client at class load with no custom OkHttp client, so its requests
        // carry none of the SDK headers until getRetrofit replaces it.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder = retrofitBuilder.baseUrl(Hosts.of(OTT_BASE_URL));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    public RestAdapter() {
    }

    public static void enableCache(boolean isenableCache) {
        enableCache = isenableCache;
    }

    /**
     * The context is stored even when the instance already exists. The second null check inside
     * the lock stops two threads racing past the first check from creating two instances.
     */
    public static RestAdapter getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (RestAdapter.class) {
                if (instance == null) {
                    instance = new RestAdapter();
                }
            }

        }

        return instance;
    }

    /**
     * Uses a 10 MB disk cache in an "http-cache" directory under the context's cache dir. Any
     * exception during creation is swallowed and null is returned, which also happens if no
     * context has been set yet.
     */
    public static Cache provideCache() {
        Cache cache = null;
        try {
            cache = new Cache(new File(mContext.getCacheDir(), "http-cache"),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
        }
        return cache;
    }

    /**
     * Adds the given headers (and the True-Client-IP header when set) to every request,
     * and decodes "%26" and "%3D" in the request url back to "&" and "=".
     */
    private Interceptor getInterceptor(final HashMap<String, String> hashMap) {
        // Registered as a network interceptor, so it runs on each request that actually goes to
        // the network, after any cache lookup. The header map is the one captured when the client
        // was built.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.url().toString();
                Request.Builder builder = request.newBuilder();

                // addHeader appends, so a header already set on the request with the same name is
                // kept alongside the one from the map. The True-Client-IP header below instead
                // uses header(), which replaces any existing value.
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                if (mTrueClientIP != null  && mTrueClientIP.length() > 0) {
                    OttLog.error(TAG, "sending trueclient ip "+mTrueClientIP);
                    builder.header("True-Client-IP", mTrueClientIP);
                }
                // Only percent-encoded ampersands and equals signs are reverted, so query text
                // encoded by Retrofit becomes real separators. For example, "?q=a%26b%3Dc" is sent
                // as "?q=a&b=c". Other escapes are left as they are.
                if (url.contains("%26") || url.contains("%3D")) {
                    if (url != null && url.contains("%26")) {
                        url = url.replace("%26", "&");
                    }
                    if (url != null && url.contains("%3D")) {
                        url = url.replace("%3D", "=");
                    }
                    request = builder.url(url).build();
                } else {
                    request = builder.build();
                }

                return chain.proceed(request);
            }
        };
    }

    public static Interceptor provideCacheInterceptor() {
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rewrites the response's Cache-Control header after the network call, so the
                // OkHttp cache treats every response as fresh for 120 seconds regardless of what
                // the server sent.
                Response response = chain.proceed(chain.request());
                CacheControl cacheControl;
                cacheControl = new CacheControl.Builder()
                        .maxAge(2, TimeUnit.MINUTES)
                        .build();

                return response.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .build();

            }
        };
    }

    /**
     * Only cancels calls on the most recently built OkHttp client. Each getHttpClient call creates
     * a new client with its own dispatcher, so calls made through earlier clients are not
     * affected.
     */
    public void cancelAll() {
        if (okClient != null) {
            okClient.dispatcher().cancelAll();
        }
    }

    /**
     * Builds the main client once, using the app initial data's API URL, and reuses it on later
     * calls. With no initial data the base URL stays empty, and Retrofit rejects an empty base URL
     * with an exception. Retrofit also requires the base URL to end in "/".
     */
    public Retrofit getApiClient() {
        String baseUrl = "";
        if (ottRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getAPIClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottRetrofit = retrofitBuilder.build();
            if (preferenceManager.getSessionId() != null)
                OttLog.error(TAG, "Request header session id : <redacted>");

        } else {
            if (preferenceManager.getSessionId() != null) {
                OttLog.error(TAG, "Request header session id : " + " using previous headers");
            }
        }
        return ottRetrofit;
    }

    /**
     * Converts by serialising the JSONObject to a string and parsing it with Gson. Any failure,
     * including a null object or a type mismatch, is printed and yields null.
     */
    public <T> T getDataFromJSONObject(JSONObject object, Class<T> dataType) {
        try {
            return new Gson().fromJson(object.toString(), dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers the guide URL when it is non-null and not blank after trimming. Otherwise it falls
     * back to the API URL. If neither is present the empty string is passed to Retrofit.
     */
    public Retrofit getGuideClient() {
        String baseUrl = "";
        if (ottGuideRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getGuideURL() != null &&
                    preferenceManager.getAppInitialData().getGuideURL().trim().length() > 0) {
                baseUrl = preferenceManager.getAppInitialData().getGuideURL();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottGuideRetrofit = retrofitBuilder.build();

        }
        return ottGuideRetrofit;
    }

    /**
     * Always uses the host that Hosts.of yields for OTT_BASE_URL rather than the initial data.
     * resetClient does not clear this client, so once built it is kept.
     */
    public Retrofit getHeaderClient() {
        if (ottHeaderRetrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(Hosts.of(OTT_BASE_URL)).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottHeaderRetrofit = retrofitBuilder.build();
        }
        return ottHeaderRetrofit;
    }

    /**
     * Creates a new OkHttp client on every call and stores it in okClient, which is what cancelAll
     * acts on. Header values are copied into the map now, so later changes to the session id or
     * tenant code are not seen by this client.
     */
    public OkHttpClient getHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE means this application-level logging interceptor records nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        final HashMap<String, String> hashMap = new HashMap<>();
        // The session-id and tenant-code headers are only added when present. box-id is always
        // put, even if the device id is null.
        if (preferenceManager.getSessionId() != null) {
            hashMap.put("session-id", preferenceManager.getSessionId());
            OttLog.error(TAG, "Request header session id : <redacted>");
        }
        if (preferenceManager.getTenantCode() != null) {
            hashMap.put("tenant-code", preferenceManager.getTenantCode());
        }

        hashMap.put("box-id", preferenceManager.getDeviceUniqueId());

        // With caching on, the cache-control rewriting interceptor and the disk cache are both
        // attached. Without it, responses are neither stored nor served from disk.
        if (enableCache) {
            okClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(getInterceptor(hashMap))
                    .connectTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .addNetworkInterceptor(provideCacheInterceptor())
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(new ChuckerInterceptor(mContext))
                    .cache(provideCache())
                    .build();

        } else {
            okClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(getInterceptor(hashMap))
                    .connectTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(new ChuckerInterceptor(mContext))
                    .build();

        }


        return okClient;
    }

    /**
     * Falls back to the API URL only when the location URL is null. An empty or blank location URL
     * is used as it is, unlike the guide, OTP and payment getters, which also treat blank values
     * as missing.
     */
    public Retrofit getLocationClient() {
        String baseUrl = "";
        if (ottLocationRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getLocation() != null) {
                baseUrl = preferenceManager.getAppInitialData().getLocation();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null && preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getLocationClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getLocationClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getLocationClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottLocationRetrofit = retrofitBuilder.build();
        }

        return ottLocationRetrofit;
    }

    /**
     * Prefers the OTP URL when it is non-null and not blank. Otherwise it uses the API URL. Once
     * built, the client and its captured headers are reused until resetClient.
     */
    public Retrofit getOTPClient() {
        String baseUrl = "";
        if (ottOTPRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getOtpURL() != null &&
                    preferenceManager.getAppInitialData().getOtpURL().trim().length() > 0) {
                baseUrl = preferenceManager.getAppInitialData().getOtpURL();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getAPIClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottOTPRetrofit = retrofitBuilder.build();
            if (preferenceManager.getSessionId() != null)
                OttLog.error(TAG, "Request header session id : <redacted>");

        } else {
            if (preferenceManager.getSessionId() != null) {
                OttLog.error(TAG, "Request header session id : " + " using previous headers");
            }
        }
        return ottOTPRetrofit;
    }

    /**
     * Returns the cached main client without building it, so this is null until getApiClient has
     * run or after resetClient.
     */
    public Retrofit getOttClient() {
        return ottRetrofit;
    }

    /**
     * Prefers the payment gateway URL when it is non-null and not blank. Otherwise it falls back
     * to the API URL, following the same build-once rule as the other getters.
     */
    public Retrofit getPaymentClient() {
        String baseUrl = "";
        if (ottPaymentRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getPaymentGateWayUrl() != null &&
                    preferenceManager.getAppInitialData().getPaymentGateWayUrl().trim().length() > 0) {
                baseUrl = preferenceManager.getAppInitialData().getPaymentGateWayUrl();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getAPIClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getAPIClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottPaymentRetrofit = retrofitBuilder.build();
            if (preferenceManager.getSessionId() != null)
                OttLog.error(TAG, "Request header session id : <redacted>");

        } else {
            if (preferenceManager.getSessionId() != null) {
                OttLog.error(TAG, "Request header session id : " + " using previous headers");
            }
        }
        return ottPaymentRetrofit;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    /**
     * Uses the referral URL whenever it is non-null, even if empty. Only a null referral URL falls
     * back to the API URL.
     */
    public Retrofit getReferrerClient() {
        String baseUrl = "";
        if (ottInstallReferrerRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getReferralURL() != null) {
                baseUrl = preferenceManager.getAppInitialData().getReferralURL();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null && preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getLocationClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getLocationClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getLocationClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottInstallReferrerRetrofit = retrofitBuilder.build();
        }

        return ottInstallReferrerRetrofit;
    }

    /**
     * Unlike the other getters, this one builds a fresh client on every call and replaces the
     * static default built at class load. Each call therefore also creates a new OkHttp client.
     */
    public Retrofit getRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder = retrofitBuilder.baseUrl(Hosts.of(OTT_BASE_URL)).client(getHttpClient());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit;
    }

    /**
     * Uses the search URL whenever it is non-null. Only a null search URL falls back to the API
     * URL. The client is built once and then reused.
     */
    public Retrofit getSearchClient() {
        String baseUrl = "";
        if (ottSearchRetrofit == null) {
            if (preferenceManager != null && preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getSearch() != null) {
                baseUrl = preferenceManager.getAppInitialData().getSearch();
            } else if (preferenceManager != null && preferenceManager.getAppInitialData() != null && preferenceManager.getAppInitialData().getApi() != null) {
                baseUrl = preferenceManager.getAppInitialData().getApi();
            }
            if (preferenceManager == null) {
                OttLog.error(TAG, "getSearchClient - preferencemanager null");
            }
            if (preferenceManager.getAppInitialData() == null) {
                OttLog.error(TAG, "getSearchClient - preferencemanager Appinitial data is null");
            }
            OttLog.error(TAG, "getSearchClient - baseurl :  " + baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl).client(getHttpClient());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            ottSearchRetrofit = retrofitBuilder.build();
        } else {
            if (preferenceManager.getSessionId() != null) {
                OttLog.error(TAG, "Request header session id : <redacted>");
            }
        }


        return ottSearchRetrofit;
    }

    /**
     * Clears the cached endpoint clients so the next getter call rebuilds them with the current
     * base URLs and header values. The default retrofit and the header client are left in place.
     */
    public void resetClient() {
        ottRetrofit = null;
        ottSearchRetrofit = null;
        ottLocationRetrofit = null;
        ottInstallReferrerRetrofit = null;
        ottOTPRetrofit = null;
        ottPaymentRetrofit = null;
        ottGuideRetrofit = null;
        ottLocalNowRetrofit = null;
    }

    /**
     * Must be set before any client is built, since getHttpClient and the getters read it
     * directly.
     */
    public void setPreferenceManager(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Takes effect on the next request through any existing client, because the header interceptor
     * reads this field each time.
     */
    public void setTrueClientIP(String trueclientIP) {
        this.mTrueClientIP = trueclientIP;
    }
}
