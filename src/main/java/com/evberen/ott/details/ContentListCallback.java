/*
 * Handles the profile list result for ProfileSelectionFragment. It builds a ProfileCardPresenter,
 * sends AdapterAttachRunnable to the UI thread, copies the profiles into the fragment and fills
 * the adapter. If the row view is hidden, it reveals it after 300 ms. Both the success and failure
 * paths reset profilesFetched to false.
 */
package com.evberen.ott.details;

import android.os.Handler;
import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.cards.ProfileCardPresenter;
import com.evberen.ottsdk.managers.User.UserManager;

import java.util.List;

public class ContentListCallback implements UserManager.UserCallback {
    public final ProfileSelectionFragment owner;

    public ContentListCallback(ProfileSelectionFragment m) {
        owner = m;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (!owner.isAdded())
            return;
        owner.profilesFetched = false;
        owner.setProgressVisible(false);
        owner.showErrorWithRetryAsync(true, owner.getString(R.string.no_page), "", () -> owner.profilesFetched = false);
    }

    @Override
    public void onSuccess(Object items) {
        List profileList = (List) items;
        if (owner.getActivity() == null) return;
        owner.setProgressVisible(false);
        owner.presenter = new ProfileCardPresenter(owner.getActivity());
        if (owner.getActivity() != null) {
            // runOnUiThread runs the attach at once when called on the UI thread and queues it
            // otherwise.
            owner.getActivity().runOnUiThread(new AdapterAttachRunnable(this));
        }
        owner.profiles.clear();
        owner.profiles.addAll(profileList);
        // With no adapter yet, the profiles are only stored in the fragment and not added to any
        // adapter.
        if (owner.rowsAdapter != null) {
            owner.rowsAdapter.clear();
            for (Object item : owner.profiles) {
                owner.rowsAdapter.add(item);
            }
        }
        if (owner.rowsView.getVisibility() != View.VISIBLE) {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one.
            Handler h = new Handler();
            h.postDelayed(new ShowRowRunnable(this), 300);
        }
        owner.profilesFetched = false;
    }
}
