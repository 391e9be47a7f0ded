/*
 * Static HTTP helpers for the analytics transport: a GET returning a Response, a GET returning
 * plain text, a form-encoded POST, and form and JSON encoding of string maps. Each request sets
 * the same headers and a five-second read timeout, joins the body's lines without separators, and
 * turns any failure into null (an empty string for fetchText) instead of throwing. The static
 * callback is shared with ApiRequestTask, which sets and reads it.
 */
package network.transport;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

import app.config.AppConfig;
import app.session.ConfigResponseHandler;

public abstract class NetworkClient {
    /**
     * Set by each ApiRequestTask constructor and read when a task finishes, so the most recently
     * constructed task's handler gets the result.
     */
    public static ConfigResponseHandler callback;

    static {
        Logger.getLogger(NetworkClient.class.getSimpleName());
    }

    /**
     * Joins entries in the map's iteration order as key=value pairs separated by &, each side
     * URL-encoded in UTF-8. A map holding a="1 2" then b="x" gives "a=1+2&b=x"; an empty map gives
     * an empty string.
     */
    public static String encodeParams(Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder requestBody = new StringBuilder();
        boolean start = true;
        for (Map.Entry<String, String> requsestParam : params
                .entrySet()) {
            if (start) {
                start = false;
            } else {
                requestBody.append("&");
            }
            requestBody.append(
                    URLEncoder.encode(requsestParam.getKey(), "UTF-8"));
            requestBody.append("=");
            requestBody.append(
                    URLEncoder.encode(requsestParam.getValue(), "UTF-8"));
        }
        return requestBody.toString();
    }

    /**
     * Reads the status before the body; with a status of 400 or above getInputStream throws, and
     * the catch returns null, so callers see null rather than a failing Response.
     */
    public static Response httpGet(String listURL) {
        try {
            if (!AppConfig.quiet) {
                Log.e("PlayerAnalytics",
                        "Trying to connect to Heart beat:" + listURL);
            }
            URLConnection connection = new URL(listURL).openConnection();
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("Accept", "text/plain");
            connection.setRequestProperty("User-Agent",
                    "Videoapp-Analyics-Plugin");
            // Only the read timeout is set; the connect timeout stays at the connection's default.
            connection.setReadTimeout(5000);

            int CODE_STATUS = (
                    (HttpURLConnection) connection)
                    .getResponseCode();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection
                            .getInputStream()));
            StringBuilder responseBody = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                responseBody.append(line);
            }
            return new GetResponse(CODE_STATUS, responseBody);
        } catch (Throwable pbE) {
            return null;
        }
    }

    /**
     * Same request as httpGet but returns the body alone and ignores the status; any failure,
     * error statuses included, yields an empty string.
     */
    public static String fetchText(String listURL) {
        try {
            URLConnection connection = new URL(listURL).openConnection();
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("Accept", "text/plain");
            connection.setRequestProperty("User-Agent",
                    "Videoapp-Analyics-Plugin");
            connection.setReadTimeout(5000);

            ((HttpURLConnection) connection)
                    .getResponseCode();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection
                            .getInputStream()));
            StringBuilder responseBody = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                responseBody.append(line);
            }
            return responseBody.toString();
        } catch (Throwable pbE) {
            return "";
        }
    }

    /**
     * Sends params as an application/x-www-form-urlencoded body and returns the status and reply
     * body, or null on any failure.
     */
    public static Response httpPost(String listURL, Map<String, String> params) {
        try {
            String urlParameters = encodeParams(params);
            if (!AppConfig.quiet) {
                Log.e("PlayerAnalytics", "Event trigger:" + listURL + urlParameters);
            }


            URLConnection connection = new URL(listURL).openConnection();
            ((HttpURLConnection) connection).setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("Accept", "text/plain");
            connection.setRequestProperty("User-Agent",
                    "Videoapp-Analyics-Plugin");
            connection.setRequestProperty("Content-Language", "en-US");
            // URL-encoded text is plain ASCII, so this byte count matches what the UTF-8 writer
            // below sends.
            connection.setRequestProperty("Content-Length",
                    "" +
                            Integer.toString(urlParameters.getBytes().length));

            connection.setReadTimeout(5000);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, "UTF-8"));
            // The writer is closed before getResponseCode so the full request body is sent first.
            writer.write(encodeParams(params));
            writer.flush();
            writer.close();
            outputStream.close();

            int statusCode = (
                    (HttpURLConnection) connection)
                    .getResponseCode();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection
                            .getInputStream()));
            StringBuilder responseBody = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                responseBody.append(line);
            }
            return new PostResponse(statusCode, responseBody);
        } catch (Throwable pbE) {
            return null;
        }
    }

    /**
     * Serialises the map as a flat org.json object whose values are all strings.
     */
    public static String toJson(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }


}
