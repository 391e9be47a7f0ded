/*
 * Fetches a URL's text off the main thread and passes it to a ConfigResponseHandler, sending
 * "error" when nothing came back.
 */
package network.transport;

import android.os.AsyncTask;
import android.util.Log;

import app.session.ConfigResponseHandler;

public class ApiRequestTask
        extends AsyncTask<String, String, String> {

    public ApiRequestTask(ConfigResponseHandler responseHandler) {
        // The handler is stored in NetworkClient's static field, so a task built later replaces it
        // for tasks still pending.
        NetworkClient.callback = responseHandler;
    }

    public String doInBackground(String... toUpdate) {
        Log.e("Analytics", "API requested");
        String response = NetworkClient.fetchText(toUpdate[0].toString());
        return response;
    }

    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if ((result != null) && (result.length() > 0)) {
            NetworkClient.callback.handleResponse(result);
        } else {
            NetworkClient.callback.handleResponse("error");
        }
    }
}
