package com.evberen.ottsdk.rest;

import android.content.Context;

import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.ErrorDetails;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the server's envelope: {"status": true, "response": ...} on success, {"status": false,
 * "error": {"code", "message", "details"}} on failure. A failure, or a body that does not parse,
 * comes back as an Error object.
 */
public class DataHelper {

    public static final String TAG = "DataHelper";
    private static DataHelper instance;
    private final Context context;
    private final Gson gson = new Gson();

    private DataHelper(Context context) {
        this.context = context;
    }

    public static synchronized DataHelper getInstance(Context context) {
        if (instance == null || (context != null && instance.context != context)) {
            instance = new DataHelper(context);
        }
        return instance;
    }

    /**
     * The envelope's "response" value (a JSONObject, JSONArray or plain value), or an Error.
     */
    private Object getResponse(String body) {
        if (body == null) {
            return new Error(Constants.API_REQUEST_FAILED, "empty response");
        }
        try {
            JSONObject envelope = new JSONObject(body);
            if (envelope.optBoolean("status", false)) {
                return envelope.opt("response");
            }
            return getError(envelope);
        } catch (JSONException e) {
            OttLog.error(TAG, "response not parsed: " + e.getMessage());
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }
    }

    private Error getError(JSONObject envelope) throws JSONException {
        JSONObject error = envelope.getJSONObject("error");
        ErrorDetails details = null;
        JSONObject detailsJson = error.optJSONObject("details");
        if (detailsJson != null) {
            details = getDataFromJSONObject(detailsJson, ErrorDetails.class);
        }
        return new Error(error.getInt("code"), error.optString("message"), details);
    }

    /** The "response" object, or an Error. */
    public Object getResponseObject(String body) {
        Object response = getResponse(body);
        if (response instanceof Error || response instanceof JSONObject) {
            return response;
        }
        return new Error(Constants.API_REQUEST_FAILED, "response is not an object");
    }

    /** The "response" array, or an Error. */
    public Object getResponseArrayObject(String body) {
        Object response = getResponse(body);
        if (response instanceof Error || response instanceof JSONArray) {
            return response;
        }
        return new Error(Constants.API_REQUEST_FAILED, "response is not a list");
    }

    /**
     * The whole body as a JSONObject, whatever its "status" says, so the caller can read the
     * status itself. A body that does not parse gives an Error.
     */
    public Object getJsonObjectFromResponse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }
    }

    /**
     * For the encrypted API variants: the "response" holds the payload as a cipher text, which is
     * decrypted with CipherUtils and parsed. A payload sent in the clear is taken as it is.
     */
    public Object getEncryptedResponseJsonData(String body) {
        Object response = getResponse(body);
        if (response instanceof String) {
            try {
                String plain = CipherUtils.getDecryptedData((String) response, context);
                Object value = new JSONTokener(plain).nextValue();
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    return value;
                }
                return new Error(Constants.API_REQUEST_FAILED, "response not decrypted");
            } catch (JSONException e) {
                return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
            }
        }
        return response == null ? new Error(Constants.API_REQUEST_FAILED, "empty response") : response;
    }

    public <T> T getDataFromJSONObject(JSONObject object, Class<T> dataType) {
        if (object == null) {
            return null;
        }
        try {
            return gson.fromJson(object.toString(), dataType);
        } catch (Exception e) {
            OttLog.error(TAG, dataType.getSimpleName() + " not parsed: " + e.getMessage());
        }
        return null;
    }

    public <T> List<T> getDataFromArray(JSONArray array, Class<T> dataType) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            try {
                list.add(gson.fromJson(item == null ? null : item.toString(), dataType));
            } catch (Exception e) {
                OttLog.error(TAG, dataType.getSimpleName() + " item " + i + " not parsed: " + e.getMessage());
            }
        }
        return list;
    }

    public List<String> getDataFromStringArray(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /** The object as JSON, through Gson, so the request uses the model's JSON names. */
    public JSONObject getJSONObjectFromData(Object data) {
        try {
            return new JSONObject(gson.toJson(data));
        } catch (JSONException e) {
            OttLog.error(TAG, "request not built: " + e.getMessage());
            return new JSONObject();
        }
    }

    /** Parses a key/value object (a Map type such as AWSMap) and hands it to the callback. */
    @SuppressWarnings("unchecked")
    public <T> void getMapDataFromJSONObject(JSONObject object, MediaCatalogManager.MediaCatalogCallback callback, Class<T> dataType) {
        T data = getDataFromJSONObject(object, dataType);
        if (data == null) {
            callback.onFailure(new Error(Constants.API_REQUEST_FAILED, "response not parsed"));
        } else {
            callback.onSuccess(data);
        }
    }

    /**
     * Parses the envelope's "response" into the model and calls back; a list response gives a
     * list of the model.
     */
    private <T> Object parse(String body, Class<T> dataType) {
        Object response = getResponse(body);
        if (response instanceof Error) {
            return response;
        }
        if (response instanceof JSONArray) {
            return getDataFromArray((JSONArray) response, dataType);
        }
        if (response instanceof JSONObject) {
            T data = getDataFromJSONObject((JSONObject) response, dataType);
            if (data != null) {
                return data;
            }
        }
        return new Error(Constants.API_REQUEST_FAILED, "response not parsed");
    }

    @SuppressWarnings("unchecked")
    public <T> void getMediaResponseData(String body, MediaCatalogManager.MediaCatalogCallback callback, Class<T> dataType) {
        Object result = parse(body, dataType);
        if (result instanceof Error) {
            callback.onFailure((Error) result);
        } else {
            callback.onSuccess(result);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void getUserResponseData(String body, UserManager.UserCallback callback, Class<T> dataType) {
        Object result = parse(body, dataType);
        if (result instanceof Error) {
            callback.onFailure((Error) result);
        } else {
            callback.onSuccess(result);
        }
    }

    /** The status calls hand back the "response" value itself. */
    @SuppressWarnings("unchecked")
    public void getStatusManagerResponseData(String body, ResponseType type, StatusManager.StatusCallback callback) {
        Object response = getResponse(body);
        if (response instanceof Error) {
            callback.onFailure((Error) response);
        } else {
            OttLog.debug(TAG, "status response for " + type);
            callback.onSuccess(response);
        }
    }
}
