/*
 * Static one-line helpers for string building, logging to several loggers, small integer and float
 * formulas, error-callback plumbing for the SDK managers, and view styling from resources. No
 * method keeps state. Many helpers append into a caller-supplied StringBuilder, so that builder is
 * left changed and its earlier contents stay at the front of the result. The arithmetic helpers
 * use plain int or float math with no range checks, so int results wrap on overflow.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.Logger;
import com.google.android.exoplayer2.ParserException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ott.slider.SliderFragment;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.ui.fragment.tvguide.newepg.EPGGridView;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated itself.
 */
public abstract class AppUtils {
    /**
     * Appends after whatever sb already holds and returns the whole text; e.g. sb holding "x" with
     * "a", "b", "c", "d" returns "xabcd".
     */
    public static String concatFour(StringBuilder sb, String s, String s2,
                                    String s3, String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    /**
     * The parser's position description goes before s, after any existing builder text.
     */
    public static String appendParserPosition(XmlPullParser parser,
                                              StringBuilder sb, String s) {
        sb.append(parser.getPositionDescription());
        sb.append(s);
        return sb.toString();
    }

    /**
     * A null s appends the four characters "null".
     */
    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; e.g. ("w=", 5,
     * "px") holds "w=5px".
     */
    public static StringBuilder concatWithInt(String s, int n, String s2) {
        return new StringBuilder().append(s).append(n).append(s2);
    }

    public static StringBuilder concatWithLong(String s, long n, String s2) {
        return new StringBuilder().append(s).append(n).append(s2);
    }

    public static StringBuilder concatToBuilder(String s, String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    public static StringBuilder concatThreeToBuilder(String s, String s2,
                                                     String s3) {
        return new StringBuilder().append(s).append(s2).append(s3);
    }

    /**
     * Returns a mutable raw HashMap, so the caller can add more entries after the first.
     */
    public static HashMap singletonHashMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Multiplies first, then divides with truncation, then adds; e.g. (7, 3, 2, 1) gives 21 / 2 =
     * 10, plus 1 = 11. An n3 of zero throws ArithmeticException.
     */
    public static int scaleAndAdd(int n, int n2, int n3, int n4) {
        return n * n2 / n3 + n4;
    }

    /**
     * The copy is taken first, so later changes to the passed map do not show through the returned
     * read-only view.
     */
    public static Map unmodifiableCopyOf(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void setWindowColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The capacity only presizes the builder and does not limit the message; e.g. ("retry ", 3)
     * logs "retry 3" at warning level.
     */
    public static void logWarnWithInts(int capacity, String s, int n, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(s).append(n).toString());
    }

    /**
     * Sets the localized message on error but reports error2 to the callback, so the callback sees
     * that message only when both arguments are the same object.
     */
    public static void failMediaCatalog(Resources resources, int resId,
                                        com.evberen.ottsdk.model.Error error,
                                        MediaCatalogManager.MediaCatalogCallback callback,
                                        com.evberen.ottsdk.model.Error error2) {
        error.setMessage(resources.getString(resId));
        callback.onFailure(error2);
    }

    /**
     * Same two-error pattern as failMediaCatalog, for the payment callback.
     */
    public static void failPayment(Resources resources, int resId,
                                   com.evberen.ottsdk.model.Error error,
                                   PaymentManager.PaymentCallback callback,
                                   com.evberen.ottsdk.model.Error error2) {
        error.setMessage(resources.getString(resId));
        callback.onFailure(error2);
    }

    /**
     * Same two-error pattern, for the user callback.
     */
    public static void failUser(Resources resources, int resId,
                                com.evberen.ottsdk.model.Error error,
                                UserManager.UserCallback callback,
                                com.evberen.ottsdk.model.Error error2) {
        error.setMessage(resources.getString(resId));
        callback.onFailure(error2);
    }

    /**
     * A null textView throws NullPointerException before elements is read.
     */
    public static void bindElementText(TextView textView, Content.Elements elements) {
        Intrinsics.checkNotNull(textView);
        textView.setText(elements.getData());
    }

    /**
     * String.valueOf turns a null str into "null", so null counts as length 4; e.g. ("abc", 2)
     * gives 5.
     */
    public static int lengthWithOffset(
            String str,
            int extra
    ) {
        return String.valueOf(str).length() + extra;
    }


    public static void setDrawableFromResource(SliderFragment sliderFragment, int resId, ImageView imageView) {
        imageView.setImageDrawable(sliderFragment.getResources().getDrawable(resId));
    }

    public static void setPaintColorFromResource(EPGGridView epgGridView, int resId, Paint paint) {
        paint.setColor(epgGridView.getResources().getColor(resId));
    }

    /**
     * The duration goes straight to Toast.makeText, so it must be one of Toast's length constants.
     */
    public static void showErrorToast(com.evberen.ottsdk.model.Error error, FragmentActivity activity, int duration) {
        Toast.makeText(activity, error.getMessage(), duration).show();
    }

    /**
     * Logs at warning level through ExoPlayer's Log wrapper; e.g. ("size ", 4) logs "size 4".
     */
    public static void logConcatInt(String prefix, int value, String tag) {
        com.google.android.exoplayer2.util.Log.w(tag, prefix + value);
    }

    /**
     * Color.parseColor reads eight hex digits as #AARRGGBB, so the alpha suffix lands in the last
     * two digits; e.g. "#FF0000" + "80" parses as alpha FF, blue 80. A string parseColor cannot
     * read throws IllegalArgumentException.
     */
    public static void setGradientColor(String hex, String alpha, GradientDrawable drawable) {
        drawable.setColor(Color.parseColor(hex + alpha));
    }

    public static void sendConcatenated(String prefix, String value, FirebaseCrashlytics tracker) {
        tracker.log(prefix + value);
    }
    /**
     * e.g. (10, 4, 0.5, 1) gives 6 × 0.5 + 1 = 4.
     */
    public static float mapRange(float startBase, float endBase, float offset, float scale) {
        return (startBase - endBase) * offset + scale;
    }

    /**
     * title is the log tag and tag is the message prefix; e.g. ("id=", "7", "Player") logs "id=7"
     * under Player.
     */
    public static void logConcatWithTag(String tag, String message, String title) {
        com.google.android.exoplayer2.util.Log.w(title, tag + message);
    }

    /**
     * The sum wraps silently if it passes Integer.MAX_VALUE.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static void logConcatToTag(String prefix, String message, String tag) {
        Logger2.log(tag, prefix + message);
    }

    /**
     * Only the code is set; every other field keeps the value new Error() gives it.
     */
    public static com.evberen.ottsdk.model.Error errorFromCode(Integer code) {
        com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
        error.setCode(code);
        return error;
    }

    public static void logErrorConcat(String prefix, String message, String tag) {
        OttLog.error(tag, prefix + message);
    }

    /**
     * Reads through the SDK singleton on every call, and nothing is cached here.
     */
    public static User currentLoggedUser() {
        return OttSDK.getInstance().getPreferenceManager().getLoggedUser();
    }

    /**
     * Returns nothing; the result is only in the caller's builder.
     */
    public static void appendLong(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }


    /**
     * Nothing is cached here, so each call asks the shared RestAdapter's API client to create a
     * new instance for cls.
     */
    public static <T> T getApiService(Context ctx, Class<T> cls) {
        return RestAdapter.getInstance(ctx).getApiClient().create(cls);
    }

    /**
     * e.g. "a" has hashCode 97, so ("a", 3, 31) gives (97 + 3) × 31 = 3100; the product wraps on
     * overflow.
     */
    public static int hashTimesFactor(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * The text is logged before execute(), so the log line appears even when execution throws. The
     * sql string is only logged, because the statement already carries its own compiled SQL.
     */
    public static void executeStatement(StringBuilder sb, String sql, SQLiteStatement statement) {
        sb.append(sql);
        Logger.v(sb.toString());
        statement.execute();
    }

    /**
     * e.g. (16, "page ", 2) gives "page 2"; the capacity is only the initial size.
     */
    public static String concatWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static void logBuilderMessage(StringBuilder sb, String msg, String tag) {
        sb.append(msg);
        Logger2.log(tag, sb.toString());
    }

    /**
     * e.g. (0, "x=", 1, ",y=", 2) gives "x=1,y=2".
     */
    public static String concatFive(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Logs at verbose level through the passed Logger instance, under tag.
     */
    public static void sendBuilderMessage(StringBuilder sb, String prefix, String msg,
                                          Logger logger, String tag) {
        sb.append(prefix);
        sb.append(msg);
        logger.verbose(tag, sb.toString());
    }

    /**
     * Appends to sb and returns its whole text; an unset adapter or layout manager prints as
     * "null".
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // The same label as RecyclerView's own (package-private) exceptionLabel().
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager()
                + ", context:" + view.getContext());
        return sb.toString();
    }

    /**
     * Returns nothing; the four strings are appended to the caller's builder in argument order.
     */
    public static void appendQuad(
            StringBuilder builder,
            String a,
            String b,
            String c,
            String d
    ) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * Class.toString adds a prefix, so a String argument appends "class java.lang.String"; a null
     * obj throws NullPointerException.
     */
    public static String appendClassOf(Object obj, StringBuilder builder) {
        builder.append(obj.getClass());
        return builder.toString();
    }

    public static void logAppended(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        Log.w(tag, sb.toString());
    }

    /**
     * Requires a card with a target that has page attributes, because each link is dereferenced
     * directly.
     */
    public static String getCardNetworkName(Card card) {
        return card.getTarget().getPageAttributes().getNetworkName();
    }

    /**
     * Only the exception's message is appended and logged at verbose level, not its stack trace.
     */
    public static void logJsonError(JSONException e, StringBuilder builder) {
        builder.append(e.getLocalizedMessage());
        Logger.v(builder.toString());
    }

    /**
     * The simple name is written twice; e.g. String.class with "(" and ")" gives "String(String)".
     */
    public static String appendSimpleNames(Class ctx, StringBuilder builder,
                                           String middleSuffix, String endSuffix) {
        builder.append(ctx.getSimpleName());
        builder.append(middleSuffix);
        builder.append(ctx.getSimpleName());
        builder.append(endSuffix);
        return builder.toString();
    }

    /**
     * The full request URL, including any query string, is appended and logged at error level.
     */
    public static void logRequestUrl(Call call, StringBuilder builder, String tag) {
        builder.append(call.request().url());
        OttLog.error(tag, builder.toString());
    }

    /**
     * e.g. (1, 2, 100, 1000) gives 1000 − 3 × 100 = 700; the result can go negative.
     */
    public static int subtractProduct(
            int productFactor1,
            int attempt,
            int delay,
            int subtrahend
    ) {
        return subtrahend - (productFactor1 + attempt) * delay;
    }


    /**
     * Unlike lengthWithOffset, a null str throws NullPointerException here.
     */
    public static int lengthSum(String str, int offset, int extra) {
        return str.length() + offset + extra;
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Builds the malformed-container exception without throwing it, so the caller must throw it;
     * e.g. ("box size ", 7, cause) gives the message "box size 7".
     */
    public static ParserException parserExceptionWithInt(String prefix, int extraInt, Throwable cause) {
        return ParserException.createForMalformedContainer(prefix + extraInt, cause);
    }

    public static String concatStringIntString(String s, int i, String s2) {
        return s + i + s2;
    }

    /**
     * Same factory as parserExceptionWithInt, with a long value and a suffix after it.
     */
    public static ParserException parserExceptionWithLong(
            String prefix, long value, String suffix, Throwable cause) {
        return ParserException.createForMalformedContainer(prefix + value + suffix, cause);
    }


    public static String concatMixed(String s, int i, String s2, int i2) {
        return s + i + s2 + i2;
    }


    public static String concatLong(String s, long l) {
        return s + l;
    }

    /**
     * A null uri is joined as "null".
     */
    public static String concatUri(String s, Uri uri) {
        return s + uri;
    }

    /**
     * The fragment is joined through its toString().
     */
    public static String concatFragment(String s, Fragment fragment, String s2) {
        return s + fragment + s2;
    }

    public static String concatTwoStrings(String s, String s2) {
        return s + s2;
    }

    /**
     * tag is only checked for null, with message as the failure text. The element's target is then
     * checked with elementName as the text, and a null at either point throws
     * NullPointerException.
     */
    public static String requireElementTarget(String tag, String message, Content.Elements elements, String elementName) {
        Intrinsics.checkNotNull(tag, message);
        String msg = elements.getTarget();
        Intrinsics.checkNotNull(msg, elementName);
        return msg;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * e.g. a builder holding "item" with (3, ":") returns "item3:".
     */
    public static String appendIntToBuilder(StringBuilder builder, int index, String suffix) {
        builder.append(index);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * e.g. (2, 3, 4, 15) gives min(20, 15) = 15.
     */
    public static int minOfScaled(int a, int b, int c, int d) {
        return Math.min((a + b) * c, d);
    }
    /**
     * Appends after any earlier builder text and returns the whole content.
     */
    public static String appendTwoToBuilder(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Three-string form of appendTwoToBuilder, with the same mutation of the caller's builder.
     */
    public static String appendThreeToBuilder(
            StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
