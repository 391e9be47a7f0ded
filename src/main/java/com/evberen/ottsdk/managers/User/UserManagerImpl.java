package com.evberen.ottsdk.managers.User;

import android.content.Context;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.SessionListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public and start null or empty until the constructor sets them.
 */
public class UserManagerImpl implements UserManager {

    public Context context = null;
    public Map<String, Object> callMap = null;
    public PreferenceManager preferenceManager = null;
    public RestAdapter mRestAdapter  = null;
    public SessionListener mSessionListener = null;
    public String TAG = UserManagerImpl.class.getSimpleName();
    public String userPreferedLanguage = "";
    public String userPreferedTimeZone = "";

    public UserManagerImpl(final Context mContext, PreferenceManager preferenceManager) {

        this.context = mContext;
        this.preferenceManager = preferenceManager;
        // callMap starts empty here rather than null, so later code can add entries without a null
        // check.
        callMap = new HashMap<String, Object>();
        // The RestAdapter comes from getInstance using the stored context, so the context must be
        // assigned first.
        mRestAdapter = RestAdapter.getInstance(context);

    }

}
