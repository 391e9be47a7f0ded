/*
 * Builds and holds the HTTP stack for API calls. getInstance keeps one ApiClient in companion
 * state and replaces it whenever isInitialized is cleared. getAPIClient lazily builds a Retrofit
 * over the OkHttp client from createClient, and createClient copies session-id, tenant-code and
 * box-id from the preference manager into a header map. Every request passes through
 * interceptHeaders, which adds those headers and an optional True-Client-IP and turns two escaped
 * characters in the URL back into plain ones. With cacheEnabled set, responses also get a
 * two-minute Cache-Control header and a disk cache. Headers are captured when the client is built,
 * so a new session reaches requests only after the client is rebuilt.
 */
package com.evberen.ott.api

import android.content.Context
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.managers.Preferences.PreferenceManager
import com.evberen.ottsdk.rest.network.RestAdapter
import com.evberen.ottsdk.utils.OttLog
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import com.evberen.ottsdk.utils.Hosts
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * This class is used to configure retrofit client
 */
class ApiClient {
    val tag = "RestAdapter"
    val timeoutSeconds: Long = 60
    /**
     * Passed through Hosts.of when Retrofit is built; if that returns null, the !! in getAPIClient
     * and init throws.
     */
    var baseUrl: String? = "https://paas.service.example"
    /**
     * Sent as True-Client-IP only when it is non-null and non-empty, so the empty default adds no
     * header.
     */
    var trueClientIp: String? = ""
    /**
     * Cached Retrofit; setting it to null makes the next getAPIClient call build a new one with a
     * fresh OkHttp client and the current headers.
     */
    var retrofit: Retrofit? = null
    /**
     * Holds the last client built; each createClient call overwrites it.
     */
    var httpClient: OkHttpClient? = null

    companion object {
        /**
         * Overwritten by every getInstance call, even when the existing instance is reused;
         * createClient reads it for the cache directory only when caching is on.
         */
        var context: Context? = null
        var instance: ApiClient? = null
        /**
         * createClient reads this with !!, so getInstance must have set it before any client is
         * built.
         */
        var preferenceManager: PreferenceManager? = null
        /**
         * Read on each createClient call, so changing it affects only clients built afterwards.
         */
        var cacheEnabled:Boolean = false
        /** Cleared to make getInstance build a fresh client (with the current session headers). */
        @JvmField
        var isInitialized: Boolean = false

        /**
         * Keeps the existing instance unless there is none or isInitialized was cleared; in that
         * case it re-reads the SDK's preference manager and makes a new ApiClient whose retrofit
         * starts null.
         */
        @JvmStatic
        fun getInstance(ctx: Context?): ApiClient {
            context = ctx
            if (instance == null || !isInitialized) {
                preferenceManager = OttSDK.getInstance()?.preferenceManager
                instance = ApiClient()
                isInitialized = true
            }
            return instance!!
        }
        /**
         * Adds the common headers to the request and unescapes "%26" and "%3D" in its URL
         */
        fun interceptHeaders(headers:HashMap<String,String>?,client:ApiClient,chain: Interceptor.Chain): Response {
            var response: Response
            val originalRequest = chain.request()
           var  originalUrl = originalRequest.url.toString()
            val requestBuilder: Request.Builder = originalRequest.newBuilder()
            // The map must be non-null. Only the keys are logged, never the header values.
            for ((key, value) in headers!!) {
                OttSDK.log(
                    client.tag,
                    "Key = $key"
                )
                if (value != null)
                    requestBuilder.addHeader(key, value)
            }
            // header() replaces any True-Client-IP already on the request rather than adding a
            // second one.
            if (client.trueClientIp != null && client.trueClientIp!!.isNotEmpty()) {
                OttLog.error(RestAdapter.TAG, "sending trueclient ip " + client.trueClientIp)
                requestBuilder.header("True-Client-IP", client.trueClientIp!!)
            }

                // Example: a URL ending in ?q=a%3Db%26c=d goes out as ?q=a=b&c=d, so the encoded
                // characters act as query separators again. URLs without either sequence keep the
                // original request URL.
                if (originalUrl.contains("%26") || originalUrl.contains("%3D")) {
                    if (originalUrl.contains("%26")) originalUrl =
                        originalUrl.replace("%26", "&")
                    if (originalUrl.contains("%3D")) originalUrl =
                        originalUrl.replace("%3D", "=")
                    response = chain.proceed(requestBuilder.url(originalUrl).build())

                } else {
                    response = chain.proceed(requestBuilder.build())
                }


            return response
        }
        @JvmStatic
        fun applyCacheControl(chain: Interceptor.Chain):Response {
            // Replaces any server Cache-Control with max-age=120, so the disk cache can reuse the
            // response for two minutes. As a network interceptor, it runs only on requests that
            // reach the network.
            val response = chain.proceed(chain.request())
            val cacheControl =
                CacheControl.Builder().maxAge(2, TimeUnit.MINUTES)
                    .build()
            return response.newBuilder().header("Cache-Control", cacheControl.toString()).build()

        }
    }
    fun createClient(): OkHttpClient? {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE //change here for diff levels
        var cache:Cache?=null
        // Filled once here and captured by the interceptor lambdas, so the header values stay
        // fixed for this client's lifetime.
        val headers:HashMap<String,String>? = HashMap()

        val prefs = preferenceManager!!
       // session-id and tenant-code are added only when stored. box-id is always added, and a null
       // device id throws at the !!.
       if(prefs.getSessionId() !=null){
           headers?.put("session-id", prefs.getSessionId()!!)
           OttLog.error(tag, "Request header session id set")
       }
        if(prefs.getTenantCode() !=null) headers?.put("tenant-code", prefs.getTenantCode()!!)

        headers?.put("box-id", prefs.getDeviceUniqueId()!!)
        var client:OkHttpClient? = null
        if(cacheEnabled){
            val headerInterceptor = Interceptor{ chain -> interceptHeaders(headers, this, chain) }

            val REWRITE_CACHE_CONTROL_INTERCEPTOR = Interceptor { chain -> applyCacheControl(chain) }
          val clientbuilder =  OkHttpClient.Builder()
            .addNetworkInterceptor(headerInterceptor)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR).addInterceptor(loggingInterceptor)
            try {
                // If building the cache throws, for example on a null context, cache stays null
                // and the client has no disk cache. The size is 10 * 1024 * 1024 = 10485760 bytes.
                cache = Cache(File(context!!.cacheDir, "http-cache"),
                    (10 * 1024 * 1024).toLong()) // 10 MB

            } catch (e: Exception) {
            }
            client = clientbuilder.cache(cache).build()

        }else {
            val headerInterceptor = Interceptor{ chain -> interceptHeaders(headers, this, chain) }

            client = OkHttpClient.Builder()
                .addNetworkInterceptor(headerInterceptor)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build()
        }
        this.httpClient = client
        return client
    }

    /** The Retrofit client of this API, built once over createClient's OkHttp client. */
    fun getAPIClient(): Retrofit? {
        // Built once per instance. createClient runs here, so the session headers are the ones
        // stored at this moment.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(Hosts.of(baseUrl)!!)
                .client(createClient()!!)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }

    /**
     * This constructor is used to build retrofit client
     * */
    init {
        // Constructing an ApiClient requires Hosts.of(baseUrl) to be non-null, or the !! throws.
        Retrofit.Builder()
            .baseUrl(Hosts.of(baseUrl)!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    }
}
