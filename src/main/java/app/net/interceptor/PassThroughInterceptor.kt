package app.net.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * [Interceptor] that lets every request through unchanged.
 */
class PassThroughInterceptor @Suppress("UNUSED_PARAMETER") constructor(
    context: Context,
    keyValuePair: Any? = null,
    headerChanges: Any? = null,
    shouldBlock: Any? = null,
    networkLogger: Any? = null
) : Interceptor {

    /**
     * Does nothing at all, just delegates to [Interceptor.Chain.proceed].
     *
     * @see Interceptor
     * @see Interceptor.intercept
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The response is returned unaltered, and exceptions from proceed reach the caller.
        return chain.proceed(chain.request())
    }
}
