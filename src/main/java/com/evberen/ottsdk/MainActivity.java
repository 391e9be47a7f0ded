/*
 * Shows the activity_main layout and holds an SDK start-up sequence in initSDK. initSDK
 * initializes OttSDK once, for a mobile device and the PURALOCAL_LIVE tenant build. Only inside
 * init's success callback does it request the states list from the application manager and log how
 * many entries it has. Logging is switched on in the same branch, right after the init call.
 */
package com.evberen.ottsdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.AllStatesList;
import com.evberen.ottsdk.utils.OttLog;

import java.util.List;

public class MainActivity extends FragmentActivity {

    private void initSDK() {
        // The check skips initialization once the shared instance exists, so repeated calls do not
        // start the SDK twice.
        if (OttSDK.sInstance == null) {
            OttSDK.init(this, Device.MOBILE, TenantBuildType.PURALOCAL_LIVE, new OttSDK.OttSDKCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // This request is made from init's success callback, so it only goes out after
                    // the SDK reports a successful start.
                    OttSDK.getInstance().getApplicationManager().getAllStatesList(new AppManager.AppManagerCallback<List<AllStatesList>>() {
                        @Override
                        public void onSuccess(List<AllStatesList> response) {
                            // Logs only the number of states returned, at error level.
                            OttLog.error("Allstateslist", ""+response.size());
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {

                        }
                    });
                    OttLog.error("On success","on success : "+response);

                }

                @Override
                public void onProgressChanged(double progress) {


                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    OttLog.error("On failure", "on failure");
                }
            });
            OttSDK.setLogEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }
}
