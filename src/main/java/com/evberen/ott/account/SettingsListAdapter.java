/*
 * Backs the RecyclerView of three settings screens, chosen by the NavScreen passed in: account
 * details, partner networks and active screens (linked devices). The constructor reads its untyped
 * object according to the screen: for the account screen it builds data, an array of row codes,
 * and for the two list screens it copies the given collection. onCreateViewHolder picks the layout
 * and holder by screen and onBindViewHolder fills a row from the codes or the lists. Selecting a
 * row clicks its action button, which reports to actionMarker with the adapter position, and focus
 * changes restyle rows through AccountFocusListener and DeviceFocusListener.
 */
package com.evberen.ott.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.callback.ActionMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.ExpiryDates;
import com.evberen.ott.util.Logger;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.UserLinkedDevices;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    /**
     * Row codes, used only on the account screen, one per row: 4 is the email row, 0 the mobile
     * number row and 1 a plan row; getItemCount uses its length there.
     */
    public int[] data;
    public NavScreen screen;
    /**
     * Plan text shown in plan rows; the constructor sets it for a String or a single package, and
     * onBindViewHolder overwrites it when a package list is held.
     */
    public String planDetails;
    public List<UserLinkedDevices> activeScreens = new ArrayList<>();
    public List<AccountFragment.PartnerItem> activePartnersList = new ArrayList<>();
    /**
     * Receives action button clicks with the row's adapter position; clicks are dropped while it
     * is null.
     */
    public ActionMarker actionMarker;


    public String TAG = SettingsListAdapter.class.getSimpleName();
    /**
     * Packages passed as a list on the account screen; the plan row at position p shows entry p-1,
     * because row 0 is the mobile row.
     */
    public List<ActivePackagesResponse> activePackagesResponses = new ArrayList<>();

    /**
     * The expected object depends on the screen: a String, one ActivePackagesResponse or a List of
     * packages for ACCOUNT, and a Collection of partner items or of linked devices for the two
     * list screens, where anything that is not a Collection fails at the cast.
     */
    public SettingsListAdapter(Context context, NavScreen screen, Object object){
        this.context = context;
        this.screen = screen;

        switch (screen){
            case ACCOUNT:
                // A list of packages gives size+1 rows, for example 2 packages give 3 rows. A
                // single package gives 2 rows. Any other object gives a single email row.
                if(object instanceof List){
                    // A new int array is filled with zeros, so index 0 stays code 0, the mobile
                    // row, and the loop below sets the rest to 1; an empty list gives {0}, the
                    // mobile row alone.
                    this.data = new int[((List) object).size() + 1];
                }else{
                    this.data = new int[]{4};
                }
                // A String becomes the plan text as it is and keeps the single email row set
                // above.
                if (object instanceof String) {
                    this.planDetails = (String)object;
                } else if (object instanceof ActivePackagesResponse) {
                    // A single package gives a mobile row and a plan row, like a list of one.
                    this.data = new int[]{0, 1};
                    ActivePackagesResponse activePackagesResponse = (ActivePackagesResponse) object;
                    // Builds name-type, then for recurring packages appends an expiry or
                    // auto-renew sentence with the formatted expiry date; for example name "Gold",
                    // type "Monthly", recurring and not unsubscribed gives "Gold-Monthly will auto
                    // renew on " plus the date.
                    this.planDetails = activePackagesResponse.getName()+"-"+ activePackagesResponse.getPackageType();
                    if(activePackagesResponse.getIsRecurring()) {
                        if (activePackagesResponse.getIsUnSubscribed()){
                            this.planDetails =  this.planDetails+  "\nPackage Expires on "+ ExpiryDates.format(activePackagesResponse.getExpiryDate());
                        } else {
                            this.planDetails =  this.planDetails+ " will auto renew on "+ ExpiryDates.format(activePackagesResponse.getExpiryDate());
                        }
                    }
                } else if(object instanceof List){
                    // For two packages data becomes {0, 1, 1}, so rows 1 and 2 show packages 0 and
                    // 1; the list is kept by reference as activePackagesResponses.
                    for(int index = 0; index < ((List) object).size(); index++) {
                        this.data[index + 1] = 1;
                        activePackagesResponses = ((List) object);
                    }
                }
                break;
            case ACTIVE_PARTNERS:
                // A new list is filled with the given items, so later changes to the passed
                // collection do not reach the adapter.
                this.activePartnersList = new ArrayList<>();
                this.activePartnersList.clear();
                this.activePartnersList.addAll((Collection<? extends AccountFragment.PartnerItem>) object);
                Logger.log(TAG, "#activePartnersList.size :: " + this.activePartnersList.size());
                break;
            case ACTIVE_SCREENS:
                this.activeScreens = new ArrayList<>();
                this.activeScreens.clear();
                this.activeScreens.addAll((Collection<? extends UserLinkedDevices>) object);
                Logger.log(TAG, "#activeScreens.size :: " + this.activeScreens.size());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row reports the same view type, so the holder kind depends only on screen; partner
        // rows get a DeviceViewHolder without deviceType and device rows one without activeState.
        if (screen == NavScreen.ACCOUNT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.account_info_grid_item, viewGroup, false);
            return new SettingsListAdapter.AccountViewHolder(view);
        } else if(screen == NavScreen.ACTIVE_PARTNERS){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_partners_vertical_grid_item, viewGroup, false);
            return new SettingsListAdapter.DeviceViewHolder(view, false);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settings_devices_vertical_grid_item, viewGroup, false);
            return new SettingsListAdapter.DeviceViewHolder(view, true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AccountViewHolder) {
            SettingsListAdapter.AccountViewHolder holder = (SettingsListAdapter.AccountViewHolder) viewHolder;
            switch (data[position]) {
                case 4:
                    // Email row
                    holder.itemView.setFocusable(false);
                    holder.detailsLabel.setText(context.getString(R.string.email));
                    // The adapter's context must be an Activity here, as it is cast for getSdk;
                    // with no logged-in user the value text is left as it is.
                    final User user = OttApi.getSdk((Activity) context).getPreferenceManager().getLoggedUser();
                    if (user != null) {
                        holder.detailsValue.setText(user.getEmail());
                    }
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    // Mobile number row
                    holder.itemView.setFocusable(false);
                    holder.detailsLabel.setText(context.getString(R.string.mobile_no));
                    final User user1 = OttApi.getSdk((Activity) context).getPreferenceManager().getLoggedUser();
                    if (user1 != null) {
                        // A plus sign is put before the stored phone number.
                        holder.detailsValue.setText("+" + user1.getPhoneNumber());
                    }
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // Plan details row
                    holder.itemView.setFocusable(false);
                    holder.detailsLabel.setText(context.getString(R.string.planDetails));
                    // With a package list the row shows package position-1, for example position 2
                    // shows the second package: recurring ones give the name with an expiry or
                    // auto-renew sentence, others name-type.
                    if (activePackagesResponses.size() > 0) {
                        if (activePackagesResponses.get(position-1).getIsRecurring()) {
                            if (activePackagesResponses.get(position-1).getIsUnSubscribed()) {
                                planDetails = activePackagesResponses.get(position-1).getName() + "\nPackage Expires on " + ExpiryDates.format(activePackagesResponses.get(position-1).getExpiryDate());
                            } else {
                                planDetails = activePackagesResponses.get(position-1).getName() + " will auto renew on " + ExpiryDates.format(activePackagesResponses.get(position-1).getExpiryDate());
                            }
                        } else {
                            planDetails = activePackagesResponses.get(position-1).getName() + "-" + activePackagesResponses.get(position-1).getPackageType();
                        }
                    } else {
                        // Without a list the plan text from the constructor is shown, and when it
                        // equals the no-subscription string, ignoring case, the button text
                        // becomes the buy-now string.
                        if (planDetails.equalsIgnoreCase(context.getString(R.string.no_subscription))) {
                            holder.actionButton.setText(context.getString(R.string.buy_now));
                        }
                    }
                    // setPadding takes pixels; only the left edge is inset, by 50.
                    holder.detailsValue.setPadding(50, 0, 0, 0);
                    holder.detailsValue.setText(planDetails);
                    holder.gridItemLayout.setBackgroundColor(context.getResources().getColor(R.color.settings_plan_bg_color));
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.detailsValue.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Both list screens share this holder type and branch.
            DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
            if (screen == NavScreen.ACTIVE_SCREENS) {
                UserLinkedDevices linkedDevice = activeScreens.get(position);
                holder.deviceType.setText(linkedDevice.getDeviceTypeDetails().getName());
                holder.deviceName.setText(linkedDevice.getDeviceSubtype());
                // Every device row button carries 111, while partner buttons get 113 or 114 below
                // by enabled state, so the button that reaches actionMarker carries a tag for its
                // row kind and state.
                holder.actionButton.setTag(111);
                // The current device shows its label, hides the button and cannot take focus, so
                // it cannot be selected from the list.
                if(linkedDevice.getCurrentDevice()){
                    holder.currentDevice.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.itemView.setFocusable(false);
                }else{
                    holder.currentDevice.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.itemView.setFocusable(true);
                }

                // The first device row asks for focus on every bind, unlike partner rows, which do
                // it only on the first pass.
                if(position == 0){
                    holder.itemView.requestFocus();
                }
            } else if(screen == NavScreen.ACTIVE_PARTNERS){
                AccountFragment.PartnerItem item = activePartnersList.get(position);
                holder.deviceName.setText(item.network.getName());
                // Enabled partners show the active label and hide the button; INVISIBLE keeps its
                // space in the layout.
                if(item.enabled){
                    holder.activeState.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.actionButton.setTag(114);
                }else{
                    holder.actionButton.setTag(113);
                    holder.activeState.setVisibility(View.INVISIBLE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                }

                holder.itemView.setFocusable(true);
                // After the last row has been bound once, the flag stops the first row from taking
                // focus again when it is rebound, for example on scrolling back up.
                if(position == 0 && !requestedInitialFocus){
                    holder.itemView.requestFocus();
                }

                // Keeps focus from leaving the list past its first and last items
                holder.itemView.setOnKeyListener((v, keyCode, event) -> {
                    // Returning true consumes the key, so up on the first row and down on the last
                    // are swallowed; the action is not checked, so both press and release are
                    // consumed, and each bind sets a new listener with that bind's position.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return position == 0;
                    }
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return position == activePartnersList.size() - 1;
                    }
                    return false;
                });

                // For example with three partners the flag is set when position 2 is bound.
                if(position == (activePartnersList.size() - 1)){
                    requestedInitialFocus = true;
                }
            }
        }
    }

    /**
     * Starts false and is used only on the partner screen.
     */
    public boolean requestedInitialFocus = false;

    @Override
    public int getItemCount() {
        // List screens count their items; the account screen counts row codes, for example 3 for
        // two packages.
        if(screen == NavScreen.ACTIVE_SCREENS){
            return activeScreens.size();
        }else if(screen == NavScreen.ACTIVE_PARTNERS){
            return activePartnersList.size();
        }
        return data.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The default returns 0 for every position.
        return super.getItemViewType(position);
    }

    /**
     * Holds the views of one row on either list screen; isActiveDevice picks deviceType for device
     * rows or activeState for partner rows, leaving the other null.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView deviceType, activeState, deviceName, currentDevice;
        public AppCompatButton actionButton;
        /**
         * Created while the holder is built; the listener stores only the holder, so the views
         * assigned in the constructor are read when focus changes.
         */
        public View.OnFocusChangeListener focusListener = new DeviceFocusListener(DeviceViewHolder.this);
        /**
         * Gives the focus listeners the adapter's context through the holder.
         */
        public final SettingsListAdapter adapter = SettingsListAdapter.this;

        public DeviceViewHolder(View itemView, boolean isActiveDevice) {
            super(itemView);
            if (isActiveDevice) {
                deviceType = (AppCompatTextView) itemView.findViewById(R.id.device_type);
            } else {
                activeState = (AppCompatTextView) itemView.findViewById(R.id.active_state);
            }
            deviceName = (AppCompatTextView) itemView.findViewById(R.id.device_name);
            currentDevice = (AppCompatTextView) itemView.findViewById(R.id.current_device);
            actionButton = (AppCompatButton) itemView.findViewById(R.id.action_grid_button);
            itemView.setOnFocusChangeListener(focusListener);
            // Selecting the row runs the button's click, so the action fires while the row, not
            // the button, holds focus.
            itemView.setOnClickListener(view -> actionButton.performClick());
            actionButton.setOnClickListener(view -> {
                // getAdapterPosition is read at click time, so it follows moves and is NO_POSITION
                // (-1) once the row has been removed.
                if (actionMarker != null) {
                    actionMarker.handleButtonClick(actionButton, getAdapterPosition());
                }
            });
            itemView.setFocusable(true);
        }
    }

    /**
     * Holds the views of one account row; clicks and focus are wired the same way as in
     * DeviceViewHolder.
     */
    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView detailsLabel;
        public AppCompatTextView detailsValue;
        public AppCompatButton actionButton;
        public View.OnFocusChangeListener focusListener = new AccountFocusListener(AccountViewHolder.this);
        public RelativeLayout gridItemLayout;
        public final SettingsListAdapter adapter = SettingsListAdapter.this;

        public AccountViewHolder(View itemView) {
            super(itemView);
            gridItemLayout = (RelativeLayout) itemView.findViewById(R.id.settings_grid_item);
            detailsLabel = (AppCompatTextView) itemView.findViewById(R.id.account_details_label);
            detailsValue = (AppCompatTextView) itemView.findViewById(R.id.account_details_value);
            actionButton = (AppCompatButton) itemView.findViewById(R.id.action_grid_button);
            itemView.setOnFocusChangeListener(focusListener);
            itemView.setOnClickListener(view -> actionButton.performClick());
            actionButton.setOnClickListener(view -> {
                if (actionMarker != null) {
                    actionMarker.handleButtonClick(actionButton, getAdapterPosition());
                }
            });
            itemView.setFocusable(true);
        }
    }
}
